/*
 * Binds StreamTopFragment's image view by resource id, failing through findRequiredView if the
 * layout lacks it, and clears the reference again in reset.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class StreamTopFragment$$ViewInjector<T extends com.dralera.android.fragment.StreamTopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
