/*
 * Gson TypeToken that keeps the full generic type LinkedList<PushMessage>, so a JSON array can be
 * read into a list of messages. The fragment it is created with is held in a field.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.PushMessage;

import java.util.LinkedList;

/**
 * List<Message> type token
 */
class MessageListType
        extends TypeToken<LinkedList<PushMessage>> {

    final CommunityMessageFragment fragment;

    MessageListType(CommunityMessageFragment fragment) {
        this.fragment = fragment;
    }
}
