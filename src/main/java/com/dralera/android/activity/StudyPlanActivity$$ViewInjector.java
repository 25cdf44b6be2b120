/*
 * Binds the four view fields of StudyPlanActivity from the source, casting the toolbar, time text
 * and count text, and clears the fields again in reset. The required lookup throws when any of the
 * ids is missing from the layout.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class StudyPlanActivity$$ViewInjector<T extends StudyPlanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.studyplan_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.studyplan_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.timeset, "field 'timeset'");
    target.timeset = finder.castView(view, R.id.timeset, "field 'timeset'");
    view = finder.findRequiredView(source, R.id.studynumber_tv, "field 'mOnlyTextView'");
    target.mOnlyTextView = finder.castView(view, R.id.studynumber_tv, "field 'mOnlyTextView'");
    view = finder.findRequiredView(source, R.id.timelayout, "field 'timelayout'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.timelayout = view;
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
    target.timeset = null;
    target.mOnlyTextView = null;
    target.timelayout = null;
  }
}
