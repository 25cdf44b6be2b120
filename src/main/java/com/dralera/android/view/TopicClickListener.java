/*
 * Click handler for a topic row. It hides the popup, stores the topic as the last tag in the
 * settings, then passes the topic to the popup's topic listener if one is set.
 */
package com.dralera.android.view;

import android.view.View;

import unnamed.AppSettings;

class TopicClickListener implements View.OnClickListener {
	final LuntanTitlePopup$SubjectAdapter adapter;
	final String topic;

	TopicClickListener(LuntanTitlePopup$SubjectAdapter adp, String t) {
		adapter = adp;
		topic = t;
	}

	@Override
	public void onClick(View view) {
		adapter.popup.hide();
		AppSettings.setLastTag(topic);

		if (adapter.popup.topicListener != null) adapter.popup.topicListener.onTopicSelected(topic);
	}
}
