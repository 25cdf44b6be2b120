/*
 * Creates the Weixin API with the stage controller's app id, registers it, stores it in
 * WeixinAuth.wxApi and then sends the authorization request. The API must be stored first because
 * sendAuthRequest reads that static field.
 */
package com.dralera.android.social;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSettings;

public class WeixinLoginHelper {
    private WeixinAuth createWeixinApi() {
        WeixinAuth api = new WeixinAuth();
        WeixinAuth.wxApi = WXAPIFactory.createWXAPI(AppSettings.getAppContext(), AppSettings.stageController.getAppId(), true);
        WeixinAuth.wxApi.registerApp(AppSettings.stageController.getAppId());
        return api;
    }

    public WeixinAuth login() {
        WeixinAuth wx = createWeixinApi();
        wx.sendAuthRequest();
        return wx;
    }
}
