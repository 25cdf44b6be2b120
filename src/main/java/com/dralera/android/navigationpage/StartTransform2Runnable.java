/*
 * Starts InnerPagesView's second transform animator when run; playAnimation posts it 650 ms later.
 */
package com.dralera.android.navigationpage;

class StartTransform2Runnable implements Runnable {
    final InnerPagesView view;

    StartTransform2Runnable(InnerPagesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.transform2Animator.start();
    }
}
