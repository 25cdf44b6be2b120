/*
 * Handles the button chosen in MainActivity's dialog, which is always dismissed first. Choice 1
 * sets the junior-upgrade setting to false and increments its flag. Choice 2 opens
 * StudySettingActivity and sets the setting to true. Any other choice only closes the dialog.
 */
package com.dralera.android.activity;

import android.content.Intent;

import unnamed.DialogActionListener;
import unnamed.AppSettings;

class MainActivityChoiceListener implements DialogActionListener {
	final MainActivity activity;

	MainActivityChoiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int which, String text) {
		this.activity.dialog.dismiss();
		if(which == 1) {
			AppSettings.setJuniorToUpgrade(false);
			AppSettings.incrementJuniorUpgradeFlag();
		}

		if(which == 2) {
			Intent intent = new Intent(this.activity, StudySettingActivity.class);
			this.activity.startActivity(intent);
			AppSettings.setJuniorToUpgrade(true);
		}

	}
}
