/*
 * Feeds the fragment's questions list into the RecyclerView. The item count and each row are read
 * straight from that shared list, so the fragment must notify this adapter after every change to
 * it. Each row inflates item_others_question and shows a comment's head icon, name, content,
 * answer count and time. Tapping a row hands that comment to ExperienceClickListener.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;

class OthersQuestionFragment$QuestionAdapter
  extends RecyclerView.Adapter
{
  final OthersQuestionFragment fragment;

  OthersQuestionFragment$QuestionAdapter(OthersQuestionFragment paramOthersQuestionFragment)
  {
    this.fragment = paramOthersQuestionFragment;
  }
  
  @Override
  public int getItemCount()
  {
    // Reads the fragment's list live; no copy is kept.
    return this.fragment.questions.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // The cast holds because createHolder builds every holder this adapter receives.
    bindHolder((OthersQuestionFragment$QuestionAdapter$QuestionViewHolder) paramViewHolder, paramInt);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return createHolder(paramViewGroup, paramInt);
  }
  
  public void bindHolder(OthersQuestionFragment$QuestionAdapter$QuestionViewHolder paramQuestionViewHolder, int paramInt)
  {
    // questions is a LinkedList, so get(position) walks the nodes, and the cost grows with the
    // position.
    Comment localComment = (Comment)this.fragment.questions.get(paramInt);
    ImageLoaderHelper.displayHeadIcon(paramQuestionViewHolder.img_header, localComment.getHeadIcon());
    paramQuestionViewHolder.tv_name.setText(localComment.getUserName());
    paramQuestionViewHolder.tv_content.setText(localComment.getContent());
    // The number and the label are joined before String.valueOf; for example, 3 solutions becomes
    // "3 回答".
    paramQuestionViewHolder.tv_reply.setText(String.valueOf(localComment.getSolutionsTotal() + " 回答"));
    paramQuestionViewHolder.tv_time.setText(localComment.getTime());
    // A new listener is made on every bind, so a recycled row opens the comment it currently
    // shows.
    paramQuestionViewHolder.itemView.setOnClickListener(new ExperienceClickListener(this, localComment));
  }
  
  public OthersQuestionFragment$QuestionAdapter$QuestionViewHolder createHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // Inflated with attachToRoot false; RecyclerView attaches the row itself.
    return new OthersQuestionFragment$QuestionAdapter$QuestionViewHolder(this, LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_others_question, paramViewGroup, false));
  }
}
