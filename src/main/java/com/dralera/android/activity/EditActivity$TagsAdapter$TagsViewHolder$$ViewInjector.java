/*
 * Binds the tag holder's single TextView field from the item view by the tv_tag id, and nulls it
 * again on reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class EditActivity$TagsAdapter$TagsViewHolder$$ViewInjector<T extends EditActivity$TagsAdapter$TagsViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_tag, "field 'tv'");
  }

  @Override public void reset(T target) {
    target.tv = null;
  }
}
