/*
 * Opens MySolutionActivity for the answer just posted. It passes selectedSolution as the
 * "my_solution" extra with request code 1000, so the result returns through the activity's
 * onActivityResult.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

class SentSolutionClickListener implements View.OnClickListener {
    final SendSolutionCallback parent;

    SentSolutionClickListener(SendSolutionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.parent.activity, MySolutionActivity.class);
        intent.putExtra("my_solution", this.parent.activity.selectedSolution);
        this.parent.activity.startActivityForResult(intent, 1000);
    }
}
