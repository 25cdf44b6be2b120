/*
 * Binds ReadingTaskFragment's slide panel, counter text, panel control, article layout and pager
 * to views in the inflated layout, failing on any absent id, and attaches a click listener to the
 * panel control. reset nulls all five fields but leaves that listener on its view.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ReadingTaskFragment$$ViewInjector<T extends ReadingTaskFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sliding_layout, "field 'mSlideLayout'");
    target.mSlideLayout = finder.castView(view, R.id.sliding_layout, "field 'mSlideLayout'");
    view = (View) finder.findRequiredView(source, R.id.qDesc, "field 'mQDesc'");
    target.mQDesc = finder.castView(view, R.id.qDesc, "field 'mQDesc'");
    // The control is both a field and a click target, so one lookup serves both, and its
    // description names the field and the method showDrag.
    view = (View) finder.findRequiredView(source, R.id.qControl, "field 'mQControl' and method 'showDrag'");
    target.mQControl = finder.castView(view, R.id.qControl, "field 'mQControl'");
    view.setOnClickListener(new DragClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.main, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.main, "field 'articleLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mSlideLayout = null;
    target.mQDesc = null;
    target.mQControl = null;
    target.articleLayout = null;
    target.mViewPager = null;
  }
}
