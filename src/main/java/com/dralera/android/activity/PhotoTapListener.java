/*
 * Closes the activity's photo viewer on any tap on the photo, ignoring the tap coordinates.
 */
package com.dralera.android.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final AnswerQuestionActivity activity;

    PhotoTapListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.activity.closePhotoViewer();
    }
}
