// Stand-in for RequestListener of the Sina Weibo SDK (not served by any registry): the callback of
// a Weibo Open API request.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Told once per request, on the main looper: the response body, or the error.
 */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
