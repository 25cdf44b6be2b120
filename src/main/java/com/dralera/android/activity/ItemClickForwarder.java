/*
 * Makes a tap on a question row act as a tap on that row's reply view, which opens the answer
 * screen.
 */
package com.dralera.android.activity;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

    final AskQuestionAdapter adapter;
    final ViewHolder holder;

    ItemClickForwarder(AskQuestionAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.reply.performClick();
    }
}
