/*
 * Binds BindPhoneActivity's nine view fields to their layout ids: inject finds each required view
 * in source and casts it onto the target, and reset sets all nine back to null. Each quoted string
 * names the field in the error raised when that view is missing.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> implements Injector<T> {
  /**
   * Each pair of lines finds one view and casts it to the declared type of its field.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_vaild_code, "field 'input_vaild_code'");
    target.input_vaild_code = finder.castView(view, R.id.input_vaild_code, "field 'input_vaild_code'");
    view = finder.findRequiredView(source, R.id.btnresend, "field 'btnresend'");
    target.btnresend = finder.castView(view, R.id.btnresend, "field 'btnresend'");
    view = finder.findRequiredView(source, R.id.vaild_code, "field 'vaild_code'");
    target.vaild_code = finder.castView(view, R.id.vaild_code, "field 'vaild_code'");
    view = finder.findRequiredView(source, R.id.phone_numble, "field 'phone_numble'");
    target.phone_numble = finder.castView(view, R.id.phone_numble, "field 'phone_numble'");
    // Here the field name differs from the id: phoneno_layout comes from R.id.phont_layout, and
    // below, phone_input_numble comes from R.id.phone_input.
    view = finder.findRequiredView(source, R.id.phont_layout, "field 'phoneno_layout'");
    target.phoneno_layout = finder.castView(view, R.id.phont_layout, "field 'phoneno_layout'");
    view = finder.findRequiredView(source, R.id.vaild_layout, "field 'vaild_layout'");
    target.vaild_layout = finder.castView(view, R.id.vaild_layout, "field 'vaild_layout'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phone_input_numble'");
    target.phone_input_numble = finder.castView(view, R.id.phone_input, "field 'phone_input_numble'");
    view = finder.findRequiredView(source, R.id.phone_login_btn, "field 'phone_login_btn'");
    target.phone_login_btn = finder.castView(view, R.id.phone_login_btn, "field 'phone_login_btn'");
    view = finder.findRequiredView(source, R.id.bindphone_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.bindphone_toolbar, "field 'mToolBar'");
  }

  /**
   * Clears every binding so the target holds no views afterwards; a field added to inject needs a
   * matching line here.
   */
  @Override public void reset(T target) {
    target.input_vaild_code = null;
    target.btnresend = null;
    target.vaild_code = null;
    target.phone_numble = null;
    target.phoneno_layout = null;
    target.vaild_layout = null;
    target.phone_input_numble = null;
    target.phone_login_btn = null;
    target.mToolBar = null;
  }
}
