/*
 * Acts on the photo-source dialog for MySolutionActivity. Only action 3 does anything: it
 * dismisses the dialog and clears any earlier imagePath. It then matches the button text either to
 * take a camera photo into a new image file (request code 100, keeping the returned Uri in
 * cameraUri) or to pick from the album (request code 101).
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.PhotoPicker;

class MySolutionPhotoPickerListener implements DialogActionListener {
	final MySolutionActivity activity;
	final ShelfDialog dialog;

	MySolutionPhotoPickerListener(MySolutionActivity activity, ShelfDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	@TargetApi(value=19)
	public void onAction(int which, String text) {
		if(which == 3) {
			this.dialog.dismiss();
			this.activity.imagePath = null;
			if("拍照".equals(text)) {
				this.activity.cameraUri = PhotoPicker.takePhoto(this.activity, this.activity.createImageFile(), 100);
			}
			else if("相册".equals(text)) {
				PhotoPicker.pickFromAlbum(this.activity, 101);
			}
		}

	}
}
