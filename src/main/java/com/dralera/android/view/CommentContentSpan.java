/*
 * Makes the body of one comment row clickable: drawn in the content color without underline, and a
 * tap passes the comment to the list's reply listener with isToPoster false.
 */
package com.dralera.android.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

class CommentContentSpan extends ClickableSpan {
    final CommentListView owner;
    final Comment comment;

    CommentContentSpan(CommentListView listView, Comment item) {
        owner = listView;
        comment = item;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link color and underline, so the two settings after it must
        // stay after super to override both.
        super.updateDrawState(ds);
        ds.setColor(owner.getResources().getColor(R.color.text_color_content));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (owner.replyListener != null)
            owner.replyListener.onReplyClick(comment, false);
    }
}
