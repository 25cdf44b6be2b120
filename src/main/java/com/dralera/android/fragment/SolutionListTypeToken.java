/*
 * Subclassing TypeToken keeps the generic type ArrayList<Comment> at runtime, so Gson can parse a
 * JSON array into solutions.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;

import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class SolutionListTypeToken extends TypeToken<ArrayList<Comment>> {
    final AnswerExperienceFragment fragment;

    SolutionListTypeToken(AnswerExperienceFragment fragment){
        this.fragment = fragment;
    }
}
