/*
 * Binds CourseListActivity's toolbar and RecyclerView by id when the activity calls
 * ButterKnife.inject(this). Both ids are required, so a layout missing either fails there. reset
 * nulls both fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CourseListActivity$$ViewInjector<T extends CourseListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
