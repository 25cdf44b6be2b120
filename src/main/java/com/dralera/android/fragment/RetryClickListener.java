/*
 * Retries by calling loadContent on the owner reached through the error task's callback when the
 * retry view is clicked.
 */
package com.dralera.android.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final ErrorResultRunnable errorTask;

    RetryClickListener(ErrorResultRunnable errorTask) {
        this.errorTask = errorTask;
    }

    @Override public void onClick(View v) {
        errorTask.callback.owner.loadContent();
    }
}
