/*
 * Attaches debounced click listeners to the activity's title and home views when they exist,
 * forwarding clicks to titleClick and homeClick.
 */
package com.dralera.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findOptionalView gives null for a missing view, so an absent title or home view is skipped
    // instead of failing.
    view = finder.findOptionalView(source, android.R.id.title, null);
    if (view != null) {
      view.setOnClickListener(
        new TitleClickListener(
          this, target
        )
      );
    }
    view = finder.findOptionalView(source, android.R.id.home, null);
    if (view != null) {
      view.setOnClickListener(
        new HomeClickListener(
          this, target
        )
      );
    }
  }

  @Override public void reset(T target) {
  }
}
