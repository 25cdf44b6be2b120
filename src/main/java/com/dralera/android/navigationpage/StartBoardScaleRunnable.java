/*
 * Starts BoardView's board scale animator when run; playAnimation posts it 500 ms later.
 */
package com.dralera.android.navigationpage;

class StartBoardScaleRunnable implements Runnable {
    final BoardView view;

    StartBoardScaleRunnable(BoardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.boardScaleAnimator.start();
    }
}
