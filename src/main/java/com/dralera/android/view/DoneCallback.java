/*
 * Single-method completion callback; PopupDismissListener calls it after a LoadingDialog closes.
 */
package com.dralera.android.view;

public interface DoneCallback {
  void onDone();
}
