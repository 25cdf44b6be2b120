/*
 * Acts on the photo-source dialog, but only at position 3. There, the camera label stores the
 * capture Uri in cameraUri and uses request code 100, and the album label uses request code 101.
 * Other labels leave the dialog open.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;

import unnamed.DialogActionListener;
import unnamed.PhotoPicker;
import unnamed.ShelfDialog;

class PhotoSourceCallback implements DialogActionListener {
    final AnswerQuestionActivity activity;
    final ShelfDialog dialog;

    PhotoSourceCallback(AnswerQuestionActivity activity, ShelfDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @TargetApi(19)
    public void onAction(int position, String label) {
        if(position == 3) {
            if("拍照".equals(label)) {
                this.dialog.dismiss();
                this.activity.cameraUri = PhotoPicker.takePhoto(this.activity, this.activity.newPhotoFile(), 100);
            } else if("相册".equals(label)) {
                this.dialog.dismiss();
                PhotoPicker.pickFromAlbum(this.activity, 101);
            }
        }

    }
}
