package com.dralera.android.activity;

import android.view.View;

import uk.co.senab.photoview.j;

class PhotoTapListener implements j {
    final AnswerQuestionActivity activity;

    PhotoTapListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float x, float y) {
        this.activity.closePhotoViewer();
    }
}
