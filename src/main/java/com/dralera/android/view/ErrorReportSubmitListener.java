/*
 * Handles the submit tap of the error-report dialog. It closes the dialog and turns the checked
 * categories into a label. Unless both the label and the free text are empty, it sends them with
 * the item details through FeedbackReporter and logs a behavior event.
 */
package com.dralera.android.view;

import android.text.TextUtils;
import android.view.View;

import unnamed.EventReporter;
import unnamed.FeedbackReporter;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class ErrorReportSubmitListener implements View.OnClickListener {
    final ErrorReportDialog owner;
    final ShelfDialog dialog;
    final int type;
    final String title;
    final String subject;
    final String sourceId;

    ErrorReportSubmitListener(ErrorReportDialog reportDialog, ShelfDialog shelfDialog, int reportType, String reportTitle, String reportSubject, String reportSourceId) {
        owner = reportDialog;
        dialog = shelfDialog;
        type = reportType;
        title = reportTitle;
        subject = reportSubject;
        sourceId = reportSourceId;

    }

    @Override
    public void onClick(View v) {
        // The dialog closes before validation, so an empty submission also closes the form.
        dialog.dismiss();

        // Each checked category adds its text, and all but the last end with "|". Example: format
        // and answer checked give the format text, "|", the answer text, "|".
        StringBuilder error = new StringBuilder();
        if (owner.formatErrorBox.isChecked())
            error.append("排版错误|");
        if (owner.questionErrorBox.isChecked())
            error.append("问题错误|");
        if (owner.answerErrorBox.isChecked())
            error.append("答案错误|");
        if (owner.otherErrorBox.isChecked())
            error.append("其它错误");
        String errorTitle = error.toString();
        String content = owner.reportContent.getText().toString();
        // When nothing was chosen or typed, a toast replaces the report.
        if (TextUtils.isEmpty(errorTitle)
                && TextUtils.isEmpty(content)) {
            ToastUtil.showToast("你没有输入信息", ToastColors.blueColor);
            return;
        } else {
            // Two spaces separate the category label from the typed text; either part may be
            // empty.
            String text = errorTitle + "  " + content;
            FeedbackReporter.reportIssue(type, title, text, subject, sourceId);
            ToastUtil.showInfoToast("您的反馈会让我们做的更好，谢谢你");
            EventReporter.logAndReportEvent("behavior", "submit", "report-item-error");
        }
    }
};
