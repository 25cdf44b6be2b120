/*
 * Binds the row views of a StudyViewHolder, which serves both the card layout and the unit row
 * layout. Every lookup uses findOptionalView with no description, so an id absent from the
 * inflated layout does not fail the lookup. The adapter's bind step only touches the fields its
 * item type uses. reset nulls all six fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CourseListActivity$CourseListAdapter$StudyViewHolder$$ViewInjector<T extends CourseListActivity$CourseListAdapter$StudyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.icon, null);
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findOptionalView(source, R.id.tv, null);
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findOptionalView(source, R.id.course_flag, null);
    target.course_flag = finder.castView(view, R.id.course_flag, "field 'course_flag'");
    view = finder.findOptionalView(source, R.id.rl_button_left, null);
    target.rl_button_left = finder.castView(view, R.id.rl_button_left, "field 'rl_button_left'");
    view = finder.findOptionalView(source, R.id.rl_button_right, null);
    target.rl_button_right = finder.castView(view, R.id.rl_button_right, "field 'rl_button_right'");
    view = finder.findOptionalView(source, R.id.card_button_layout, null);
    // cardButtonLayout is a plain View, so the found view is stored without a cast.
    target.cardButtonLayout = view;
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.tv = null;
    target.course_flag = null;
    target.rl_button_left = null;
    target.rl_button_right = null;
    target.cardButtonLayout = null;
  }
}
