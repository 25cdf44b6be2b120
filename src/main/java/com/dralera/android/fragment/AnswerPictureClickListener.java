/*
 * Opens the full picture viewer for the question's image, passing the full URL from the problem
 * and the small URL the fragment keeps.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.PictureViewActivity;

class AnswerPictureClickListener implements View.OnClickListener {

    private final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;

    AnswerPictureClickListener(AnswerExperienceFragment$ExperienceAnswerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), PictureViewActivity.class);
        // Both URLs are read at click time, so they match the problem as last loaded.
        intent.putExtra("pic_url", adapter.fragment.problem.getImgUrl());
        intent.putExtra("pic_small_url", adapter.fragment.picSmallUrl);
        adapter.fragment.startActivity(intent);
    }
}
