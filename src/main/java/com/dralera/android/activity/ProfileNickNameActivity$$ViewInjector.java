/*
 * Binds the nickname screen's toolbar and text field to the activity's fields by view id, and
 * clears both references again on reset.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ProfileNickNameActivity$$ViewInjector<T extends com.dralera.android.activity.ProfileNickNameActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // source layout, and castView then checks that the view has the field's type.
    view = finder.findRequiredView(source, R.id.profile_nickname_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.profile_nickname_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
  }

  /**
   * Nulls both fields so the activity holds no views once unbound.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.et_username = null;
  }
}
