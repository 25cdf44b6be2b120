/*
 * Starts BoardView's content bounce animator when run; playAnimation posts it 900 ms later.
 */
package com.dralera.android.navigationpage;

class StartContentBounceRunnable implements Runnable {
    final BoardView view;

    StartContentBounceRunnable(BoardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.contentBounceAnimator.start();
    }
}
