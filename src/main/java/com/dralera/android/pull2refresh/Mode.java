package com.dralera.android.pull2refresh;

/**
 * sample the refresh mode
 */
public enum Mode {

    /**
     * TOP pull
     */
    TOP,

    /**
     * BOTTOM pull
     */
    BOTTOM;
}
