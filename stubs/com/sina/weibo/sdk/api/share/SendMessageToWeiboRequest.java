// Stand-in for SendMessageToWeiboRequest of the Sina Weibo SDK (not served by any registry): a
// request to share a single-object message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
