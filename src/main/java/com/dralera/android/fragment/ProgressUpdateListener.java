/*
 * Animates the home statistics by scaling each shown value by percent.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.ProgressListener;

class ProgressUpdateListener implements ProgressListener {
	final HomeFragment fragment;

	ProgressUpdateListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgress(float degree, float percent) {
		float currentDegree = degree;
		// At the end of the animation, the exact percentage field replaces the animated degree.
		if (percent == 1) {
			fragment.percentage2.setText(fragment.percentage + "%");
		} else {
			// Shows two decimals: degree 0.12345 gives round(1234.5) = 1235, which displays as
			// 12.35%.
			fragment.percentage2.setText(Math.round(currentDegree*10000)/100f + "%");
		}
		fragment.accuracy.setText(Math.round(fragment.totalRatio*percent*100)/100f + "%");
		// Counts scale too, e.g. totalNum 200 at percent 0.25 shows 50.
		fragment.totalAnswer.setText(Math.round(fragment.totalNum*percent)+"");
		fragment.currentAnswer.setText(Math.round(fragment.dailyNum*percent)+"");
	}
}
