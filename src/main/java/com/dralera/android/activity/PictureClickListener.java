/*
 * Opens PictureViewActivity for the image attached to a question.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.entity.Comment;

class PictureClickListener implements View.OnClickListener {

    final AskQuestionAdapter adapter;
    final Comment question;

    PictureClickListener(AskQuestionAdapter adapter, Comment question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PictureViewActivity.class);
        intent.putExtra("pic_url", question.getImgUrl());
        // Both the full and the small URL extras get the same image URL, so the viewer receives
        // the original image for both.
        intent.putExtra("pic_small_url", question.getImgUrl());
        adapter.activity.startActivity(intent);
    }
}
