/*
 * Binds CommunityHistoryActivity's title indicator, pager and toolbar by id when
 * ButterKnife.inject(this) runs in its onCreate. Each id is required, so a layout without one
 * fails inside inject. reset nulls all three fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CommunityHistoryActivity$$ViewInjector<T extends CommunityHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'mTitleIndicatorView'");
    target.mTitleIndicatorView = finder.castView(view, R.id.title_indicator, "field 'mTitleIndicatorView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The toolbar bound here must exist before onCreate hands it to setSupportActionBar.
    view = finder.findRequiredView(source, R.id.luntan_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.luntan_toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mTitleIndicatorView = null;
    target.mViewPager = null;
    target.mToolBar = null;
  }
}
