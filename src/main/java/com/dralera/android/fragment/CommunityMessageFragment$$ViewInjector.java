/*
 * Binds five required views from the community history layout into the message fragment's fields.
 * castView checks the types of the recycler, refresh layout and empty-text fields. reset nulls
 * every bound field when the view goes away.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class CommunityMessageFragment$$ViewInjector<T extends com.dralera.android.fragment.CommunityMessageFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    // The loading view and the declaration view are kept as plain Views, so no cast is needed.
    target.rl_loading = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.include_declaration, "field 'include_declaration'");
    target.include_declaration = view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void reset(T target) {
    // All five fields are nulled, which is why the fragment's showLoading and setRefreshingState
    // check for null.
    target.rl_loading = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.include_declaration = null;
    target.tv_empty = null;
  }
}
