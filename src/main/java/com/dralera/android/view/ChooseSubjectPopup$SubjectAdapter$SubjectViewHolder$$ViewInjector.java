/*
 * ButterKnife injector for the subject row holder. inject looks up the required view with id tv
 * inside source and casts it into target.tv, and fails when that view is absent. reset clears the
 * field again.
 */
package com.dralera.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.telvivia.apptifen2016.R;

public class ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder$$ViewInjector<T extends ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void reset(T target) {
    target.tv = null;
  }
}
