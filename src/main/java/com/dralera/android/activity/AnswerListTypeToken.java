/*
 * Captures the generic type ArrayList<Comment> so that Gson can turn a JSON array into a list of
 * Comment objects.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class AnswerListTypeToken extends
		TypeToken<ArrayList<Comment>> {
	final AskQuestionActivity activity;

	AnswerListTypeToken(AskQuestionActivity activity) {
		super();
		this.activity = activity;
	}
}
