/*
 * Receives the outcome of the SDK login started by QQLoginHelper. On completion it requests the
 * user profile with the session token and passes the raw login response on to UserInfoListener.
 * Error or cancel reports failure through the helper's shared callback.
 */
package com.dralera.android.social;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import unnamed.AppSettings;

class LoginListener implements IUiListener{
     final QQLoginHelper owner;
     final Tencent tencent;

    LoginListener(QQLoginHelper owner,Tencent tencent){
        this.owner = owner;
        this.tencent = tencent;
    }

    @Override
    public void onError(UiError uiError) {
        owner.callback.onLoginFailed();
    }

    @Override
    public void onComplete(final Object o) {

        UserInfo info = new UserInfo(AppSettings.getAppContext(),tencent.getQQToken());
        info.getUserInfo(new UserInfoListener(this,o));


    }

    @Override
    public void onCancel() {
        owner.callback.onLoginFailed();
    }
}
