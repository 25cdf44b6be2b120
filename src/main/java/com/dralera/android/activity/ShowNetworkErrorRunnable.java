/*
 * Shows a network-failure toast on OfflineActivity and then dismisses its loading indicator.
 */
package com.dralera.android.activity;

class ShowNetworkErrorRunnable implements Runnable {
    final OfflineActivity activity;

    ShowNetworkErrorRunnable(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("网络请求失败");
        activity.dismissLoading();
    }
}
