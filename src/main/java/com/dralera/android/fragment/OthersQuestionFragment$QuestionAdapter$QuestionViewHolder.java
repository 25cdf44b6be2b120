/*
 * Holds the views of one question row together with the adapter that created it. ButterKnife fills
 * the views from the row while the holder is constructed. Every view field is @Optional, so a
 * field whose id is missing from the row stays null.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.apptifen2016.R;

class OthersQuestionFragment$QuestionAdapter$QuestionViewHolder
  extends RecyclerView.ViewHolder
{
  @InjectView(R.id.img_header)
  @Optional
  ImageView img_header;
  @InjectView(R.id.tv_content)
  @Optional
  TextView tv_content;
  @InjectView(R.id.tv_name)
  @Optional
  TextView tv_name;
  @InjectView(R.id.tv_reply)
  @Optional
  TextView tv_reply;
  @InjectView(R.id.tv_time)
  @Optional
  TextView tv_time;
  final OthersQuestionFragment$QuestionAdapter adapter;
  
  public OthersQuestionFragment$QuestionAdapter$QuestionViewHolder(OthersQuestionFragment$QuestionAdapter paramAdapter, View paramView)
  {
    super(paramView);
    this.adapter = paramAdapter;
    // Runs after super(), so the fields are set before the adapter binds any data.
    ButterKnife.inject(this, paramView);
  }
}
