/*
 * Starts InnerPagesView's first transform animator when run; playAnimation posts it 500 ms later.
 */
package com.dralera.android.navigationpage;

class StartTransform1Runnable implements Runnable {
    final InnerPagesView view;

    StartTransform1Runnable(InnerPagesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.transform1Animator.start();
    }
}
