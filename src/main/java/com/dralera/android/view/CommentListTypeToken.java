/*
 * Subclassing TypeToken keeps the generic type ArrayList<Comment> at run time for the Gson parse
 * in appendComments.
 */
package com.dralera.android.view;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<Comment>> {
    final CommentListView owner;

    CommentListTypeToken(CommentListView listView) {
        owner = listView;
    }
}
