/*
 * Hides the capture region when it is shown. A click while it is hidden does nothing, so this
 * listener never shows the region.
 */
package com.dralera.android.activity;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final CaptureProblemActivity activity;

    CaptureClickListener(CaptureProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.capture.isShown()) {
            activity.hideCapture();
        }
    }

}
