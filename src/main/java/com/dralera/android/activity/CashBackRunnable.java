/*
 * Ends CashActivity by calling finish() when run; nothing is saved or changed first.
 */
package com.dralera.android.activity;

class CashBackRunnable implements Runnable {

    final CashActivity activity;

    CashBackRunnable(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
