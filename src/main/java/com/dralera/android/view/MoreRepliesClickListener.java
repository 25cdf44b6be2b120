/*
 * Handles taps on the more-comments label: it disables the label, then requests the next batch
 * starting after the comments already loaded.
 */
package com.dralera.android.view;

import android.view.View;
import android.widget.TextView;

class MoreRepliesClickListener implements View.OnClickListener {
    final CommentListView owner;
    final TextView moreView;

    MoreRepliesClickListener(CommentListView listView, TextView view) {
        moreView = view;
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps while the request runs; CommentFetchCallback re-enables the label.
        moreView.setClickable(false);
        owner.loadComments(owner.comments.size(), moreView);
    }
};
