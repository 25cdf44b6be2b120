/*
 * Binds the course list fragment's single expandable layout by id, failing if it is absent, and
 * nulls that field again on reset.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class CourseListFragment$$ViewInjector<T extends com.dralera.android.fragment.CourseListFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
  }

  @Override public void reset(T target) {
    target.mExpandableLayout = null;
  }
}
