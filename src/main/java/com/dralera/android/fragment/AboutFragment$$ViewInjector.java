/*
 * Binds the about screen's three click handlers. inject looks up each required view in the source
 * and attaches a debouncing listener that forwards the click to a method on the target. All three
 * views must exist in the layout when inject runs.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class AboutFragment$$ViewInjector<T extends com.dralera.android.fragment.AboutFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.score, "method 'score'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.score(p0);
        }
      });
    // The licence view is routed to the faq method rather than to a method named after the view.
    view = finder.findRequiredView(source, R.id.licence, "method 'faq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.faq(p0);
        }
      });
  }

  /**
   * Nothing is cleared here because inject stores no view fields on the target; the listeners stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
  }
}
