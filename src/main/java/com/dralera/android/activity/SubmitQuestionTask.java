/*
 * Runs one submission from the ask screen, choosing between a text-only post and an image upload.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.dralera.android.social.ScreenshotUtil;

class SubmitQuestionTask implements Runnable {
	final AskProblemActivity activity;

	SubmitQuestionTask(AskProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String content = activity.contentEdit.getText().toString().trim();

		// Blank or whitespace-only text stops here with a toast, before any screenshot work.
		if (TextUtils.isEmpty(content)) {
			activity.showDefaultToast("输入文字才可以进行提问");
			return;
		}
		// When the cut area is shown, the drawing view is saved to a file. An empty path from a
		// failed save falls back to posting text only; otherwise posting is left to uploadImage.
		if (activity.cutShown) {
			String imgPath = ScreenshotUtil.saveScreenshot(activity.drawview,
					false);

			if (TextUtils.isEmpty(imgPath)) {
				activity.postProblem(content, null, null);
			} else {
				activity.uploadImage(imgPath);
			}
		} else {
			activity.postProblem(content, null, null);
		}
	}
}
