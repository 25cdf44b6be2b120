/*
 * Binds CalendarActivity's views for ButterKnife. inject finds each required view in source, casts
 * it where the field has a specific type and stores it on the target. It also attaches debounced
 * click listeners that forward to signInClick, enterPrevMonth and enterNextMonth. reset nulls all
 * twelve bound fields so the target no longer holds the views.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CalendarActivity$$ViewInjector<T extends CalendarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout,
    // and the quoted text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.currentMonth, "field 'currentMonth'");
    target.currentMonth = finder.castView(view, R.id.currentMonth, "field 'currentMonth'");
    view = finder.findRequiredView(source, R.id.calendar_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.calendar_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.flipper, "field 'flipper'");
    target.flipper = finder.castView(view, R.id.flipper, "field 'flipper'");
    view = finder.findRequiredView(source, R.id.signin_status, "field 'signIn' and method 'signInClick'");
    target.signIn = finder.castView(view, R.id.signin_status, "field 'signIn'");
    // The listener goes on the same view just stored in signIn; the debouncing listener drops
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.signInClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_status, "field 'loginStatus'");
    target.loginStatus = finder.castView(view, R.id.login_status, "field 'loginStatus'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.ncedge, "field 'ncedge'");
    target.ncedge = view;
    view = finder.findRequiredView(source, R.id.calendar_header, "field 'calendarHeader'");
    target.calendarHeader = view;
    view = finder.findRequiredView(source, R.id.dashview, "field 'dashview'");
    target.dashview = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = view;
    view = finder.findRequiredView(source, R.id.loading_spinner, "field 'loading_spinner'");
    target.loading_spinner = view;
    // Month-arrow clicks go to enterPrevMonth and enterNextMonth, each passing the clicked view.
    view = finder.findRequiredView(source, R.id.prevMonth, "field 'prevMonth' and method 'enterPrevMonth'");
    target.prevMonth = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.enterPrevMonth(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'enterNextMonth'");
    target.nextMonth = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.enterNextMonth(p0);
        }
      });
  }

  /**
   * Mirrors inject: each field set there is nulled here, so a new bound field needs a line in both
   * methods.
   */
  @Override public void reset(T target) {
    target.currentMonth = null;
    target.mToolBar = null;
    target.flipper = null;
    target.signIn = null;
    target.loginStatus = null;
    target.ncedge = null;
    target.calendarHeader = null;
    target.dashview = null;
    target.content_layout = null;
    target.loading_spinner = null;
    target.prevMonth = null;
    target.nextMonth = null;
  }
}
