/*
 * Closes the exercise history screen when the attached view is clicked, by calling finish() on the
 * activity passed to the constructor.
 */
package com.dralera.android.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExerciseHistoryActivity activity;

    CloseClickListener(ExerciseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
