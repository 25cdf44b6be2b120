/*
 * Forwards a click to ZhangHaoBindActivity.bindWeiXinClick. DebouncingOnClickListener filters
 * rapid repeat clicks before doClick runs, and the view argument is ignored.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindWeiXinClickListener extends DebouncingOnClickListener {
    final ZhangHaoBindActivity$$ViewInjector injector;
    final ZhangHaoBindActivity activity;

    BindWeiXinClickListener(ZhangHaoBindActivity$$ViewInjector injector, ZhangHaoBindActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.bindWeiXinClick();
    }
}
