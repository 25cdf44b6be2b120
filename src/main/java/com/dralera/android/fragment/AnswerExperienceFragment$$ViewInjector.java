/*
 * Binds the answer screen's views to AnswerExperienceFragment's fields and wires its click
 * handlers. inject looks up each view by id in source, casts it to the field's type, and attaches
 * debounced listeners that forward to sendSolution, imageChooser and controlPicture on the target.
 * reset nulls the view fields again. inject must run before the fragment touches any of these
 * fields, and after reset they stay null until the next inject.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.apptifen2016.R;

public class AnswerExperienceFragment$$ViewInjector<T extends AnswerExperienceFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required. ButterKnife's findRequiredView fails with an error naming the
   * field or method from the description string when the layout lacks the id, and castView fails
   * the same way when the view is of the wrong type. The fragment's layout must therefore contain
   * every one of these ids with a matching view type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.iv_photo = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    target.container = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.photo_container = (View) finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.tv_input = finder.castView((View) finder.findRequiredView(source, R.id.tv_input, "field 'tv_input'"), R.id.tv_input, "field 'tv_input'");
    View view;
    // The send button is both stored in sendButton and given a click handler, so one lookup serves
    // both purposes. ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks
    // before calling doClick.
    view = (View) finder.findRequiredView(source, R.id.sendbutton, "field 'sendButton' and method 'sendSolution'");
    target.sendButton = finder.castView(view, R.id.sendbutton, "field 'sendButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendSolution(p0);
        }
      });
    target.rl_loading = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'");
    view = (View) finder.findRequiredView(source, R.id.takeapicture, "field 'takePicture' and method 'imageChooser'");
    target.takePicture = finder.castView(view, R.id.takeapicture, "field 'takePicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imageChooser(p0);
        }
      });
    target.et_input = finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'et_input'"), R.id.et_input, "field 'et_input'");
    target.tv_down = finder.castView((View) finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'"), R.id.tv_down, "field 'tv_down'");
    target.tv_cancel = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rl_my_solution = finder.castView((View) finder.findRequiredView(source, R.id.rl_my_solution, "field 'rl_my_solution'"), R.id.rl_my_solution, "field 'rl_my_solution'");
    target.btn_my_solution = finder.castView((View) finder.findRequiredView(source, R.id.btn_my_solution, "field 'btn_my_solution'"), R.id.btn_my_solution, "field 'btn_my_solution'");
    target.rl_input = finder.castView((View) finder.findRequiredView(source, R.id.rl_input, "field 'rl_input'"), R.id.rl_input, "field 'rl_input'");
    // The back, rotate-left and rotate-right buttons have no fields. They are only wired to
    // controlPicture, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.return_prepage, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.turnleft, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.turnright, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.controlPicture(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared. Listeners already attached to the views stay on them, and
   * the three controlPicture buttons, which have no fields, are untouched.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.iv_photo = null;
    target.container = null;
    target.photo_container = null;
    target.tv_input = null;
    target.sendButton = null;
    target.rl_loading = null;
    target.takePicture = null;
    target.et_input = null;
    target.tv_down = null;
    target.tv_cancel = null;
    target.divider = null;
    target.rl_my_solution = null;
    target.btn_my_solution = null;
    target.rl_input = null;
  }
}
