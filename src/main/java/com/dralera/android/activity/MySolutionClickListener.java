/*
 * Opens MySolutionActivity with the activity's selected solution under "my_solution" and request
 * code 1000. The solution is read at click time, not when the listener is created.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

class MySolutionClickListener implements android.view.View.OnClickListener {
  final FetchSolutionCallback owner;

  MySolutionClickListener(FetchSolutionCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
      Intent intent = new Intent(owner.activity, MySolutionActivity.class);
      intent.putExtra("my_solution", owner.activity.selectedSolution);
      owner.activity.startActivityForResult(intent, 1000);
  }
}
