/*
 * Binds AskQuestionActivity's toolbar field to the view with id ask_toolbar: inject looks the view
 * up and casts it onto the target, and reset clears the field again.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class AskQuestionActivity$$ViewInjector<T extends AskQuestionActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.ask_toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
  }
}
