/*
 * Opens the screen for the user's own solution, passing the parsed solution as my_solution and
 * starting it for a result with request code 1000, which the fragment's result handling must
 * match.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.MySolutionActivity;

class MySolutionClickListener implements View.OnClickListener {

    private final AnswerExperienceSolutionsCallback solutionCallback;

    MySolutionClickListener(AnswerExperienceSolutionsCallback solutionCallback) {
        this.solutionCallback = solutionCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(solutionCallback.fragment.getActivity(), MySolutionActivity.class);
        intent.putExtra("my_solution", solutionCallback.fragment.mySolution);
        solutionCallback.fragment.startActivityForResult(intent, 1000);
    }
}
