/*
 * Opens the detail screen for one entry of the community list. A crop URL is built from the
 * entry's image URL and the fragment's screenWidth and imageHeight. For type "timu" the entry
 * opens AnswerQuestionActivity with request code 258; any other type opens
 * AnswerExperienceActivity with 259. The result comes back to the fragment's onActivityResult, and
 * the request code tells which screen it came from.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.entity.Comment;

import unnamed.ImageLoaderHelper;

class QuestionClickListener implements View.OnClickListener {

    final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;

    final Comment entity;

    final String type;

    final int index;

    QuestionClickListener(CommunityModuleFragment$AskParallaxRecyclerAdapter adapter,
                          Comment entity,
                          String type,
                          int index) {
        this.adapter = adapter;
        this.entity = entity;
        this.type = type;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String smallUrl = ImageLoaderHelper.buildCropUrl(
                entity.getImgUrl(),
                adapter.fragment.screenWidth,
                adapter.fragment.imageHeight
        );
        // The constant is compared first, so a null type goes to the else branch instead of
        // throwing.
        if ("timu".equals(type)) {
            Intent it = new Intent(adapter.fragment.getActivity(),
                    AnswerQuestionActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("qtime", entity);
            // The list index travels as "index-tag" here, while the other branch stores it in the
            // entity with setPosition before the entity is serialized.
            b.putInt("index-tag", index);
            b.putString("pic_small_url", smallUrl);
            it.putExtras(b);
            adapter.fragment.startActivityForResult(it, 258);
        } else {
            entity.setPosition(index);
            Intent it = new Intent(adapter.fragment.getActivity(),
                    AnswerExperienceActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("q-answer-tag", entity);
            b.putString("pic_small_url", smallUrl);
            it.putExtras(b);
            adapter.fragment.startActivityForResult(it, 259);
        }
    }
}
