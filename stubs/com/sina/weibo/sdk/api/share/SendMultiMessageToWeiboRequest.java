// Stand-in for SendMultiMessageToWeiboRequest of the Sina Weibo SDK (not served by any registry):
// a request to share text and image together.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
