/*
 * When a topic is picked, puts it in the title and reloads offline entries for the subject stored
 * in AppSettings, not the picked topic. It then refreshes the list and views and reports a click
 * event that names the topic.
 */
package com.dralera.android.activity;

import unnamed.AppSettings;
import unnamed.EventReporter;

import com.dralera.android.view.TopicSelectListener;

class OffLineManagerTypeSelectListener implements TopicSelectListener {

    final OffLineManagerActivity activity;

    OffLineManagerTypeSelectListener(OffLineManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicSelected(String topic) {
        activity.titleView.setText(topic);
        String subject = AppSettings.getOfflineSubject();
        activity.loadOffLines(subject);
        // loadOffLines must run first so that the adapter redraws from the reloaded list.
        activity.adapter.notifyDataSetChanged();
        activity.refreshViews();
        EventReporter.logAndReportEvent("community-behavior", "Click", "叨逼叨-Item-" + topic);
    }
}
