package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.view.LuntanTitlePopup;

class CommunityTitlePopupListener implements View.OnClickListener {

    private final CommunityFragment fragment;

    CommunityTitlePopupListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Built once and reused; the listener is read only then, so later changes to
        // topicSelectListener aren't seen.
        if(fragment.titlePopup == null) {
            fragment.titlePopup = new LuntanTitlePopup(fragment.getActivity(), 1);
            fragment.titlePopup.setListener(fragment.topicSelectListener);
        }

        fragment.titlePopup.show(v);
    }
}
