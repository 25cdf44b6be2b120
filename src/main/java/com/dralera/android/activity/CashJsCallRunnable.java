package com.dralera.android.activity;

/**
 * Passes text unchanged to the activity's JS bridge when run.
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
        activity.getJsBridge().callJs(text);
    }

}
