/*
 * Enumerates the image kinds a share can carry: raw, location or web image.
 */
package com.dralera.android.social;

public enum ShareImageType {
    RAW,
    LOCATION,
    WEBIMAGE
}
