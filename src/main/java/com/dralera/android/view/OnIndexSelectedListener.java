package com.dralera.android.view;

/**
 * 下标选择监听器
 */
public interface OnIndexSelectedListener {

    /**
     * Called on an index is selected
     *
     * @param index the selected index
     */
    public void onSelected(int index);
}
