/*
 * Binds the header views of an OthersActivity and wires its two list buttons. inject looks up each
 * id, raising an error naming the field or method if it is missing, casts views to the field
 * types, and sets listeners on ask_list and answer_list that call showAskList and showAnswerList.
 * reset nulls the eight view fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.apptifen2016.R;

public class OthersActivity$$ViewInjector<T extends com.dralera.android.activity.OthersActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // header and loading are plain View fields, so no cast is needed.
    target.header = view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'head_icon'");
    target.head_icon = finder.castView(view, R.id.head_icon, "field 'head_icon'");
    view = finder.findRequiredView(source, R.id.nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.fame, "field 'fameText'");
    target.fameText = finder.castView(view, R.id.fame, "field 'fameText'");
    view = finder.findRequiredView(source, R.id.ask_count, "field 'ask_count'");
    target.ask_count = finder.castView(view, R.id.ask_count, "field 'ask_count'");
    view = finder.findRequiredView(source, R.id.answer_count, "field 'answer_count'");
    target.answer_count = finder.castView(view, R.id.answer_count, "field 'answer_count'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens the list only once.
    view = finder.findRequiredView(source, R.id.ask_list, "method 'showAskList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.showAskList(v);
        }
      });
    view = finder.findRequiredView(source, R.id.answer_list, "method 'showAnswerList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.showAnswerList(v);
        }
      });
  }

  /**
   * Only the eight fields are cleared; the click listeners set on ask_list and answer_list stay on
   * those views.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.header = null;
    target.head_icon = null;
    target.nickText = null;
    target.fameText = null;
    target.ask_count = null;
    target.answer_count = null;
    target.loading = null;
  }
}
