package com.dralera.android.navigationpage;

import android.support.v4.view.dv;

/**
 * Extends dv with an onPageSelected callback that takes one int.
 */
public interface OnPageChangeListener extends dv {
    void onPageSelected(int i);
}
