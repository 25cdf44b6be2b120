/*
 * Binds the tv field of a SubjectViewHolder to the view with id tv inside the source, failing with
 * a message naming field 'tv' when that view is absent; reset sets the field back to null.
 */
package com.dralera.android.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder$$ViewInjector<T extends ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void reset(T target) {
    target.tv = null;
  }
}
