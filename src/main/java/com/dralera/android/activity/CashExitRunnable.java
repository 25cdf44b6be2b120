/*
 * Ends CashActivity by calling finish() when run; nothing is saved or changed first.
 */
package com.dralera.android.activity;

class CashExitRunnable implements Runnable {

    final CashActivity activity;

    CashExitRunnable(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
