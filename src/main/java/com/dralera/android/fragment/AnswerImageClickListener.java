/*
 * Opens the photo preview for an answer image, passing the clicked view, the drawable the holder
 * currently shows and the full image URL.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerImageClickListener implements View.OnClickListener {

    private final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;
    private final AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder;
    final String imageUrl;

    AnswerImageClickListener(AnswerExperienceFragment$ExperienceAnswerAdapter adapter,
                             AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder,
                             String imageUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // The drawable is read at click time, so the preview starts from whatever the holder
        // displays then.
        adapter.fragment.showPhotoPreview(v, holder.qImage.getDrawable(), imageUrl);
    }
}
