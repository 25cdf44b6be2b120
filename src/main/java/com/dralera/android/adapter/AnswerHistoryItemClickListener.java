/*
 * Opens the detail screen for one answered item when its reply view is clicked, choosing the
 * activity by problem type. Timu items go to AnswerQuestionActivity with the Comment and its list
 * index in a Bundle; all others go to AnswerExperienceActivity with the index stored on the
 * Comment itself. Both start for a result with request code 0x1000, so the outcome returns to the
 * hosting activity.
 */
package com.dralera.android.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.entity.Comment;

/**
 * answer item click listener
 */
class AnswerHistoryItemClickListener implements View.OnClickListener {
    final AnswerHistoryAdapter adapter;
    final Comment question;
    /**
     * List index captured when the row was bound and handed to the opened screen.
     */
    final int position;

    AnswerHistoryItemClickListener(AnswerHistoryAdapter adapter, Comment question, int position) {
        this.adapter = adapter;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 题目和经验类型的判断
        if ("timu".equals(question.getProblemType())) {
            Intent intent = new Intent(adapter.activity, AnswerQuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qtime", question);
            // The ask-history listener sends 0x2000 at this point; otherwise the two listeners'
            // onClick methods match.
            bundle.putInt("flag-tag", 0x2001);
            bundle.putInt("index-tag", this.position);
            intent.putExtras(bundle);
            adapter.activity.startActivityForResult(intent, 0x1000);
        }
        else {
            Intent intent = new Intent(adapter.activity, AnswerExperienceActivity.class);
            // Here the index travels inside the Comment rather than as a separate extra, so it is
            // set before the object goes into the intent.
            question.setPosition(this.position);
            intent.putExtra("q-answer-tag", question);
            intent.putExtra("q-flag-tag", 0x0011);
            adapter.activity.startActivityForResult(intent, 0x1000);
        }
    }
}
