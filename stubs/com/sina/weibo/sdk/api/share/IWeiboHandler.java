// Stand-in for IWeiboHandler of the Sina Weibo SDK (not served by any registry): the receivers of
// the Weibo client's answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    /**
     * Receives the answer to a share request.
     */
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
