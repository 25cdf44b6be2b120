/*
 * Builds and shows an error-report dialog for one item. It first checks the network and the item
 * text. It then inflates the report layout, pulls out four category checkboxes and a text field,
 * widens the checkbox padding, and shows the content in a ShelfDialog with its buttons hidden. The
 * form views sit in package-visible fields that ErrorReportSubmitListener reads when the layout's
 * submit button is tapped.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dralera.android.web.NetworkUtils;
import com.telvivia.apptifen2016.R;

import unnamed.ShelfDialog;
import unnamed.ToastUtil;

public class ErrorReportDialog {
    /**
     * Overwritten on each showErrorDialog call, so the submit listener reads whichever form was
     * inflated last.
     */
    CheckBox formatErrorBox;
    CheckBox questionErrorBox;
    CheckBox answerErrorBox;
    CheckBox otherErrorBox;
    EditText reportContent;

    private Activity activity;

    public ErrorReportDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Argument roles change on the way to the listener: source becomes its type, text its title,
     * id its subject and subjectId its sourceId.
     */
    public void showErrorDialog(String text, String id, String subjectId, int source) {
        final int fragmentName = source;
        final String itemId = id;
        final String itemType = text;
        final String subjectName = subjectId;

        // Both checks return before any view is built, so no dialog appears when either fails.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showErrorToast("网络不存在,请检查网络");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            ToastUtil.showErrorToast("题目加载失败");
            return;
        }

        // Inflated without a parent; the view is attached through setCustomView below.
        View dialogContentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_pickuperror, null);

        RelativeLayout pickErrorLayout = (RelativeLayout) dialogContentView.
                findViewById(R.id.pickerror_layout1);
        RelativeLayout pickErrorLayout1 = (RelativeLayout) dialogContentView.
                findViewById(R.id.pickerror_layout2);
        // Both sections are forced visible, whatever the layout file sets.
        pickErrorLayout.setVisibility(View.VISIBLE);
        pickErrorLayout1.setVisibility(View.VISIBLE);

        Button submit = (Button) dialogContentView
                .findViewById(R.id.submit);

        reportContent = (EditText) dialogContentView
                .findViewById(R.id.et_reportcontent);

        formatErrorBox = (CheckBox) dialogContentView
                .findViewById(R.id.format_error);
        questionErrorBox = (CheckBox) dialogContentView
                .findViewById(R.id.question_error);
        answerErrorBox = (CheckBox) dialogContentView
                .findViewById(R.id.answer_error);
        otherErrorBox = (CheckBox) dialogContentView.
                findViewById(R.id.other_error);

        setCheckBoxPadding(formatErrorBox, questionErrorBox, answerErrorBox, otherErrorBox);

        ShelfDialog dialog = ShelfDialog.create(activity);
        dialog.setTitle("挑错").hideButtons(true)
                .setCustomView(dialogContentView).show();
        // The listener is attached after show and receives the dialog so that it can dismiss it.
        submit.setOnClickListener(new ErrorReportSubmitListener(this, dialog, fragmentName, itemType, itemId, subjectName));
    }

    /**
     * Adds 8 dp, rounded to the nearest pixel, to each box's existing left padding. Example:
     * density 1.5 gives 8 × 1.5 + 0.5 = 12.5, cast to 12 pixels. Calling it twice on the same
     * boxes adds the padding twice.
     */
    private void setCheckBoxPadding(CheckBox... boxes) {
        float density = activity.getResources().getDisplayMetrics().density;
        for (CheckBox checkbox : boxes) {
            int leftPadding = (int) (8 * density + 0.5f);

            checkbox.setPadding(
                    checkbox.getPaddingLeft() + leftPadding,
                    checkbox.getPaddingTop(),
                    checkbox.getPaddingRight(),
                    checkbox.getPaddingBottom()
            );
        }
    }
}
