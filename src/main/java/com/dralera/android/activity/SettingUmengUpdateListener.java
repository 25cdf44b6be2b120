/*
 * Receives the result of an update check started from the settings screen. It first sends message
 * 2 to the activity's handler6, then acts on the status code. Code 0 shows the update dialog and
 * sets stageLoaded; code 1 marks the version text as current and clears stageLoaded. Codes 2 and 3
 * only show toasts, and any other code does nothing beyond the handler message.
 */
package com.dralera.android.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;

class SettingUmengUpdateListener implements UmengUpdateListener {
    final SettingActivity target;

    SettingUmengUpdateListener(SettingActivity settingActivity) {
        this.target = settingActivity;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        this.target.handler6.sendEmptyMessage(2);
        switch (i) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.target, updateResponse);
                AppSettings.stageLoaded = true;
                return;
            case 1:
                this.target.showToast("亲, 你已经是最新版本了~");
                // Paint flag 1 is Paint.ANTI_ALIAS_FLAG, and setFlags replaces every earlier flag,
                // such as an underline.
                this.target.tv_update_version.getPaint().setFlags(1);
                this.target.tv_update_version.setTextColor(this.target.getResources().getColor(R.color.header_color));
                this.target.tv_update_version.setText(R.string.islastversion);
                AppSettings.stageLoaded = false;
                return;
            case 2:
                this.target.showToast("小助手没有发现wifi,为了流量,快去找个wifi吧~");
                return;
            case 3:
                this.target.showDefaultToast("网络不给力,检查版本的小助手迷路了~");
                return;
            default:
                return;
        }
    }
}
