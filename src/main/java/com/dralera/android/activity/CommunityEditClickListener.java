/*
 * Opens the edit screen for the community subject shown in the title bar when the view is clicked.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

class CommunityEditClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	CommunityEditClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditActivity.class);
		// The title is read at click time, so the editor gets whatever topic the title shows right
		// now.
		intent.putExtra("subject_name", activity.tv_title.getText().toString());
		activity.startActivity(intent);
	}
}
