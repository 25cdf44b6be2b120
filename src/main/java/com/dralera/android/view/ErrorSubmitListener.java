/*
 * Handles the submit button of the error-report dialog. It closes the dialog, collects the checked
 * category boxes and the typed text from the owning ExerciseTitleBar into a Bundle, and passes the
 * Bundle to the callback. An empty report is logged and dropped, and the form is left untouched.
 */
package com.dralera.android.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import unnamed.BundleTransform;
import unnamed.Logger;
import unnamed.ShelfDialog;

class ErrorSubmitListener implements View.OnClickListener {
	final ExerciseTitleBar owner;
	final ShelfDialog dialog;
	final BundleTransform callback;

	ErrorSubmitListener(ExerciseTitleBar owner, ShelfDialog dialog, BundleTransform callback) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Each checked label is appended with a trailing '|', except the last box, so checking the
		// first and third boxes yields "label1|label3|".
		StringBuilder categoryBuilder = new StringBuilder();
		if (owner.formatErrorBox.isChecked()) {
			categoryBuilder.append("排版错误|");
		}
		if (owner.questionErrorBox.isChecked()) {
			categoryBuilder.append("问题错误|");
		}
		if (owner.answerErrorBox.isChecked()) {
			categoryBuilder.append("答案错误|");
		}
		if (owner.otherErrorBox.isChecked()) {
			categoryBuilder.append("其它错误");
		}
		String category = categoryBuilder.toString();
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(category))
			bundle.putString("category", category);
		String content = owner.reportEditText.getText().toString();
		if (!TextUtils.isEmpty(content))
			bundle.putString("message", content);
		// An empty Bundle means no category and no message; the form is reset only after a report
		// has been sent.
		if (bundle.size() == 0) {
			Logger.logInfo("submit", "Beacuse it has no error,request was destoryed");
		} else {
			callback.transform(bundle);
			owner.resetErrorForm(owner.reportEditText, owner.formatErrorBox, owner.questionErrorBox,
					owner.answerErrorBox, owner.otherErrorBox);
		}
	}

}
