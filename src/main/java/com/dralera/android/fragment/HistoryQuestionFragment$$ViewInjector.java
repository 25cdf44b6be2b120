/*
 * Binds the pull-to-refresh web view, empty view and loading layout of HistoryQuestionFragment to
 * its fields by id, and nulls them in reset. A missing id makes findRequiredView fail, and
 * castView fails when a view is not of the field's type.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryQuestionFragment$$ViewInjector<T extends HistoryQuestionFragment> implements Injector<T> {
  /**
   * All three lookups must succeed before onViewCreated uses the fields.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_webview, "field 'mPullRefreshWebView'");
    target.mPullRefreshWebView = finder.castView(view, R.id.pull_refresh_webview, "field 'mPullRefreshWebView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshWebView = null;
    target.mEmptyView = null;
    target.rlLoading = null;
  }
}
