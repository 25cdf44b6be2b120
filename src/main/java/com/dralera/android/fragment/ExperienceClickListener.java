/*
 * Opens the detail screen for a comment in the others-question list. It picks the activity by the
 * comment's problem type and passes the comment itself as a serialized extra.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.entity.Comment;

class ExperienceClickListener implements View.OnClickListener {
    private final OthersQuestionFragment$QuestionAdapter adapter;
    private final Comment module;

    ExperienceClickListener(OthersQuestionFragment$QuestionAdapter adapter, Comment module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override public void onClick(View v) {
        // Only the exact type timu goes to AnswerQuestionActivity under the key qtime; any other
        // type, including null, goes to AnswerExperienceActivity.
        if ("timu".equals(module.getProblemType())) {
            Intent intent = new Intent(adapter.fragment.getActivity(), AnswerQuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qtime", module);
            intent.putExtras(bundle);
            adapter.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.fragment.getActivity(), AnswerExperienceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("q-answer-tag", module);
            // AnswerExperienceActivity also receives flag 17 under q-flag-tag along with the
            // comment.
            bundle.putInt("q-flag-tag", 17);
            intent.putExtras(bundle);
            adapter.fragment.startActivity(intent);
        }
    }
}
