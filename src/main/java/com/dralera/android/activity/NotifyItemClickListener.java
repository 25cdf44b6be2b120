/*
 * Opens the detail screen for a tapped notification. It marks the message at this row's position
 * as read ("1") and refreshes the adapter so the row's dot turns gray. It then starts
 * NotifyDetailActivity for a result with request code 0x1001.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.entity.PushMessage;

class NotifyItemClickListener implements View.OnClickListener {
	final NotifyActivity activity;
	private final int position;

	public NotifyItemClickListener(NotifyActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PushMessage message = (PushMessage)NotifyActivity.notifications.get(this.position);
		message.setRead("1");
		this.activity.notifyAdapter.notifyDataSetChanged();
		Intent intent = new Intent(this.activity, NotifyDetailActivity.class);
		// The row position is stored as text in problemId, so position 3 becomes "3" and travels
		// inside the Message extra.
		message.setProblemId(String.valueOf(this.position));
		intent.putExtra("Message", message);
		this.activity.startActivityForResult(intent, 0x1001);
	}
}
