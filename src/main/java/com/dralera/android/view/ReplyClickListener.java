/*
 * Receives a tapped comment; isToPoster is true from the name span and false from the body span.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Comment;

public interface ReplyClickListener {
    public void onReplyClick(Comment comment, boolean isToPoster);
}
