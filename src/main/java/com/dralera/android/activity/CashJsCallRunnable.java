package com.dralera.android.activity;

/**
 * Sets the text, as the page sent it, as the toolbar title when run.
 */
class CashJsCallRunnable implements Runnable {

    final CashActivity activity;
    final String text;

    CashJsCallRunnable(CashActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.getSupportActionBar().setTitle(text);
    }

}
