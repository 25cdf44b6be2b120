/*
 * Wires WorkOutPlanActivity's views. inject finds each required view by id, casts it into the
 * target's field, and attaches debounced listeners that call continueExerciseClick for doexercise
 * and subscribe(view) for subscribe. reset sets every field back to null. The quoted descriptions
 * name the field or method when a lookup fails.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.apptifen2016.R;

public class WorkOutPlanActivity$$ViewInjector<T extends WorkOutPlanActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // One lookup serves both the field and the click binding, so the listener sits on the same
    // view stored in doExercise.
    view = finder.findRequiredView(source, R.id.doexercise, "field 'doExercise' and method 'continueExerciseClick'");
    target.doExercise = finder.castView(view, R.id.doexercise, "field 'doExercise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.continueExerciseClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.emoji, "field 'emojiImageView'");
    target.emojiImageView = finder.castView(view, R.id.emoji, "field 'emojiImageView'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rateTextView'");
    target.rateTextView = finder.castView(view, R.id.rate, "field 'rateTextView'");
    view = finder.findRequiredView(source, R.id.pk_num, "field 'pkNum'");
    target.pkNum = finder.castView(view, R.id.pk_num, "field 'pkNum'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'subscribe'");
    // subscribe is declared as a plain View, so it is stored without a cast.
    target.subscribe = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.subscribe(
            v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * The fields are cleared but the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.doExercise = null;
    target.emojiImageView = null;
    target.rateTextView = null;
    target.pkNum = null;
    target.close = null;
    target.subscribe = null;
    target.content = null;
  }
}
