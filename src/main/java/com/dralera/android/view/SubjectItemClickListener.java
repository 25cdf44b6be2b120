/*
 * Click handler for a subject row. It hides the popup, saves the subject code to the setting
 * picked by the popup's mode, and passes the subject name to the topic listener.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Subject;

import unnamed.AppSettings;

class SubjectItemClickListener implements android.view.View.OnClickListener {
	final Subject subject;
	final LuntanTitlePopup$SubjectAdapter adapter;

	SubjectItemClickListener(LuntanTitlePopup$SubjectAdapter adp, Subject s) {
		adapter = adp;
		subject = s;
	}

	@Override
	public void onClick(View view) {
		adapter.popup.hide();

		// Modes other than 1 and 2 save nothing but still notify the listener.
		switch (adapter.popup.mode) {
			case 1:
				AppSettings.setForumKemu(subject.getCode());
				break;
			case 2:
				AppSettings.setOfflineSubject(subject.getCode());
				break;
		}

		if (adapter.popup.topicListener != null) adapter.popup.topicListener.onTopicSelected(subject.getName());
	}
}
