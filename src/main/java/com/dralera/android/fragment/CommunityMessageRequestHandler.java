/*
 * Takes the result bundle of a message request and hands it, with this handler, to a
 * MessageLoadTask posted through the fragment. That task does all the processing.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import unnamed.ResultCallback;

/**
 * update data
 *
 */
class CommunityMessageRequestHandler implements ResultCallback {

    final CommunityMessageFragment fragment;

    CommunityMessageRequestHandler(CommunityMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bundle transform(final Bundle result) {
        fragment.postRunnable(new MessageLoadTask(this, result));
        // Returns null; the result is not transformed here and is only consumed by the posted
        // task.
        return null;
    }
}
