/*
 * Makes a tap on the whole ask row behave like a tap on its reply view, which opens the item's
 * detail screen.
 */
package com.dralera.android.adapter;

import android.view.View;

/**
 * ask item click listener, forwards to the reply view
 */
class AskHistoryReplyClickListener implements View.OnClickListener {
    final AskHistoryAdapter adapter;
    final ViewHolder4AskHistory holder;
    AskHistoryReplyClickListener(AskHistoryAdapter adapter, ViewHolder4AskHistory holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Runs the listener most recently set on qReply by onBindViewHolder.
        this.holder.qReply.performClick();
    }
}
