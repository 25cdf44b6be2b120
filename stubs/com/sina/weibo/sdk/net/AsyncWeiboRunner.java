// Stand-in for AsyncWeiboRunner of the Sina Weibo SDK (not served by any registry). The real one
// sends the request to the Weibo Open API over HTTP; with no such server to be had here, the
// request is answered by StandInWeiboServer, which knows the accounts the stand-in sign-in made.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Runs Weibo Open API requests without blocking the caller.
 */
public class AsyncWeiboRunner {
    private final Context context;

    public AsyncWeiboRunner(Context context) {
        this.context = context;
    }

    /**
     * The listener gets the response body, or a WeiboException with the error, on the main
     * looper after this call has returned.
     */
    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = StandInWeiboServer.answer(url, params, httpMethod);
                } catch (WeiboException e) {
                    listener.onWeiboException(e);
                    return;
                }
                listener.onComplete(response);
            }
        });
    }
}
