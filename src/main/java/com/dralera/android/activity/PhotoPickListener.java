/*
 * Starts taking or picking an image for the edit screen from a ShelfDialog choice. Only action 3
 * does anything, and the tag then chooses camera capture (request code 100) or gallery picking
 * (request code 101).
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.os.Build;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.PhotoPicker;

class PhotoPickListener implements DialogActionListener {
    final EditActivity editActivity;
    final ShelfDialog dialog;

    PhotoPickListener(EditActivity editActivity, ShelfDialog dialog) {
        this.editActivity = editActivity;
        this.dialog = dialog;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onAction(int which, String tag) {
        if (which == 3) {
            dialog.dismiss();
            // Clears the previous image path before a new source is chosen.
            editActivity.imagePath = null;
            if ("拍照".equals(tag)) {
                // The Uri for the camera output is kept on the activity so it is available when
                // the result returns.
                editActivity.imageUri = PhotoPicker.takePhoto(editActivity, editActivity.getImageFile(), 100);
            } else if ("相册".equals(tag)) {
                PhotoPicker.pickFromGallery(editActivity, 101);
            }
        }
    }
}
