/*
 * Opens AnswerQuestionActivity for one question row. Before passing the question in the launch
 * bundle, it fills in the activity's current question id and subject tag.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.entity.Comment;

class AnswerClickListener implements View.OnClickListener {

    final AskQuestionAdapter adapter;
    final Comment question;
    final int position;

    AnswerClickListener(AskQuestionAdapter adapter, Comment question, int position) {
        this.adapter = adapter;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent answerIntent = new Intent(adapter.activity, AnswerQuestionActivity.class);
        Bundle bundle = new Bundle();
        // This changes the Comment held in the shared list, so these fields stay set on that item
        // after the click. The primary comment total is copied from the secondary total.
        question.setQuestionId(adapter.activity.questionId);
        question.setKemu(adapter.activity.kemuTag);
        question.setPCommentsTotal(question.getSCommentsTotal());
        bundle.putSerializable("qtime", question);
        bundle.putInt("index-tag", position);
        bundle.putInt("flag-tag", 8194);
        answerIntent.putExtras(bundle); // 放置问题实例
        // The answer screen's result comes back to the activity with request code 4096.
        adapter.activity.startActivityForResult(answerIntent, 4096);
    }

}
