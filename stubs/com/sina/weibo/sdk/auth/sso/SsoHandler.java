// Stand-in for SsoHandler of the Sina Weibo SDK (not served by any registry). The real one hands
// the sign-in to the Weibo client or a web page; this one answers at once as Weibo does for a
// user who grants the request, with an account made at run time by StandInWeiboServer.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.net.StandInWeiboServer;

/**
 * Runs one Weibo authorization for an activity.
 */
public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * The user signs in and grants the app: the listener gets the token values on the main looper,
     * after this call has returned.
     */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = StandInWeiboServer.authorize();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /**
     * The stand-in starts no activity, so no activity result belongs to it: nothing to do.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
