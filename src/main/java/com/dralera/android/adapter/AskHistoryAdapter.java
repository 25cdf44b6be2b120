/*
 * Shows the user's asked questions in a RecyclerView, binding each Comment into an
 * item_community_my_ask row. Timu items put their content in the title view and hide the content
 * view, while other items show a title in the title view and the body below it. In both cases a
 * solved icon and a picture icon are added as image spans over placeholder text. The reply view
 * opens the detail screen through AskHistoryItemClickListener, a row tap forwards to it, and a
 * long press starts the question delete flow that removes the entry from this shared list.
 */
package com.dralera.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
 * ask history adapter
 */
public class AskHistoryAdapter extends RecyclerView.Adapter<ViewHolder4AskHistory> {
    /**
     * Read by the click listeners in this package to start detail screens.
     */
    Activity activity;
    /**
     * Receives the delete success or failure reported by DeleteProblemResponseHandler.
     */
    CommunityCallback listener;
    /**
     * The same list instance is handed to each AskHistoryLongClickListener, whose delete handler
     * removes entries from it.
     */
    private ArrayList<Comment> entities;
    /**
     * A single drawable per icon is shared by all rows, with bounds reset before each ImageSpan is
     * made.
     */
    private Drawable pictureIcon;
    private float pictureSize;
    private float solvedHeight;
    private float solvedWidth;
    private Drawable solvedIcon;

    public AskHistoryAdapter(ArrayList<Comment> entities, Activity activity, CommunityCallback listener) {
        this.activity = activity;
        this.entities = entities;
        this.listener = listener;
        this.pictureIcon = this.activity.getResources().getDrawable(R.drawable.ic_picture_tip);
        // Sizes are converted from dp once per adapter: 18 dp square for the picture icon and 45
        // by 20 dp for the solved icon, e.g. 36 px and 90 by 40 px at density 2.0.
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
    public ViewHolder4AskHistory onCreateViewHolder(ViewGroup viewGroup, int position) {

        // Uses the same row layout as the answer list; attachToRoot is false since RecyclerView
        // attaches the view.
        View view = LayoutInflater.from(this.activity).inflate(
                R.layout.item_community_my_ask, viewGroup, false);
        ViewHolder4AskHistory vh = new ViewHolder4AskHistory(view);
        return vh;
    }

    /**
     * bind ViewHolder
     */
    @Override
    public void onBindViewHolder(final ViewHolder4AskHistory holder, final int position) {
        Comment question = entities.get(position);

        // 1.设置时间
        holder.qTime.setText(question.getTime());

        // 2.设置标签、图片和内容，题目和经验不同处理
        if ("timu".equals(question.getProblemType())) {
            // Visibility is set in both branches because a recycled holder may last have been
            // bound to the other item type.
            holder.tv_title.setVisibility(View.VISIBLE); // 展示
            holder.qContent.setVisibility(View.GONE); // 隐藏

            // Timu items label the row with getKemu() and show getContent() as the title text.
            holder.qTag.setText(question.getKemu());
            boolean hasImg;
            // A null or empty image URL counts as no image.
            hasImg = !TextUtils.isEmpty(question.getImgUrl());
            String content = question.getContent();//原始内容
            if (question.isSolved()) {
                // Text layout: solved label, two spaces, content, then a space and a two-character
                // placeholder if there is an image.
                String sc = "已解决";
                if (hasImg)
                    sc = sc + "  " + content + " 图片";
                else
                    sc = sc + "  " + content;
                SpannableString spanText = SpannableString.valueOf(sc);
                // The solved icon covers the three label characters at 45 by 20 dp.
                solvedIcon.setBounds(0, 0, (int) solvedWidth, (int) solvedHeight);
                ImageSpan span = new ImageSpan(solvedIcon, ImageSpan.ALIGN_BASELINE);
                spanText.setSpan(span, 0, "已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (hasImg) {
                    this.pictureIcon.setBounds(0, 0, (int)this.pictureSize, (int)this.pictureSize);
                    span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
                    // Offset = label length 3 + 2 spaces + content length + 1 space; for content
                    // "abc" that is 9, and the span runs to the text end at 11.
                    spanText.setSpan(span, "已解决".length()+2 + content.length() +1,
                            sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv_title.setText(spanText);
            } else {
                if (hasImg) {
                    String sc = content + " 图片"; // 添加占位
                    SpannableString spanText = SpannableString.valueOf(sc);
                    this.pictureIcon.setBounds(0, 0, (int) this.pictureSize, (int) this.pictureSize);
                    ImageSpan span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
                    // Only the placeholder is replaced: content "abc" becomes "abc", a space and
                    // the placeholder, with the span from 4 to 6.
                    spanText.setSpan(span, content.length() + 1,
                            sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_title.setText(spanText);
                } else {
                    holder.tv_title.setText(content);
                }
            }

        }
        else {
            // Non-timu items show both views, the title line and the body text.
            holder.tv_title.setVisibility(View.VISIBLE); // 展示
            holder.qContent.setVisibility(View.VISIBLE); // 展示

            // 1. 文字标题
            String title = question.getTitle();
            //2. 设置图片
            boolean hasImg;
            hasImg = !TextUtils.isEmpty(question.getImgUrl());
            //4. 文字标题
            if (question.isSolved()) {
                // Same construction as the timu branch, but built from the title instead of the
                // content.
                String sc = "已解决";
                if(hasImg)
                    sc = sc + "  " + title + " 图片";
                else
                    sc = sc + "  " + title;
                SpannableString spanText = SpannableString.valueOf(sc);
                solvedIcon.setBounds(0, 0, (int) solvedWidth, (int) solvedHeight);
                ImageSpan span = new ImageSpan(solvedIcon, ImageSpan.ALIGN_BASELINE);
                spanText.setSpan(span, 0, "已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (hasImg) {
                    this.pictureIcon.setBounds(0, 0, (int)this.pictureSize, (int)this.pictureSize);
                    span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
                    // For a title of length n the picture span starts at n + 6 and ends at n + 8.
                    spanText.setSpan(span, "已解决".length()+2 + title.length() +1,
                            sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv_title.setText(spanText);
            } else {
                //图片描述
                if (hasImg) {
                    String sc = title + " 图片"; // 添加占位
                    SpannableString spanText = SpannableString.valueOf(sc);
                    this.pictureIcon.setBounds(0, 0, (int) this.pictureSize, (int) this.pictureSize);
                    ImageSpan span = new ImageSpan(pictureIcon, ImageSpan.ALIGN_BASELINE);
                    // The picture span starts at the title length plus one.
                    spanText.setSpan(span, title.length() + 1,
                            sc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_title.setText(spanText);
                } else {
                    holder.tv_title.setText(title);
                }
            }
            // The body is set as plain text without spans, and the tag comes from getTag() rather
            // than getKemu().
            holder.qContent.setText(question.getContent());
            holder.qTag.setText(question.getTag());
        }
        // 3.设置回复
        holder.qReply.setText(question.getSolutionsTotal());

        // 4.给条目设置监听，跳转到回答页面
        holder.qReply.setOnClickListener(new AskHistoryItemClickListener(this, question, position));
        // Tapping the row forwards to the reply view's listener; the long-press listener set next
        // captures the same position, renewed when notifyDataSetChanged rebinds the rows.
        holder.itemView.setOnClickListener(new AskHistoryReplyClickListener(this, holder));

        // 5.长按删除提问
        holder.itemView.setOnLongClickListener(new AskHistoryLongClickListener(this, this.activity, this, entities, position));

    }

    @Override
    public int getItemCount() {
        // Counts the shared list live, so deleted entries drop out after the refresh.
        return entities.size();
    }

}
