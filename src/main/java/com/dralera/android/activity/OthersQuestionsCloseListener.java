/*
 * Closes OthersQuestionsActivity by calling finish when the bound view is clicked.
 */
package com.dralera.android.activity;

import android.view.View;

class OthersQuestionsCloseListener implements View.OnClickListener {
    final OthersQuestionsActivity activity;

    OthersQuestionsCloseListener(OthersQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
