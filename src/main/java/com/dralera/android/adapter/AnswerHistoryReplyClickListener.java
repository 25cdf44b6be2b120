/*
 * Forwards a click on the whole answer row to the row's reply view, so the row and the reply view
 * open the same detail screen.
 */
package com.dralera.android.adapter;

import android.view.View;

/**
 * answer item click listener, forwards to the reply view
 */
class AnswerHistoryReplyClickListener implements View.OnClickListener {
    final AnswerHistoryAdapter adapter;
    final ViewHolder4AnswerHistory holder;
    AnswerHistoryReplyClickListener(AnswerHistoryAdapter adapter, ViewHolder4AnswerHistory holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // performClick runs the listener set on qReply by the most recent bind.
        this.holder.qReply.performClick();
    }
}
