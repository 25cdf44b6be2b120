/*
 * Callback for a tap on a recycler row, receiving the row's view and position.
 */
package com.dralera.android.activity;

import android.view.View;

/**
 * recyclerView点击事件接口
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
