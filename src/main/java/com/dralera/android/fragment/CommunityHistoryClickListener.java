/*
 * Opens the community history screen and then reports a Click event in the community-behavior
 * category, so each tap both navigates and is logged.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.CommunityHistoryActivity;

import unnamed.EventReporter;

class CommunityHistoryClickListener implements View.OnClickListener {

    private final CommunityFragment fragment;

    CommunityHistoryClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                CommunityHistoryActivity.class);
        fragment.startActivity(intent);

        // The event is sent after startActivity has been called, on every tap.
        EventReporter.logAndReportEvent("community-behavior", "Click", "问答消息");
    }
}
