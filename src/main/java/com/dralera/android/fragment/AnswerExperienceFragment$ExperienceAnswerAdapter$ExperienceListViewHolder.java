/*
 * Holds the views of one row in the answer list and covers three kinds of row. For a
 * CommentListView row it keeps that view in commentsView and injects nothing, so every injected
 * field stays null. For an inflated header or answer layout it injects the optional fields and
 * leaves commentsView null.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.view.CommentListView;
import com.telvivia.apptifen2016.R;

class AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder extends RecyclerView.ViewHolder {
  @InjectView(R.id.qHead)
  @Optional
  ImageView qHead;

  @InjectView(R.id.qName)
  @Optional
  TextView qName;

  @InjectView(R.id.qTime)
  @Optional
  TextView qTime;

  @InjectView(R.id.qTitle)
  @Optional
  TextView qTitle;

  @InjectView(R.id.qContent)
  @Optional
  TextView qContent;

  @InjectView(R.id.qImage)
  @Optional
  ImageView qImage;

  @InjectView(R.id.qTag)
  @Optional
  TextView qTag;

  @InjectView(R.id.tv_comments_count)
  @Optional
  TextView tv_comments_count;

  @InjectView(R.id.tv_comments_count2)
  @Optional
  TextView tv_comments_count2;

  @InjectView(R.id.ll_bottom)
  @Optional
  LinearLayout ll_bottom;

  @InjectView(R.id.rl_no_comments)
  @Optional
  RelativeLayout rl_no_comments;

  @InjectView(R.id.qReply)
  @Optional
  TextView qReply;

  @InjectView(R.id.qAccept)
  @Optional
  Button qAccept;

  @InjectView(R.id.qStatus)
  @Optional
  ImageView qStatus;

  @InjectView(R.id.zan)
  @Optional
  TextView zan;

  @InjectView(R.id.layout_content)
  @Optional
  View layout_content;

  /**
   * Set only for comment rows; it is null for header and answer rows.
   */
  CommentListView commentsView;

  final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;

  /**
   * Whether commentsView or the injected fields get filled depends only on the runtime type of
   * itemView. The adapter must therefore create comment rows with a CommentListView and all other
   * rows from inflated layouts.
   */
  public AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder(AnswerExperienceFragment$ExperienceAnswerAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    // The comment rows are plain CommentListView instances without injectable children.
    if (itemView instanceof CommentListView) {
      this.commentsView = (CommentListView) itemView;
    } else {
      ButterKnife.inject(this, itemView);
    }
  }
}
