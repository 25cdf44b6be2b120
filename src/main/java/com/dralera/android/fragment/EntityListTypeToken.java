/*
 * Captures the generic type ArrayList<Comment> so that Gson can deserialize a JSON array into a
 * list of comments.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class EntityListTypeToken extends TypeToken<ArrayList<Comment>> {
    private final OthersQuestionFragment outer;

    EntityListTypeToken(OthersQuestionFragment outer) {
        this.outer = outer;
    }
}
