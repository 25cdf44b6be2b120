/*
 * Lets another view act as the reply button. A click on it calls performClick on the holder's
 * qReply view, so qReply's own click listener, with its sound and accessibility handling, runs as
 * if it had been tapped.
 */
package com.dralera.android.fragment;

import android.view.View;

/**
 * 回答按钮的监听接口
 *
 */
class ReplyClickListener implements View.OnClickListener {

    final CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder;

    final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;

    ReplyClickListener(CommunityModuleFragment$AskParallaxRecyclerAdapter adapter,
                       CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.qReply.performClick();
    }
}
