/*
 * Forwards a tap on an answer row's zan control to the fragment's toggleZan, with the row position
 * and the holder's zan view, logging each tap.
 */
package com.dralera.android.fragment;

import android.view.View;

import unnamed.Logger;

class AnswerZanClickListener implements View.OnClickListener {

    private final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;
    private final boolean isSelf;
    private final int position;
    private final AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder;

    AnswerZanClickListener(AnswerExperienceFragment$ExperienceAnswerAdapter adapter, boolean isSelf,
                           int position, AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder) {
        this.adapter = adapter;
        this.isSelf = isSelf;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("zan clicked");
        // Taps on the user's own answer are logged but change nothing.
        if (! isSelf) {
            adapter.fragment.toggleZan(position, holder.zan);
        }
    }
}
