/*
 * Enumerates share message kinds; WeixinAuth keeps one, defaulting to TEXT.
 */
package com.dralera.android.social;

public enum ShareMessageType {
    TEXT,
    IMAGE,
    MUSIC,
    VIDEO,
    WEBPAGE,
    APPMSG,
    EMOJIMSG
}
