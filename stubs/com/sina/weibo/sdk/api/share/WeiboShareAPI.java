// Stand-in for the share API of the Sina Weibo SDK together with the Weibo client it talks to (not
// served by any registry; no Weibo client can be had here). The client takes every request, as
// for a user who confirms the share, and answers "shared" to the sending activity.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

class WeiboShareAPI implements IWeiboShareAPI {
    /**
     * Share API level of the stand-in client: it takes text and image in one message.
     */
    private static final int SUPPORT_API = 10351;

    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "_weibo_resp_errmsg";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private final Context context;
    private final String appKey;
    private boolean registered;

    WeiboShareAPI(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public boolean registerApp() {
        registered = true;
        return true;
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return SUPPORT_API;
    }

    /**
     * Not registered: false and no answer. Otherwise the client answers after this call has
     * returned, on the main looper, by starting the sending activity again (single top, so a
     * running one gets it as a new intent) with the answer in the intent.
     */
    @Override
    public boolean sendRequest(final Activity activity, final BaseRequest request) {
        if (!registered || activity == null || request == null) {
            return false;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent answer = new Intent(activity, activity.getClass());
                answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                answer.putExtra(EXTRA_ERR_CODE, 0);
                answer.putExtra(EXTRA_TRANSACTION, request.transaction);
                activity.startActivity(answer);
            }
        });
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }

        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
        response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        handler.onResponse(response);
        return true;
    }
}
