/*
 * Binds the school screen's toolbar, result list, tips label, search field and search layout to
 * the activity by id, and forwards taps on the result list to the activity's itemClick with the
 * tapped position; reset nulls all five fields.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.CleanableEditText;
import com.telvivia.apptifen2016.R;

public class ProfileSchoolActivity$$ViewInjector<T extends com.dralera.android.activity.ProfileSchoolActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is missing, and castView checks
    // that the view has the field's type.
    view = finder.findRequiredView(source, R.id.school_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.school_toolbar, "field 'mToolBar'");
    // The description names both the field and itemClick because this one view feeds a field and a
    // click handler; the raw view is reused below to register the listener.
    view = finder.findRequiredView(source, R.id.search_result, "field 'search_result' and method 'itemClick'");
    target.search_result = finder.castView(view, R.id.search_result, "field 'search_result'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // parent, itemView and id are dropped, so the activity receives only the position and
        // resolves it through the list. target is final so this anonymous listener can capture it.
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(position
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.search_school, "field 'search_school'");
    target.search_school = finder.castView(view, R.id.search_school, "field 'search_school'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
    target.search_result = null;
    target.tv_tips = null;
    target.search_school = null;
    target.search_layout = null;
  }
}
