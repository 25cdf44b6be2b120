/*
 * Runnable that carries a page position and, when run, hands it back to the listener's recenter
 * check.
 */
package com.dralera.widget.circlepager;

class RecenterTask implements Runnable {

    final LoopPageChangeListener owner;
    final int position;

    RecenterTask(LoopPageChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.recenterIfNeeded(position);
    }
}
