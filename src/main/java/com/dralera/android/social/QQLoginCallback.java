/*
 * Receives login start, success with merged profile JSON, and failure.
 */
package com.dralera.android.social;

import org.json.JSONObject;

public interface QQLoginCallback {
    public void onLoginStart();

    public void onLoginSuccess(JSONObject data);

    public void onLoginFailed();
}
