/*
 * Gson type token that captures ArrayList<Comment> so a JSON array can be read into typed Comment
 * objects. The handler field is only stored here.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class MySolutionCommentListTypeToken extends TypeToken<ArrayList<Comment>> {
	final MySolutionCommentsLoadHandler handler;

	MySolutionCommentListTypeToken(MySolutionCommentsLoadHandler handler) {
		super();
		this.handler = handler;
	}
}
