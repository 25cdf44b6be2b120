/*
 * Callback for a long press on a recycler row, receiving the row's view and position.
 */
package com.dralera.android.activity;

import android.view.View;

/**
 * recyclerView长按事件接口
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View v, int position);
}
