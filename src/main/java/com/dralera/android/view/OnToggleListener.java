/*
 * Callback that receives the new on or off state after a toggle.
 */
package com.dralera.android.view;

/**
 * 切换监听器
 */
public interface OnToggleListener {
    void onToggled(boolean on);
}
