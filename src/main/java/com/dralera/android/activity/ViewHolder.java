/*
 * Holds the views of one question row. They are found once when the row is inflated and kept in
 * the row's tag, so later binds skip the lookups.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final AskQuestionActivity activity;
    View topGap;
    ImageView headIcon;
    TextView userName;
    TextView time;
    TextView content;
    TextView reply;
    ImageView askImage;

    ViewHolder(AskQuestionActivity adapter) {
        this.activity = adapter;
    }
}
