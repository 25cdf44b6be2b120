/*
 * Connects a PersonInfoActivity to its layout and sends its clicks to one handler. inject finds
 * each view by resource id in source through the Finder, casts it to the field's type and stores
 * it on the target. For five clickable views it attaches a listener that passes the tapped view to
 * target.onClick, which then tells them apart by id. reset later clears the eight stored views.
 * The text given with each lookup names the field or method the view is meant for, and the Finder
 * reports it when a required view cannot be found.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class PersonInfoActivity$$ViewInjector<T extends PersonInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes injection fail
   * instead of leaving a field null. This has to run after the activity has set its content view,
   * since the views are looked up in that hierarchy.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mToolBar = finder.castView((View) finder.findRequiredView(source, R.id.personinfo_toolbar, "field 'mToolBar'"), R.id.personinfo_toolbar, "field 'mToolBar'");
    // The looked-up View is kept in the local view so the same instance is stored in the field and
    // also gets the click listener.
    view = (View) finder.findRequiredView(source, R.id.chuzhong, "field 'chuzhong' and method 'onClick'");
    target.chuzhong = finder.castView(view, R.id.chuzhong, "field 'chuzhong'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on a button reaches
    // onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.gaozhong, "field 'gaozhong' and method 'onClick'");
    target.gaozhong = finder.castView(view, R.id.gaozhong, "field 'gaozhong'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_year = finder.castView((View) finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
    target.tv_province = finder.castView((View) finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'"), R.id.tv_province, "field 'tv_province'");
    target.tv_exam_province = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_province, "field 'tv_exam_province'"), R.id.tv_exam_province, "field 'tv_exam_province'");
    target.tv_exam_year = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_year, "field 'tv_exam_year'"), R.id.tv_exam_year, "field 'tv_exam_year'");
    view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // relative_province and relative_year are bound only for clicks and have no field, which is
    // why reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.relative_province, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.relative_year, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here. The listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.chuzhong = null;
    target.gaozhong = null;
    target.tv_year = null;
    target.tv_province = null;
    target.tv_exam_province = null;
    target.tv_exam_year = null;
    target.next_btn = null;
  }
}
