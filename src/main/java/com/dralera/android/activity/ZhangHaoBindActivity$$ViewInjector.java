/*
 * Wires ZhangHaoBindActivity's views. inject finds the toolbar and the four channel views by id,
 * casts them into the target's fields, and gives each channel view a debounced listener that calls
 * the matching bind click method. reset sets the five fields back to null and leaves the listeners
 * on the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.apptifen2016.R;

public class ZhangHaoBindActivity$$ViewInjector<T extends ZhangHaoBindActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.bind_toolbar, "field 'mToolBar'");
    // The field and the click method share one lookup, so the phone listener sits on the view
    // stored in bind_phone_tv.
    view = finder.findRequiredView(source, R.id.bind_phone_tv, "field 'bind_phone_tv' and method 'bindPhoneClick'");
    target.bind_phone_tv = finder.castView(view, R.id.bind_phone_tv, "field 'bind_phone_tv'");
    // A debounced listener lets only one click through in a short window, so a quick double tap
    // does not start a bind flow twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bindPhoneClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bind_qq_tv, "field 'bind_qq_tv' and method 'bindQQClick'");
    target.bind_qq_tv = finder.castView(view, R.id.bind_qq_tv, "field 'bind_qq_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bindQQClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bind_weixin_tv, "field 'bind_weixin_tv' and method 'bindWeiXinClick'");
    target.bind_weixin_tv = finder.castView(view, R.id.bind_weixin_tv, "field 'bind_weixin_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bindWeiXinClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bind_weibo_tv, "field 'bind_weibo_tv' and method 'bindWeiBoClick'");
    target.bind_weibo_tv = finder.castView(view, R.id.bind_weibo_tv, "field 'bind_weibo_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bindWeiBoClick(
          );
        }
      });
  }

  /**
   * After reset the target's view fields are null.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.bind_phone_tv = null;
    target.bind_qq_tv = null;
    target.bind_weixin_tv = null;
    target.bind_weibo_tv = null;
  }
}
