// Stand-in for WeiboMultiMessage of the Sina Weibo SDK (not served by any registry): a share with
// text and image together.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
