/*
 * Binds the community screen's required title indicator and view pager into the fragment's fields,
 * using castView to check each view's type; reset nulls both fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class CommunityFragment$$ViewInjector<T extends com.dralera.android.fragment.CommunityFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'titleIndicatorView'");
    target.titleIndicatorView = finder.castView(view, R.id.title_indicator, "field 'titleIndicatorView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    // The fields are cleared so the fragment holds no views after its view is destroyed.
    target.titleIndicatorView = null;
    target.mViewPager = null;
  }
}
