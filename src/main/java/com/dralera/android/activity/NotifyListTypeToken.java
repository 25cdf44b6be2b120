/*
 * Gson type token that captures LinkedList<PushMessage> so Gson can build a typed list of
 * notifications. The activity field is only stored.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.PushMessage;

import java.util.LinkedList;

class NotifyListTypeToken extends TypeToken<LinkedList<PushMessage>> {
	final NotifyActivity activity;

	NotifyListTypeToken(NotifyActivity activity) {
		super();
		this.activity = activity;
	}
}
