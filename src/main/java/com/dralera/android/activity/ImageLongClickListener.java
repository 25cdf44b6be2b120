/*
 * Sends a long press on a question's thumbnail to AskQuestionActivity.confirmDelete with the row
 * position. It returns true to consume the press.
 */
package com.dralera.android.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final AskQuestionAdapter adapter;
    final int position;

    ImageLongClickListener(AskQuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.confirmDelete(position);
        return true;
    }

}
