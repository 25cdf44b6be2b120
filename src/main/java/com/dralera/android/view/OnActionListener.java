/*
 * Callback with one no-argument method, for reporting that an action happened.
 */
package com.dralera.android.view;

/**
 * 动作监听器
 */
public interface OnActionListener {
    void onAction();
}
