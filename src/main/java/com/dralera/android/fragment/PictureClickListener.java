/*
 * Opens PictureViewActivity for a picture in the community list. The full image URL is passed as
 * "pic_url" and the small one as "pic_small_url", and the activity is started from the adapter's
 * fragment.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.PictureViewActivity;

class PictureClickListener implements View.OnClickListener {

    final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;

    final String url, smallUrl;

    PictureClickListener(CommunityModuleFragment$AskParallaxRecyclerAdapter adapter,
                         String url,
                         String smallUrl) {
        this.adapter = adapter;
        this.url = url;
        this.smallUrl = smallUrl;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(adapter.fragment.getActivity(),
                PictureViewActivity.class);
        it.putExtra("pic_url", url);
        it.putExtra("pic_small_url", smallUrl);
        adapter.fragment.startActivity(it);
    }
}
