// Stand-in for IWeiboShareAPI of the Sina Weibo SDK (not served by any registry): sharing through
// the Weibo client.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    /**
     * Registers the app key with the Weibo client; true when done.
     */
    boolean registerApp();

    /**
     * The share API level of the installed Weibo client.
     */
    int getWeiboAppSupportAPI();

    /**
     * Hands the request to the Weibo client. Its answer comes back as an intent to the sending
     * activity, to be given to handleWeiboResponse.
     */
    boolean sendRequest(Activity activity, BaseRequest request);

    /**
     * If the intent carries a Weibo answer, gives it to the handler and returns true.
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
