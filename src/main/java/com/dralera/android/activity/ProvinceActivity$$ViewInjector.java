/*
 * Binds the province screen's toolbar, its side bar and the text view that the side bar uses as
 * its letter display to the activity by id; reset nulls all three.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.widget.sidebar.SideBar;
import com.telvivia.apptifen2016.R;

public class ProvinceActivity$$ViewInjector<T extends com.dralera.android.activity.ProvinceActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, and castView
    // checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.mtoolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mtoolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
  }

  /**
   * Clears the references so the activity holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
