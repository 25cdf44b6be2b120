/*
 * Click handler on the question list screen that starts a new question, passing the activity's
 * current questionId and kemuTag.
 */
package com.dralera.android.activity;

import android.view.View;

import com.telvivia.apptifen2016.R;

class AskButtonClickListener implements View.OnClickListener {

    final AskQuestionActivity activity;

    AskButtonClickListener(AskQuestionActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id ask_btn reacts; clicks from any other view fall through the switch
        // unhandled.
        switch (v.getId()) {
            case R.id.ask_btn:
                activity.askProblem(activity.questionId, activity.kemuTag);
                break;
        }
    }
}
