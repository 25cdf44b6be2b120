/*
 * Binds the cell's daydesc view into CalendarAdapter$ViewHolder.dayTV; inject fails when the id is
 * missing from the item layout, and reset clears the field.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CalendarAdapter$ViewHolder$$ViewInjector<T extends CalendarAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daydesc, "field 'dayTV'");
    target.dayTV = finder.castView(view, R.id.daydesc, "field 'dayTV'");
  }

  @Override public void reset(T target) {
    target.dayTV = null;
  }
}
