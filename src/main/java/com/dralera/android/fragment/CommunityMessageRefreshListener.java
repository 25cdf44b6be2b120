package com.dralera.android.fragment;

class CommunityMessageRefreshListener implements android.support.v4.widget.ch {

    final CommunityMessageFragment fragment;

    CommunityMessageRefreshListener(CommunityMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call reloads the messages through the fragment.
     */
    @Override
    public void c_() {
        fragment.loadMessages();
    }
}
