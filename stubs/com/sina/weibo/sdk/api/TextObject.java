// Stand-in for TextObject of the Sina Weibo SDK (not served by any registry): text to share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
