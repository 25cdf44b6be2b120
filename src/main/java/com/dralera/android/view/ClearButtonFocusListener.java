/*
 * Shows the clear icon of a CleanableEditText only while the field has focus and holds at least
 * one character. For example, focusing on "ab" shows it, and focusing on empty text or losing
 * focus hides it.
 */
package com.dralera.android.view;

import android.view.View;

class ClearButtonFocusListener implements View.OnFocusChangeListener {
  final CleanableEditText editText;

  ClearButtonFocusListener(CleanableEditText cleanableEditText) {
    editText = cleanableEditText;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The focus state is stored on the edit text so its other code can read it.
    editText.focused = hasFocus;
    if (editText.focused) {
      boolean isVisible = (editText.getText().toString().length() < 1) ? false : true;
      editText.setClearDrawableVisible(isVisible);
    } else {
      editText.setClearDrawableVisible(false);
    }
  }
}
