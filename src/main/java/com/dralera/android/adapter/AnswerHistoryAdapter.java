/*
 * Shows a user's answer history in a RecyclerView by binding each Comment of the supplied list
 * into an item_community_my_ask row with its tag, time, content and reply count. Accepted answers
 * get a solved icon drawn over a leading label, and answers with an image get a picture icon
 * appended to the content, both as ImageSpans. A tap on the reply view or on the row opens a
 * detail screen through AnswerHistoryItemClickListener. A long press starts the delete flow, whose
 * response handler removes the entry from this same list and refreshes the adapter.
 */
package com.dralera.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.CommunityCallback;

/**
 * answer history adapter
 */
public class AnswerHistoryAdapter extends RecyclerView.Adapter<ViewHolder4AnswerHistory> {
    /**
     * Read directly by the click listeners in this package to launch detail screens for a result.
     */
    Activity activity;
    /**
     * Told by the delete response handler whether a delete succeeded or failed.
     */
    CommunityCallback listener;
    /**
     * Shared by reference with each AnswerHistoryLongClickListener, so a successful delete removes
     * the row's entry from this same list.
     */
    private ArrayList<Comment> entities;
    /**
     * One drawable instance serves every row; its bounds are set again on each bind before it is
     * wrapped in a new ImageSpan.
     */
    private Drawable pictureIcon;
    private float pictureSize;
    private float solvedWidth;
    private float solvedHeight;
    private Drawable solvedIcon;

    public AnswerHistoryAdapter(ArrayList<Comment> entities, Activity activity, CommunityCallback listener) {
        this.activity = activity;
        this.entities = entities;
        this.listener = listener;
        this.pictureIcon = this.activity.getResources().getDrawable(R.drawable.ic_picture_tip);
        // Icon sizes are given in dp and converted to pixels once; at a density of 2.0 the picture
        // icon is 36 px square and the solved icon 90 by 40 px.
        this.pictureSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                this.activity.getResources().getDisplayMetrics());
        solvedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                this.activity.getResources().getDisplayMetrics());
        solvedIcon = this.activity.getResources().getDrawable(R.drawable.ic_solved);
        solvedWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                this.activity.getResources().getDisplayMetrics());
    }

    /**
     * create ViewHolder
     */
    @Override
    public ViewHolder4AnswerHistory onCreateViewHolder(ViewGroup viewGroup, int position) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.activity).inflate(
                R.layout.item_community_my_ask, viewGroup, false);
        ViewHolder4AnswerHistory vh = new ViewHolder4AnswerHistory(view);
        return vh;
    }

    /**
     * bind ViewHolder
     */
    @Override
    public void onBindViewHolder(final ViewHolder4AnswerHistory holder, final int position) {
        Comment question = entities.get(position);
        // 1.设置标签
        if ("timu".equals(question.getProblemType())) {
            // For the timu problem type the tag shows getKemu(); every other type, including a
            // null type, shows getTag().
            holder.qTag.setText(question.getKemu());
        } else {
            holder.qTag.setText(question.getTag());
        }

        // 2.设置时间
        holder.qTime.setText(question.getTime());

        // The title view is not used in this list, so it is hidden on every bind, recycled holders
        // included.
        holder.tv_title.setVisibility(View.GONE);

        //3. 设置图片
        boolean hasImg;
        // A null or empty image URL means no picture icon.
        hasImg = !TextUtils.isEmpty(question.getImgUrl());
        //5. 设置内容
        String content = question.getContent();
        // 已采纳的回答
        if (question.isAccepted()) {
            // The text is the solved label, two spaces and the content, plus a space and a
            // two-character placeholder when there is an image; that placeholder is what the
            // picture span later covers.
            String sc = "已解决";
            if(hasImg){
                sc = sc + "  "+content+" 图片";
            }else{
                sc = sc + "  " + content;
            }
            SpannableStringBuilder spanText = SpannableStringBuilder.valueOf(sc);
            // The solved icon replaces the first three characters, the length of the label, and is
            // sized 45 by 20 dp rather than square.
            solvedIcon.setBounds(0, 0, (int)solvedWidth, (int)solvedHeight);
            ImageSpan imageSpan = new ImageSpan(solvedIcon, ImageSpan.ALIGN_BASELINE);
            spanText.setSpan(imageSpan, 0, "已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (hasImg) {
                this.pictureIcon.setBounds(0, 0, (int)this.pictureSize, (int)this.pictureSize);
                ImageSpan span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
                // The picture span starts after label, two spaces, content and one space; for
                // content "abc" the text is 11 characters long and the span covers 9 to 11, the
                // placeholder.
                spanText.setSpan(span, "已解决".length()+2 + content.length() +1,
                        sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.qContent.setText(spanText);
        }else if(hasImg){
            // Without the solved label the placeholder starts right after the content and a space,
            // so content "abc" gives a span from 4 to 6.
            String sc = content + " 图片";
            SpannableString spanText = SpannableString.valueOf(sc);
            this.pictureIcon.setBounds(0, 0, (int) this.pictureSize, (int) this.pictureSize);
            ImageSpan span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
            spanText.setSpan(span, content.length()+ 1,
                    sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.qContent.setText(spanText);
        }else{
            holder.qContent.setText(content);
        }


        // 3.设置回复
        holder.qReply.setText(question.getSCommentsTotal());

        // 4.给条目设置监听，跳转到回答页面
        holder.qReply.setOnClickListener(new AnswerHistoryItemClickListener(this, question, position));
        // A tap anywhere on the row is forwarded to the reply view, so both run the same item
        // click listener; the long-press listener set next captures this bind's position, which is
        // renewed when notifyDataSetChanged rebinds the rows.
        holder.itemView.setOnClickListener(new AnswerHistoryReplyClickListener(this, holder));

        // 5.长按删除回答
        holder.itemView.setOnLongClickListener(new AnswerHistoryLongClickListener(this, this.activity, this, entities, position));

    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so entries removed by a delete drop out of the count.
        return entities.size();
    }

}
