/*
 * Starts a camera capture or an album pick when the photo dialog reports action tag 3, after
 * clearing the previously chosen picture path.
 */
package com.dralera.android.fragment;

import unnamed.DialogActionListener;
import unnamed.PhotoPicker;
import unnamed.ShelfDialog;

class PhotoChoiceListener implements DialogActionListener {
    final ShelfDialog dialog;
    final AnswerExperienceFragment fragment;

    PhotoChoiceListener(AnswerExperienceFragment fragment, ShelfDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int actionTag, String choice) {
        // Other tags are ignored and leave the dialog open.
        if (actionTag == 3) {
            dialog.dismiss();
            fragment.picturePath = null;
            if ("拍照".equals(choice)) {
                // The Uri from the capture is kept in cameraUri, and request codes 100 and 101
                // keep the two results apart.
                fragment.cameraUri = PhotoPicker.takePhoto(fragment.getActivity(), fragment.createPhotoFile(), 100);
            } else if ("相册".equals(choice)) {
                PhotoPicker.pickFromAlbum(fragment.getActivity(), 101);
            }
        }
    }
}
