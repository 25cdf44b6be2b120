/*
 * Callback that is handed a single View to act on.
 */
package com.dralera.android.view;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
