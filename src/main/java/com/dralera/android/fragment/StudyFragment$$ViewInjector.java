/*
 * Binds the fragment's two views once its layout is inflated. inject looks up the recycler view
 * and the expandable layout by id, failing if either is absent, and assigns them; reset clears
 * both fields so the views can be released.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class StudyFragment$$ViewInjector<T extends StudyFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mExpandableLayout = null;
  }
}
