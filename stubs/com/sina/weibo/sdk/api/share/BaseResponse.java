// Stand-in for BaseResponse of the Sina Weibo SDK (not served by any registry): the Weibo client's
// answer to a share.
package com.sina.weibo.sdk.api.share;

/**
 * errCode: 0 shared, 1 cancelled, 2 failed (errMsg then says why).
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
