// Stand-in for WeiboMessage of the Sina Weibo SDK (not served by any registry): a share with one
// media object.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
