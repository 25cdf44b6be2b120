/*
 * Connects the views of CommunityActivity's layout to its fields and gives the back image a click
 * listener. ButterKnife.inject(this) in the activity's onCreate runs inject, so the layout must
 * already be set by then. inject fills six fields, and reset sets the same six back to null.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CommunityActivity$$ViewInjector<T extends CommunityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'titleIndicatorView'");
    target.titleIndicatorView = finder.castView(view, R.id.title_indicator, "field 'titleIndicatorView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.left_msg_point, "field 'left_msg_point'");
    // This field is declared as a plain View, so no cast is needed.
    target.left_msg_point = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // No field keeps img_back. Only a CommunityClickListener, built from this injector and the
    // target, is attached to it, and reset leaves that listener in place.
    view = finder.findRequiredView(source, R.id.img_back, "method 'finish'");
    view.setOnClickListener(new CommunityClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.titleIndicatorView = null;
    target.mViewPager = null;
    target.left_msg_point = null;
    target.tv_right = null;
    target.tv_left = null;
    target.tv_title = null;
  }
}
