/*
 * Requests a redraw of a RippleView when run, so the redraw can be posted as a Runnable.
 */
package com.dralera.android.view;

class ViewInvalidateRunnable implements Runnable {
    final RippleView view;

    ViewInvalidateRunnable(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
