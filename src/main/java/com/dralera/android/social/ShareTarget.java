package com.dralera.android.social;

/**
 * share target type value for qq/qzone share event
 */
public enum ShareTarget {
    /**
     * send to qq friends
     */
    SHARE_TO_QQ,

    /**
     * send to qzone
     */
    SHARE_TO_QZONE
}
