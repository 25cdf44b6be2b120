/*
 * Callback that receives the previous and the new PagerAdapter in one call.
 */
package com.dralera.android.navigationpage;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
