/*
 * Shows the community topic popup at the tapped view, creating it on first use and reusing it
 * afterwards.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.LuntanTitlePopup;

class CommunityTitleClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	CommunityTitleClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.luntanTitlePopup == null) {
			activity.luntanTitlePopup = new LuntanTitlePopup(activity, 1);
			// The listener is attached only when the popup is created; later clicks reuse the same
			// popup and listener.
			activity.luntanTitlePopup.setListener(activity.popupListener);
		}
		activity.luntanTitlePopup.show(v);
	}
}
