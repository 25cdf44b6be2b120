/*
 * Chooses the empty-state image and text for the history fragment's mode, then switches between
 * the empty view and the pull-refresh web view.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.telvivia.apptifen2016.R;

class EmptyViewRunnable implements Runnable {
	final HistoryQuestionFragment fragment;

	EmptyViewRunnable(HistoryQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int drawable = 0;
		String text = null;
		// Modes 1, 2 and 3 each pick one image and one message; any other mode leaves drawable at
		// 0 and text null.
		switch (fragment.mode) {
			case 1:
				drawable = R.drawable.exercise_history_3;
				text = "没有错题竟然是因为没有做题，快去刷！";
				break;
			case 2:
				drawable = R.drawable.exercise_history_2;
				text = "出去出去，收藏了题目再来见我";
				break;
			case 3:
				drawable = R.drawable.exercise_history_1;
				text = "还没做过题，哪来的历史？";
				break;
		}

		if (fragment.mEmptyView != null) {
			// Without a picked message, the empty view is hidden and the web view is shown
			// instead.
			if (drawable != 0 && text != null) {
				fragment.mEmptyView.setImage(drawable);
				fragment.mEmptyView.setText(text);
				fragment.mEmptyView.setVisibility(View.VISIBLE);
				fragment.mPullRefreshWebView.setVisibility(View.GONE);
			} else {
				fragment.mEmptyView.setVisibility(View.GONE);
				fragment.mPullRefreshWebView.setVisibility(View.VISIBLE);
			}
		}
	}
}
