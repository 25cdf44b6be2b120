// Stand-in for the request base of the Sina Weibo SDK share API (not served by any registry).
package com.sina.weibo.sdk.api.share;

/**
 * A request to the Weibo client; the transaction id comes back with its response.
 */
public abstract class BaseRequest {
    public String transaction;
}
