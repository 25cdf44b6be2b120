/*
 * Opens the exercise bar's more menu by simulating its button click, then stores have_show_menu as
 * true in the given preferences; apply writes them asynchronously.
 */
package com.dralera.android.fragment;

import android.content.SharedPreferences;

class ShowMenuRunnable implements Runnable {
	final ExerciseWebFragment fragment;
	final SharedPreferences preferences;

	ShowMenuRunnable(ExerciseWebFragment fragment, SharedPreferences preferences) {
		this.fragment = fragment;
		this.preferences = preferences;
	}

	@Override
	public void run() {
		fragment.exerciseBar.clickMoreButton();
		preferences.edit().putBoolean("have_show_menu", true).apply();
	}
}
