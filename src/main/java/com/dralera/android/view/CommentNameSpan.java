/*
 * Makes the commenter's name and the colon after it clickable, drawn in the blur color without
 * underline; a tap passes the comment to the list's reply listener with isToPoster true.
 */
package com.dralera.android.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

class CommentNameSpan extends ClickableSpan {
    final CommentListView owner;
    final Comment comment;

    CommentNameSpan(CommentListView listView, Comment item) {
        owner = listView;
        comment = item;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Must come before the two settings below, since it applies the link color and underline
        // that they replace.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(owner.getResources().getColor(R.color.text_blur_color));
    }

    @Override
    public void onClick(View widget) {
        if (owner.replyListener != null)
            owner.replyListener.onReplyClick(comment, true);
    }
}
