// Stand-in for the media object base of the Sina Weibo SDK (not served by any registry): what a
// single Weibo message carries (text, image or web page).
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
