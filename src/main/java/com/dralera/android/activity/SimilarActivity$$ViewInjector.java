/*
 * Binds the five view fields of SimilarActivity. inject looks up each required id in the source
 * and casts the view to the field's type, and reset clears the same fields. findRequiredView in
 * ButterKnife throws when an id is missing, so the layout must contain content_web_view,
 * exerciseBar, rl_root, rl_loading and tv_content before inject runs.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class SimilarActivity$$ViewInjector<T extends SimilarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content_web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.exerciseBar, "field 'exerciseBar'");
    target.exerciseBar = finder.castView(view, R.id.exerciseBar, "field 'exerciseBar'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Sets every field that inject assigned back to null, so the activity holds no view references
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.mWebView = null;
    target.exerciseBar = null;
    target.rl_root = null;
    target.rl_loading = null;
    target.tv_content = null;
  }
}
