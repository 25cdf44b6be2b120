/*
 * Gson type token for ArrayList<Comment>; subclassing keeps the generic type so Gson can build a
 * list of Comment from JSON.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class CommunityAnswerListTypeToken extends TypeToken<ArrayList<Comment>> {

    private final CommunityAskAnswerFragment fragment;

    CommunityAnswerListTypeToken(CommunityAskAnswerFragment fragment) {
        this.fragment = fragment;
    }
}
