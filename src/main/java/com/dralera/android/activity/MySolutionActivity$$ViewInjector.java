/*
 * Connects MySolutionActivity's view fields to the views in its layout and wires four click
 * handlers, so the activity can use its fields right after inject returns. For each id, inject
 * finds the view through the Finder, casts it to the field's type and stores it on the target. For
 * the picture chooser, delete, edit and send ids, it installs debouncing click listeners that
 * forward to the activity's methods. reset clears only the fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class MySolutionActivity$$ViewInjector<T extends com.dralera.android.activity.MySolutionActivity> implements Injector<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted string
   * names the field or method in that failure. The single local view is reused for every lookup,
   * so each listener attaches to the view found just before it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.img_picture, "field 'img_picture'");
    target.img_picture = finder.castView(view, R.id.img_picture, "field 'img_picture'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    // This id serves both a field and a click method, so the same view is stored and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.takeapicture, "field 'takeapicture' and method 'imageChooser'");
    target.takeapicture = finder.castView(view, R.id.takeapicture, "field 'takeapicture'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches imageChooser only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.imageChooser(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'");
    target.tv_down = finder.castView(view, R.id.tv_down, "field 'tv_down'");
    view = finder.findRequiredView(source, R.id.rl_input_root, "field 'rl_input_root'");
    target.rl_input_root = finder.castView(view, R.id.rl_input_root, "field 'rl_input_root'");
    view = finder.findRequiredView(source, R.id.tv_input, "field 'tv_input'");
    target.tv_input = finder.castView(view, R.id.tv_input, "field 'tv_input'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    // divider and line are typed as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // tv_delete, tv_edit and sendbutton have no field and are looked up only to carry a listener.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'detete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.detete(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.edit(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sendbutton, "method 'sendSolution'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendSolution(v);
        }
      });
  }
  /**
   * Nulls each injected field but leaves the click listeners on their views, and those listeners
   * still capture target.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.img_header = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.img_picture = null;
    target.ll_content = null;
    target.takeapicture = null;
    target.et_input = null;
    target.tv_down = null;
    target.rl_input_root = null;
    target.tv_input = null;
    target.rl_loading = null;
    target.divider = null;
    target.line = null;
  }
}
