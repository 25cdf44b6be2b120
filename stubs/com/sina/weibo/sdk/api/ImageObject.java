// Stand-in for ImageObject of the Sina Weibo SDK (not served by any registry): an image to share,
// given as a file path.
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
}
