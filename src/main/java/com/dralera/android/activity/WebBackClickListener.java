/*
 * Click handler for the back control that calls the activity's finishPage rather than finishing
 * directly.
 */
package com.dralera.android.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {

  final WebContainerActivity activity;

  WebBackClickListener(WebContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finishPage();
  }
}
