// Stand-in for WeiboException of the Sina Weibo SDK (not served by any registry): the error given
// to Weibo listeners.
package com.sina.weibo.sdk.exception;

/**
 * A failed Weibo call; the message carries the reason (for an API error, the error JSON).
 */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
