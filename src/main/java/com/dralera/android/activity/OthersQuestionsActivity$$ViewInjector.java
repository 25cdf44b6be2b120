/*
 * Binds the toolbar of an OthersQuestionsActivity into mToolBar, raising an error if the layout
 * lacks it, and nulls the field on reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class OthersQuestionsActivity$$ViewInjector<T extends com.dralera.android.activity.OthersQuestionsActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
  }
}
