/*
 * Closes the photo preview of the given AnswerExperienceFragment whenever the photo is tapped,
 * whatever the tap coordinates.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerExperienceTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
  final AnswerExperienceFragment fragment;

  AnswerExperienceTapListener(AnswerExperienceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    fragment.hidePhotoPreview();
  }
}
