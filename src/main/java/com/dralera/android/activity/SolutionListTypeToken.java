/*
 * Keeps the ArrayList<Comment> type as a TypeToken, so Gson can read a JSON array into a list of
 * Comment.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.dralera.android.entity.Comment;

class SolutionListTypeToken extends TypeToken<ArrayList<Comment>> {
  final AnswerQuestionActivity activity;

  SolutionListTypeToken(AnswerQuestionActivity activity) {
    this.activity = activity;
  }
}
