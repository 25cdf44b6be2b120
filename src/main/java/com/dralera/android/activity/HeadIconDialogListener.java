/*
 * Handles the choice made in the head-icon source dialog, and every branch dismisses the dialog
 * first. Position 1 opens the album picker with request code 101, and any other position starts
 * the camera with request code 100. Only the camera branches store the returned uri in the
 * activity's photoUri.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.PhotoPicker;
import unnamed.ShelfDialog;

class HeadIconDialogListener implements DialogActionListener {
  final PersonalDetailsActivity activity;
  final ShelfDialog dialog;

  HeadIconDialogListener(PersonalDetailsActivity activity, ShelfDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onAction(int position, String label) {
    switch (position) {
      case 1:
        dialog.dismiss();
        PhotoPicker.pickFromAlbum(activity, 101);
        break;
      case 2:
        dialog.dismiss();
        activity.photoUri = PhotoPicker.takePhoto(activity, 100);
        break;
      default:
        dialog.dismiss();
        activity.photoUri = PhotoPicker.takePhoto(activity, 100);
        break;
    }
  }
}
