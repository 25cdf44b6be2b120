/*
 * Shows a failed load on the LoadingFragment: it picks a message from the bundle's code, makes the
 * content text a retry target, hides the progress bar and toasts the message in red.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.View;

import unnamed.ToastColors;
import unnamed.ToastUtil;

class ErrorResultRunnable implements Runnable {
    final LoadingCallback callback;
    private final Bundle bundle;

    ErrorResultRunnable(LoadingCallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override public void run() {
        int code = bundle.getInt("code");

        String message = "数据错误";
        // Only code 400 changes the message; any other code keeps the default, including 0 when
        // the key is missing.
        if (code == 400) {
            message = "网络请求失败";
            callback.owner.contentView.setText("网络请求失败");
        }else if (code == 200) {
            message = "数据错误";
        } else {
            message = "数据错误";
        }
        callback.owner.contentView.setText(message + ",点击重试");
        callback.owner.contentView.setOnClickListener(new RetryClickListener(this));
        callback.owner.loadingBar.setVisibility(View.INVISIBLE);
        ToastUtil.showToast(message, ToastColors.redColor);
    }
}
