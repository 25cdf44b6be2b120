/*
 * Runnable posted by TitleBarContainer.onClick that later hands the clicked view to the
 * container's itemClickListener.
 */
package com.dralera.android.view;

import android.view.View;

class DelayedClickTask implements Runnable {

    final TitleBarContainer layout;
    final View view;

    DelayedClickTask(TitleBarContainer layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it was posted; if it is null, the
        // click is dropped.
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onClick(view);
        }
    }
}
