package com.dralera.android.social;

/**
 * 获取分享的类型。
 */
public enum ShareType {
    /**
     * {@link ShareType#TEXT TEXT} 文本<br/>
     * {@link ShareType#WEB WEB} 网页<br/>
     * {@link ShareType#IMAGE IMAGE} 图片<br/>
     * {@link ShareType#APP APP} 应用<br/>
     */
    TEXT,
    WEB,
    IMAGE,
    /**
     * ShareHelper.share() has no case for APP, so it shares nothing.
     */
    APP
}
