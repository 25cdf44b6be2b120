/*
 * Theme mode for the title bar, applied through TitleBarContainer.setMode.
 */
package com.dralera.android.view;

public enum DisplayMode {
    /**
     * 白天模式
     */
    DAY,
    /**
     * 主题颜色
     */
    Theme,
    /**
     * 夜间模式
     */
    NIGHT;
}
