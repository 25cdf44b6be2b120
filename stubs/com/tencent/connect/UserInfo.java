// Stand-in for UserInfo of the Tencent QQ Connect SDK (not served by any registry). The real one
// asks the QQ Open API for the signed-in user's profile; this one answers as that API does, with a
// nickname and avatar URLs made from the session's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile of the user a QQ session belongs to.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * The listener gets the profile ({"ret":0, "nickname", "figureurl_2", "figureurl_qq_2", ...})
     * on the main looper after this call has returned, or an error when there is no valid session.
     */
    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        final JSONObject profile = new JSONObject();

        if (valid) {
            String openId = token.getOpenId();
            String avatarBase = "http://qzapp.qlogo.example/qzapp/" + token.getAppId() + "/" + openId;
            try {
                profile.put("ret", 0);
                profile.put("msg", "");
                profile.put("nickname", "QQ用户" + openId.substring(openId.length() - 6));
                profile.put("figureurl_2", avatarBase + "/100");
                profile.put("figureurl_qq_2", avatarBase + "/100");
            } catch (JSONException e) {
                // cannot happen for these values
            }
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(profile);
                } else {
                    listener.onError(new UiError(100030, "no valid QQ session", null));
                }
            }
        });
    }
}
