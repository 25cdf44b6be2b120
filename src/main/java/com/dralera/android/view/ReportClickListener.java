/*
 * Handles both buttons of the report dialog and always closes the dialog first. When a network is
 * present, it records and sends the report, unless the cancel button was tapped or the question
 * was already reported.
 */
package com.dralera.android.view;

import android.app.Dialog;
import android.view.View;

import com.dralera.android.web.NetworkUtils;
import com.telvivia.apptifen2016.R;

import unnamed.FeedbackReporter;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class ReportClickListener implements View.OnClickListener {
	final ReportDialog owner;
	private final Dialog dialog;

	public ReportClickListener(ReportDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	} 

	@Override
	public void onClick(View v) {
		int id = v.getId();
		dialog.dismiss();

		if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
			ToastUtil.showToast("网络不存在，请检查网络", ToastColors.blueColor);
			return;
		}
		// The network check runs before this test, so tapping cancel while offline also shows the
		// network toast.
		if (id == R.id.tv_cancle) return;
		if (id == R.id.tv_report && owner.isReported(owner.questionNo)) {
			ToastUtil.showToast("该回答你已举报过了", ToastColors.blueColor);
			return;
		}
		// The report is stored locally before it is sent, so a later tap on the report button for
		// the same question is stopped by isReported.
		owner.saveReport(owner.questionNo);
		FeedbackReporter.reportIssue(owner.reportType, owner.questionNo, owner.questionId, owner.chapter, owner.selectedCategory);
		ToastUtil.showToast("你的举报我们已经受理", ToastColors.blueColor);

	}
}
