/*
 * Singleton around one SDK instance for login. login stores the caller's callback, reports start,
 * ends any valid session, then starts the SDK login with a LoginListener reused across calls. The
 * host activity must forward onActivityResult so the SDK can deliver the result to that same
 * listener. The callback field is read later by both listeners, so a new login call replaces the
 * target of any pending one.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.Logger;

public final class QQLoginHelper {

    private static int launchCount = 1;

    private static String pendingTitle = null;

    private static String pendingSummary = null;

    private static String pendingUrl = null;

    private static String defaultImageUrl = "http://cdn.share.example/static/img/app/" + ApiConfig.getImageName() + ".png";

    private static int loginState = 0;

    private static boolean autoLogin = true;

    /**
     * share target type
     */
    private static ShareTarget shareTarget = ShareTarget.SHARE_TO_QQ;

    /**
     * tencent sdk
     */
    private static volatile Tencent tencent;

    /**
     * instance
     */
    private static volatile QQLoginHelper instance;

    private IUiListener loginListener;

    QQLoginCallback callback;

    /**
     * Double-checked creation; the SDK instance is created inside the lock right after
     * construction, before the instance is returned.
     */
    public static QQLoginHelper getInstance() {
        if (instance == null) {
            synchronized (QQLoginHelper.class) {
                if (instance == null) {
                    instance = new QQLoginHelper();
                    instance.initTencent();
                }
            }
        }

        return instance;
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                AppSettings.getAppContext());
    }

    /**
     * Creates the SDK instance on demand if it is still unset.
     */
    public Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    AppSettings.getAppContext());
        }

        return tencent;
    }

    public void login(final Activity activity, QQLoginCallback callback) {
        this.callback = callback;
        this.callback.onLoginStart();

        final Tencent tencent = QQLoginHelper.getInstance().getTencent();
        // A still-valid session is logged out first so every login goes through the full SDK flow.
        if (tencent.isSessionValid()) {
            logout2();
        }

        // The listener is built once and keeps the SDK instance current at that moment; later
        // logins reuse it rather than creating a new one.
        if(this.loginListener == null)
            this.loginListener = new LoginListener(this,tencent);


        tencent.login(activity, "all", this.loginListener);
        Logger.logDebug("SDKQQAgentPref", "FirstLaunch_SDK:"
                + SystemClock.elapsedRealtime());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo("requestCode->"+requestCode+"  resultCode->"+resultCode);
        // Tencent SDK login request code
        if (requestCode == 11101) {
            // Passing the same listener given to tencent.login routes the activity result into
            // LoginListener.
            Tencent.onActivityResultData(requestCode,resultCode,data,this.loginListener);
        }
    }

    /**
     * 退出QQ登录
     *
     * @return 总是返回false
     ***/
    public boolean logout2() {
        getTencent().logout(AppSettings.getAppContext());
        return false;
    }

}
