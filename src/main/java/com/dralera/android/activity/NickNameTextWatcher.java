/*
 * Refreshes the nickname screen's options menu after every edit to the watched text. The
 * before-change and on-change callbacks do nothing.
 */
package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NickNameTextWatcher implements TextWatcher {
  final ProfileNickNameActivity activity;

  NickNameTextWatcher(ProfileNickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    this.activity.refreshOptionsMenu();
  }
}
