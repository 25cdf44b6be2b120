/*
 * Handles the profile request started after login. On completion it stores the raw login response
 * under the "login" key of the profile JSON and reports success through the helper's shared
 * callback. Error, cancel, or a failed put reports failure instead.
 */
package com.dralera.android.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements IUiListener{
    final LoginListener parent;
    final Object qqAuthResponse;
    UserInfoListener(LoginListener parent,Object qqAuthResponse){
        this.parent = parent;
        this.qqAuthResponse = qqAuthResponse;
    }
    @Override
    public void onError(UiError uiError) {
        parent.owner.callback.onLoginFailed();
    }

    @Override
    public void onComplete(Object response) {
        // Assumes the SDK delivers the profile as a JSONObject; the merged object is passed to the
        // callback.
        JSONObject object = ((JSONObject)response);
        try {
            object.put("login",qqAuthResponse);
            parent.owner.callback.onLoginSuccess(object);
        } catch (JSONException e) {
            e.printStackTrace();
            parent.owner.callback.onLoginFailed();
        }

    }

    @Override
    public void onCancel() {
        parent.owner.callback.onLoginFailed();
    }
}
