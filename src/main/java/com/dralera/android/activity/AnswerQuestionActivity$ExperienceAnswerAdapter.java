package com.dralera.android.activity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.CommentListView;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.EntityClickListener;
import unnamed.ImageLoaderHelper;
import unnamed.KemuCatalog;

/**
 * 解析内容列表适配器
 *
 */

class AnswerQuestionActivity$ExperienceAnswerAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    /**
     * The adapter reads solutions, flags and the question directly from this activity rather than
     * keeping its own copy.
     */
    final AnswerQuestionActivity activity;

    AnswerQuestionActivity$ExperienceAnswerAdapter(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * viewType：0 为题目头部，1 为解析，2 为解析下的评论列表
     */
    public AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder createHolder(ViewGroup parent,
            int viewType) {

        // For a view type outside 0 to 2 the holder returned is null.
        View v;
        AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder mHolder = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.include_expend_layout, parent, false);
                mHolder = new AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder(this, v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_answer_question, parent, false);
                mHolder = new AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder(this, v);
                break;
            case 2:
                // The comment-list row is built in code, not inflated.
                v = new CommentListView(activity);
                mHolder = new AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder(this, v);
                break;
        }
        return mHolder;
    }

    public void bindHolder(AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder,
            int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1: {
                // Example: position 5 is solution 2, and position 6 in case 2 below is also
                // solution 2.
                int i = (position - 1) / 2;
                final Comment solution = activity.solutions.get(i);
                final boolean isCurrentUser = activity.isCurrentUser(solution.getUserCode());
                holder.itemView.setOnClickListener(new ReportOrHomeClickListener(this, isCurrentUser,
                        solution, i));
                if (TextUtils.isEmpty(solution.getContent())) {
                    holder.answercontent.setVisibility(View.GONE);
                } else {
                    holder.answercontent.setVisibility(View.VISIBLE);
                    holder.answercontent.setText(solution.getContent());
                }
                // Once any solution is accepted, no accept buttons are shown and only the accepted
                // solution gets the solver mark.
                if (activity.hasAcceptedAnswer) {
                    holder.accept.setVisibility(View.GONE);
                    holder.accept.setOnClickListener(null);
                    if (solution.isAccepted()) {
                        holder.solver.setVisibility(View.VISIBLE);
                    } else {
                        holder.solver.setVisibility(View.GONE);
                    }
                } else {
                    holder.solver.setVisibility(View.GONE);
                    // 只有提问者可以采纳别人的解析
                    if (!activity.isCurrentUser(solution.getUserCode())
                            && activity.isCurrentUser(activity.question.getUserCode())) {
                        holder.accept.setVisibility(View.VISIBLE);
                        holder.accept.setOnClickListener(new AcceptSolutionClickListener(
                                activity, i));
                    } else {
                        holder.accept.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.isEmpty(solution.getImgUrl())) {
                    holder.answerimage.setVisibility(View.GONE);
                } else {
                    holder.answerimage.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayAvatar(
                            holder.answerimage,
                            ImageLoaderHelper.buildCropUrl(solution.getImgUrl(),
                                    activity.imageWidth, activity.imageHeight));
                    holder.answerimage.setOnClickListener(new ShowImageListener(this, holder,
                            solution));
                }
                ImageLoaderHelper.displayHeadIcon(holder.headicon,
                        solution.getHeadIcon());
                holder.headicon.setOnClickListener(new EntityClickListener(
                        solution));
                holder.username.setText(solution.getUserName());
                holder.answertime.setText(solution.getTime());
                holder.reply.setOnClickListener(new ReplyClickListener(this, isCurrentUser,
                        i, solution));
                holder.zan.setText(solution.getZan());
                // The liked state picks both the icon and the text colour.
                Drawable icon = activity.getResources().getDrawable(
                        solution.isZan() ? R.drawable.ic_zan_pressed
                                : R.drawable.ic_zan_normal);
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(
                        icon, null, null, null);
                holder.zan.setTextColor(activity.getResources().getColor(
                        solution.isZan() ? R.color.text_blur_color
                                : R.color.text_color_lv3));
                holder.zan.setOnClickListener(new ZanClickListener(this, isCurrentUser, i,
                        holder));
                break;
            }
            case 2: {
                int i = (position - 2) / 2;
                final Comment solution = activity.solutions.get(i);
                ArrayList<Comment> comments = solution.getComments();
                // A solution without comments hides its row instead of leaving it empty.
                if (comments != null && comments.size() > 0) {
                    holder.contentView.setComments(solution);
                    holder.contentView.setOnReplyItemClickListener(new ReplyOptionListener(
                            this, i,
                            position));
                } else {
                    holder.contentView.hide();
                }
                break;
            }
            case 0:

                String content = activity.question.getContent();
                // "已解决" is covered by an ImageSpan that draws solvedIcon at 45dp by 20dp. The
                // drawable needs its bounds set here, or it takes no space.
                if (activity.hasAcceptedAnswer) {
                    SpannableString builder = SpannableString
                            .valueOf("已解决" + "  " + content);
                    activity.solvedIcon.setBounds(0, 0, (int) activity.iconWidth, (int) activity.iconHeight);
                    builder.setSpan(new ImageSpan(activity.solvedIcon, ImageSpan.ALIGN_BASELINE), 0,
                            "已解决".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.qcontent.setText(builder);
                } else {
                    holder.qcontent.setText(content);
                }
                // The listener is cleared and the layout collapsed, so a rebound header always
                // starts closed.
                holder.expandablelayout.setOnOnExpandableClickListener(null);
                if (holder.expandablelayout.isExpanded()) {
                    holder.quicklook.setCompoundDrawablesWithIntrinsicBounds(
                            activity.getResources().getDrawable(R.drawable.chakan), null, null,
                            null);
                    holder.quicklook.setText("查看原题");
                    holder.expandablelayout.collapse();
                }
                holder.quicklook.setOnClickListener(new ToggleQuickLookListener(this, holder));
                // The solutions total is a string. Exactly "0" hides the count bar and, below,
                // shows the empty state.
                if (!"0".equals(activity.question.getSolutionsTotal())) {
                    holder.ll_top.setVisibility(View.VISIBLE);
                    holder.tv_comments_count2
                            .setText("回答（" + activity.question.getSolutionsTotal() + "）");
                } else {
                    holder.ll_top.setVisibility(View.GONE);
                }
                // The page calls back into the activity through the "android" object, for example
                // getNextQuestionId and isNightMode.
                holder.tifenwebview.addJavascriptInterface(activity, "android");
                List<NameValuePair> params = new LinkedList<NameValuePair>();
                params.add(new BasicNameValuePair("item", activity.getNextQuestionId()));
                holder.tifenwebview.loadPageWithParams("test_light.html", params);
                holder.expandablelayout.setOnClickListener(new RefreshClickListener(this));
                holder.kemu.setText(KemuCatalog.getKemuLabel(activity.kemuType));
                holder.qtime.setText(activity.question.getTime());
                holder.tv_comments_count.setText(activity.question.getSolutionsTotal());

                ImageLoaderHelper.displayHeadIcon(holder.qheadicon, activity.question.getHeadIcon());
                holder.qheadicon.setOnClickListener(new EntityClickListener(activity.question));
                holder.qusername.setText(activity.question.getUserName());
                // The string "null" is treated the same as having no image.
                if (TextUtils.isEmpty(activity.question.getImgUrl())
                        || "null".equals(activity.question.getImgUrl())) {
                    holder.qimage.setVisibility(View.GONE);
                } else {
                    holder.qimage.setVisibility(View.VISIBLE);
                    // The header shows smallPictureUrl from the extras, not the question's own
                    // image URL.
                    ImageLoaderHelper.displayAvatar(holder.qimage, activity.smallPictureUrl);
                    holder.qimage.setOnClickListener(new OpenPictureListener(this));
                }
                if ("0".equals(activity.question.getSolutionsTotal())) {
                    holder.rl_no_comments.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_no_comments.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header plus two rows per solution, e.g. 3 solutions give 7 rows.
        return 1 + activity.solutions.size() * 2;
    }

    // 第0项为题目，奇数项为解析，偶数项为解析下的评论
    @Override
    public int getItemViewType(int position) {

        return position == 0 ? 0 : position % 2 == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder vh, int position) {
        bindHolder((AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder) vh, position);

    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }
}
