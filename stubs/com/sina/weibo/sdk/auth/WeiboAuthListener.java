// Stand-in for WeiboAuthListener of the Sina Weibo SDK (not served by any registry): the callback
// of a Weibo authorization.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Told exactly once per authorize call: granted (with the token values), failed, or cancelled.
 */
public interface WeiboAuthListener {
    /**
     * values holds "uid", "access_token", "expires_in" (seconds) and "userName".
     */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
