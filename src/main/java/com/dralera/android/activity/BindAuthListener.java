/*
 * Reports a third-party authorization attempt back to ZhangHaoBindActivity by sending messages to
 * its handler. It sends 1 on start and 2 after success or error, and refreshes the bind status
 * after success.
 */
package com.dralera.android.activity;

import android.widget.Toast;

import com.dralera.android.social.LoginCallback;

import org.json.JSONObject;

class BindAuthListener implements LoginCallback {
    final ZhangHaoBindActivity activity;

    BindAuthListener(ZhangHaoBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        this.activity.handler.sendEmptyMessage(2);
        this.activity.refreshBindStatus();
    }

    @Override
    public void onError(int i, String message) {
        // Without a message, only codes -200 and 45 produce a toast. A message is shown as a short
        // toast, since duration 0 is LENGTH_SHORT.
        if(message == null) {
            if(i == -200) {
                this.activity.showDefaultToast("授权失败了,愧对小主,重试一下呗~");
            } else if(i == 45) {
                this.activity.showDefaultToast("网络不够通畅，检查一下吧~");
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), message, 0).show();
        }

        this.activity.handler.sendEmptyMessage(2);
    }
}
