/*
 * Binds the five views of the offline exercise screen into an OfflineActivity's fields, then
 * releases them. inject looks each one up by id and casts it to the field's type; ButterKnife
 * raises an error naming the field if a required id is missing. reset nulls the same five fields
 * so the views are no longer held.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class OfflineActivity$$ViewInjector<T extends com.dralera.android.activity.OfflineActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content_web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.exerciseBar, "field 'exerciseBar'");
    target.exerciseBar = finder.castView(view, R.id.exerciseBar, "field 'exerciseBar'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    // loadView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loadView'");
    target.loadView = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
    target.exerciseBar = null;
    target.rl_root = null;
    target.loadView = null;
    target.tv_content = null;
  }
}
