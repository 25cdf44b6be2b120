/*
 * Callback that receives the index of a newly selected item.
 */
package com.dralera.android.view;

public interface IndicatorSelectListener {
    public void onSelect(int index);
}
