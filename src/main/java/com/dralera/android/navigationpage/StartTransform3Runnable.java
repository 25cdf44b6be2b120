/*
 * Starts InnerPagesView's third transform animator when run; playAnimation posts it 800 ms later.
 */
package com.dralera.android.navigationpage;

class StartTransform3Runnable implements Runnable {
    final InnerPagesView view;

    StartTransform3Runnable(InnerPagesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.transform3Animator.start();
    }
}
