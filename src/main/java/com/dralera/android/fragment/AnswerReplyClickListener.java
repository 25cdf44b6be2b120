/*
 * Starts a reply to another user's answer: it sets input mode 1, remembers the row, shows the
 * input and prefills it with a mention of the author.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;

class AnswerReplyClickListener implements View.OnClickListener {

    private final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;
    private final boolean isSelf;
    private final int position;
    final Comment answer;

    AnswerReplyClickListener(AnswerExperienceFragment$ExperienceAnswerAdapter adapter,
                             boolean isSelf, int position, Comment answer) {
        this.adapter = adapter;
        this.isSelf = isSelf;
        this.position = position;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the user's own answer do nothing.
        if (! isSelf) {
            adapter.fragment.inputMode = 1;
            adapter.fragment.commentIndex = position;
            adapter.fragment.showInputView();
            // Mode and index are set before showInputView and applyInputMode so those calls see
            // the new reply target.
            adapter.fragment.applyInputMode();
            adapter.fragment.mentionUser(answer.getUserName());
        }
    }
}
