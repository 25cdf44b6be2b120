/*
 * Callback given the chosen topic text or subject name when a row in the LuntanTitlePopup is
 * clicked.
 */
package com.dralera.android.view;

public interface TopicSelectListener {
	public void onTopicSelected(String category);
}
