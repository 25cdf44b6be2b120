/*
 * Fills the ten view fields of a list row holder from whichever row layout was inflated for it.
 * Every lookup is optional, so a field stays null when that layout has no view with its id. This
 * lets the different layouts the adapter inflates share one holder class. reset sets all ten
 * fields back to null.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class StudyFragment$StudyAdapter$StudyViewHolder$$ViewInjector<T extends StudyFragment$StudyAdapter$StudyViewHolder> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A null description is passed because a missing view is allowed here; the field name goes to
    // castView for its error message if the view found has the wrong type.
    view = finder.findOptionalView(source, R.id.title, null);
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findOptionalView(source, R.id.desc, null);
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findOptionalView(source, R.id.submit, null);
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The container is kept as a plain View, so unlike the other fields it needs no cast.
    view = finder.findOptionalView(source, R.id.container, null);
    target.container = view;
    view = finder.findOptionalView(source, R.id.icon, null);
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findOptionalView(source, R.id.exercises, null);
    target.exercises = finder.castView(view, R.id.exercises, "field 'exercises'");
    view = finder.findOptionalView(source, R.id.tv, null);
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findOptionalView(source, R.id.course_flag, null);
    target.course_flag = finder.castView(view, R.id.course_flag, "field 'course_flag'");
    view = finder.findOptionalView(source, R.id.circle_scroll_view, null);
    target.circleScrollView = finder.castView(view, R.id.circle_scroll_view, "field 'circleScrollView'");
    view = finder.findOptionalView(source, R.id.circle_scroll_indicator, null);
    target.indicator = finder.castView(view, R.id.circle_scroll_indicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.desc = null;
    target.submit = null;
    target.container = null;
    target.icon = null;
    target.exercises = null;
    target.tv = null;
    target.course_flag = null;
    target.circleScrollView = null;
    target.indicator = null;
  }
}
