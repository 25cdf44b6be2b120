package com.dralera.android.activity;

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
import com.dralera.android.view.ExpandableLayout;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.view.TouchHighlightImage;
import com.telvivia.apptifen2016.R;

/**
 * One holder type for all three row kinds. For the comment-list row the item view itself is the
 * content and nothing is injected, so all injected fields stay null. For the other rows
 * contentView stays null.
 */
class AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    @InjectView(R.id.tv_comments_count2)
    @Optional
    TextView tv_comments_count2;
    @InjectView(R.id.ll_top)
    @Optional
    LinearLayout ll_top;

    @InjectView(R.id.headicon)
    @Optional
    ImageView headicon;
    @InjectView(R.id.answerimage)
    @Optional
    TouchHighlightImage answerimage;
    @InjectView(R.id.solver)
    @Optional
    ImageView solver;
    @InjectView(R.id.username)
    @Optional
    TextView username;
    @InjectView(R.id.answertime)
    @Optional
    TextView answertime;
    @InjectView(R.id.answercontent)
    @Optional
    TextView answercontent;
    @InjectView(R.id.zan)
    @Optional
    TextView zan;
    @InjectView(R.id.reply)
    @Optional
    TextView reply;
    @InjectView(R.id.accept)
    @Optional
    Button accept;

    @InjectView(R.id.qheadicon)
    @Optional
    ImageView qheadicon;
    @InjectView(R.id.qtime)
    @Optional
    TextView qtime;
    @InjectView(R.id.qcontent)
    @Optional
    TextView qcontent;
    @InjectView(R.id.qimage)
    @Optional
    ImageView qimage;
    @InjectView(R.id.expandablelayout)
    @Optional
    ExpandableLayout expandablelayout;

    @InjectView(R.id.tifenwebview)
    @Optional
    DraleraWebView tifenwebview;
    @InjectView(R.id.quicklook)
    @Optional
    TextView quicklook;
    @InjectView(R.id.tv_comments_count)
    @Optional
    TextView tv_comments_count;
    @InjectView(R.id.kemu)
    @Optional
    TextView kemu;
    @InjectView(R.id.qusername)
    @Optional
    TextView qusername;
    @InjectView(R.id.rl_no_comments)
    @Optional
    RelativeLayout rl_no_comments;

    CommentListView contentView;

    final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;

    public AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder(
            AnswerQuestionActivity$ExperienceAnswerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // 评论列表直接使用自身作为内容，其余布局注入子View
        if (itemView instanceof CommentListView) {
            contentView = (CommentListView) itemView;
        } else {
            ButterKnife.inject(this, itemView);
        }
    }

}
