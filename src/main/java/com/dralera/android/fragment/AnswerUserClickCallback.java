/*
 * Reacts to taps in an answer's reply list. An avatar opens that user's profile, a reply by the
 * current user opens the solution menu, and a reply by someone else prepares a reply to it in
 * input mode 2.
 */
package com.dralera.android.fragment;

import android.content.Intent;

import com.dralera.android.activity.OthersActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.ReplyClickListener;

class AnswerUserClickCallback implements ReplyClickListener {

    private final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;
    private final int position;
    private final int itemCount;

    AnswerUserClickCallback(AnswerExperienceFragment$ExperienceAnswerAdapter adapter,
                            int position, int itemCount) {
        this.adapter = adapter;
        this.position = position;
        this.itemCount = itemCount;
    }

    @Override
    public void onReplyClick(Comment answer, boolean avatarClick) {
        if (avatarClick) {
            Intent intent = new Intent(adapter.fragment.getActivity(), OthersActivity.class);
            intent.putExtra("tag-target", answer);
            adapter.fragment.startActivity(intent);
        } else {
            if (adapter.fragment.isCurrentUser(answer.getUserCode())) {
                adapter.fragment.showSolutionMenu(false, answer, position);
            } else {
                // commentIndex is derived from the item count, e.g. 7 gives (7-1)/2 = 3; integer
                // division means 8 also gives 3.
                adapter.fragment.commentIndex = (itemCount - 1) / 2;
                // A new reply target is made only when none is set, so while one is pending,
                // further taps only change commentIndex.
                if (adapter.fragment.replyTarget == null) {
                    adapter.fragment.replyTarget = new Comment();
                    adapter.fragment.replyTarget.setAtUserCode(answer.getUserCode());
                    adapter.fragment.replyTarget.setAtUserName(answer.getUserName());
                    adapter.fragment.replyTarget.setAtContent(answer.getContent());
                    adapter.fragment.replyTarget.setImgUrl(answer.getImgUrl());
                    adapter.fragment.replyTarget.setSolutionId(answer.getSolutionId());
                    adapter.fragment.inputMode = 2;
                    adapter.fragment.showInputView();
                    adapter.fragment.applyInputMode();
                    // The mention uses the stored target's name, which here equals the tapped
                    // author's.
                    adapter.fragment.mentionUser(adapter.fragment.replyTarget.getAtUserName());
                }
            }
        }
    }
}
