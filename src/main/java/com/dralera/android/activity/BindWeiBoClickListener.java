/*
 * Forwards a click to ZhangHaoBindActivity.bindWeiBoClick. DebouncingOnClickListener filters rapid
 * repeat clicks before doClick runs, and the view argument is ignored.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindWeiBoClickListener extends DebouncingOnClickListener {
    final ZhangHaoBindActivity$$ViewInjector injector;
    final ZhangHaoBindActivity activity;

    BindWeiBoClickListener(ZhangHaoBindActivity$$ViewInjector injector, ZhangHaoBindActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.bindWeiBoClick();
    }
}
