/*
 * Shows the comments of one answer as an indented vertical block: one TextView per comment, thin
 * divider views between them, and an optional right-aligned label counting comments not yet
 * loaded. setComments builds the block from the answer's first batch. Tapping the label runs
 * loadComments, whose CommentFetchCallback hands the new JSON array to appendComments, which
 * rebuilds the tail of the block. The comments list and replyListener are package-visible because
 * the span and listener classes read them: spans forward taps to replyListener, and the label
 * click uses comments.size() as the next request offset.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.telvivia.apptifen2016.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.ScreenUtils;

public class CommentListView extends LinearLayout {
    /**
     * Receives taps on names and bodies; while null, taps do nothing.
     */
    ReplyClickListener replyListener;
    private Comment solution;
    /**
     * Server-reported total, compared with comments.size() to decide whether the more label is
     * needed.
     */
    private int totalCount;
    ArrayList<Comment> comments;
    private int gap;

    /**
     * Holds comment rows with dividers between them and at most one trailing more label;
     * appendComments relies on this shape.
     */
    private LinearLayout commentContainer;
    private int indentWidth;


    public CommentListView(Context context) {
        super(context);
        init();
    }

    /**
     * Sizes come from ScreenUtils.dpToPx of 48 and 12; the block starts hidden until setComments
     * calls show.
     */
    private void init() {
        indentWidth = (int) ScreenUtils.dpToPx(48, getResources());
        gap = (int)ScreenUtils.dpToPx(12, getResources());
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        commentContainer = new LinearLayout(getContext());
        layoutParams.leftMargin = indentWidth;
        layoutParams.rightMargin = gap;
        layoutParams.bottomMargin = gap;
        commentContainer.setLayoutParams(layoutParams);

        commentContainer.setBackgroundResource(R.drawable.bg_answer_reply);
        commentContainer.setOrientation(LinearLayout.VERTICAL);

        addView(commentContainer);

        hide();
    }

    public void setComments(Comment solution) {
        this.solution = solution;
        comments = solution.getComments();
        // Integer.valueOf throws NumberFormatException when the total is not a plain integer.
        totalCount = Integer.valueOf(solution.getSCommentsTotal());

        // Clearing first lets the same view be refilled for another answer without leftover rows.
        commentContainer.removeAllViews();

        // Each comment adds a row and then a divider, so after the loop the last child is a
        // divider.
        for (Comment comment : comments) {
            TextView commentLayout = createCommentView(comment);
            commentContainer.addView(commentLayout);
            commentContainer.addView(getDividingLine());
        }

        // Drops the trailing divider; with an empty list there is nothing to remove.
        if (commentContainer.getChildCount() > 0) {
            commentContainer.removeViewAt(commentContainer.getChildCount() - 1);
        }

        // Example: a total of 5 with 3 loaded leaves 2, so a label for 2 more comments is added;
        // with 3 of 3, the last row instead gets a bottom margin of gap.
        if ((totalCount - comments.size()) > 0) {
            TextView moreReplyTextView = getMoreReplyTextView();
            commentContainer.addView(moreReplyTextView);
        } else if (commentContainer.getChildCount() > 0) {
            TextView bottomMarginTextView = (TextView) commentContainer.getChildAt(commentContainer.getChildCount() - 1);
            setMargins(bottomMarginTextView, gap, gap, gap, gap);
        }

        show();
    }

    public void hide() {
        setVisibility(GONE);
        commentContainer.setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        commentContainer.setVisibility(VISIBLE);
    }

    /**
     * A 1-pixel-high line inset by gap on both sides and placed gap below the row above it.
     */
    private View getDividingLine() {
        View dividingLine = new View(getContext());
        dividingLine.setBackgroundColor(getResources().getColor(R.color.dialog_list_divider_color));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

        layoutParams.leftMargin = gap;
        layoutParams.rightMargin = gap;
        layoutParams.topMargin = gap;

        dividingLine.setLayoutParams(layoutParams);

        return dividingLine;
    }

    /**
     * Builds one row from the name, a full-width colon, an optional reply prefix naming the
     * addressed user, the content, two spaces and the time, with spans over each part.
     */
    private TextView createCommentView(Comment comment) {
        String comment1 = comment.getUserName();
        String comment2 = comment.getContent();
        String comment3;

        if (!TextUtils.isEmpty(comment.getAtUserName())) {
            comment3 = "「回复" + comment.getAtUserName() + "」" + comment2;
        } else {
            comment3 = comment2;
        }
        String comment4 = comment.getTime();

        //CommentView
        TextView commentTextView = new TextView(getContext());
        commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        commentTextView.setTextColor(getResources().getColor(R.color.text_color_content));

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = gap;
        layoutParams.rightMargin = gap;
        layoutParams.topMargin = gap;
        commentTextView.setLayoutParams(layoutParams);

        // Example: name "Ann", content "hi", time "t1" and no addressed user give "Ann：hi  t1".
        // The name span covers 0 to 4, including the colon. The content span covers 4 to 10. The
        // time spans start at 3 + 1 + 2 + 2 = 8.
        String content = comment1 + "：" + comment3 + "  " + comment4;
        SpannableString spannable = SpannableString.valueOf(content);

        CommentNameSpan CommentNameSpan = new CommentNameSpan(this, comment);
        spannable.setSpan(CommentNameSpan, 0, comment1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommentContentSpan CommentContentSpan = new CommentContentSpan(this, comment);
        // The content span runs to the end of the text, so tapping the time also counts as a body
        // tap.
        spannable.setSpan(CommentContentSpan, comment1.length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Size 12 is in dip because the second argument is true; this span and the gray one cover
        // only the time.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), comment1.length() + 1 + comment3.length()+"  ".length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_time));
        spannable.setSpan(grayColorSpan, comment1.length() + 1 + comment3.length()+"  ".length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        commentTextView.setText(spannable);
        // LinkMovementMethod is what routes taps to the clickable spans; without it they would
        // never fire.
        commentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        return commentTextView;
    }

    /**
     * The label's count and its click listener are fixed when it is created, so appendComments
     * builds a new label after each load.
     */
    private TextView getMoreReplyTextView() {
        TextView moreReplyTextView = new TextView(getContext());
        moreReplyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        moreReplyTextView.setTextColor(getResources().getColor(R.color.text_blur_color));

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = gap;
        layoutParams.rightMargin = gap;
        layoutParams.bottomMargin = gap;
        layoutParams.topMargin = gap;

        moreReplyTextView.setLayoutParams(layoutParams);

        moreReplyTextView.setGravity(Gravity.RIGHT);

        String tempString = "更多"
                + (totalCount - comments.size())
                + "条评论";
        moreReplyTextView.setText(tempString);

        moreReplyTextView.setOnClickListener(new MoreRepliesClickListener(this, moreReplyTextView));

        return moreReplyTextView;
    }

    /**
     * Requests up to 10 comments in ascending order, starting at offset. The path uses the
     * answer's solution id, so setComments must have run first.
     */
    final void loadComments(int offset, final TextView moreReplyTextView) {
        String url = "/wenda/solutions/" + solution.getSolutionId() + "/comments";
        RequestParams requestParams = new RequestParams();
        requestParams.put("limit", "10");
        requestParams.put("offset", String.valueOf(offset));
        requestParams.put("order", "asc");
        ApiClient.getCdn(url, requestParams, new CommentFetchCallback(this, "[FetchSolutionComment](" + url + ")", moreReplyTextView));
    }

    /**
     * Expects the container to end with a more label preceded by a comment row, which holds when
     * the load came from that label.
     */
    void appendComments(JSONArray array) {
        // Only fields marked with Gson's @Expose annotation are filled.
        GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        Type type = new CommentListTypeToken(this).getType();
        ArrayList<Comment> moreComments = gson.fromJson(array.toString(), type);

        comments.addAll(moreComments);

        // Removes the old more label, whose count is now stale.
        commentContainer.removeViewAt(commentContainer.getChildCount() - 1);

        TextView bottomMarginTextView = (TextView) commentContainer.getChildAt(commentContainer.getChildCount() - 1);
        // The former last row loses its bottom margin because a divider now follows it.
        setMargins(bottomMarginTextView, gap, gap, gap, 0);

        commentContainer.addView(getDividingLine());

        for (Comment comment : moreComments) {
            TextView commentItemTextView = createCommentView(comment);
            commentContainer.addView(commentItemTextView);
            commentContainer.addView(getDividingLine());
        }

        // Drops the trailing divider. If no comments arrived, this removes the divider added above
        // and restores the prior shape.
        commentContainer.removeViewAt(commentContainer.getChildCount() - 1);

        // Same check as in setComments; any new label shows the remaining count recomputed from
        // the enlarged list.
        if ((totalCount - comments.size()) > 0) {
            commentContainer.addView(getMoreReplyTextView());
        } else {
            bottomMarginTextView = (TextView) commentContainer.getChildAt(commentContainer.getChildCount() - 1);
            setMargins(bottomMarginTextView, gap, gap, gap, gap);
        }

    }

    /**
     * Edits the view's existing LinearLayout params in place, so the view must already carry
     * params of that type, as every row built here does.
     */
    private void setMargins(TextView moreReplyTextView, int left, int top, int right, int bottom) {
        LayoutParams layoutParams = (LayoutParams) moreReplyTextView.getLayoutParams();
        layoutParams.bottomMargin = bottom;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.topMargin = top;
    }

    public void setOnReplyItemClickListener(ReplyClickListener onItemClickListener) {
        replyListener = onItemClickListener;
    }
}
