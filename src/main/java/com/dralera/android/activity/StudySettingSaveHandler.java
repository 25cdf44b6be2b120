/*
 * Handles the server reply after a target subject chosen on the study settings screen is saved. On
 * success it stores the subject by name, completes the loading dialog, refreshes the grade text,
 * clears ItemStore and reports an event. On a status error or a network failure, it marks the
 * dialog failed before the base handler runs.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.ItemStore;
import unnamed.Logger;
import unnamed.SubjectHelper;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class StudySettingSaveHandler extends ApiResponseHandler {
    final String clickContent;
    final LoadingDialog messageView;
    final StudySettingActivity target;

    StudySettingSaveHandler(StudySettingActivity studySettingActivity, String str, String str2, LoadingDialog loadingDialog) {
        super(str);
        this.target = studySettingActivity;
        this.clickContent = str2;
        this.messageView = loadingDialog;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        Logger.logInfo("/users/math/target" + jsonObject.toString() + "   clickContent is " + this.clickContent);
        // For a name containing neither 文 nor 理, the subject flag is set when SubjectHelper
        // reports a new-gaokao region. A name with either character leaves the flag unchanged.
        if (!(this.clickContent.contains("文") || this.clickContent.contains("理"))) {
            if (SubjectHelper.isNewGaokaoRegion()) {
                SubjectHelper.saveSubjectFlag(true);
            }
        }
        SubjectHelper.setSubjectByName(this.clickContent);
        this.messageView.complete("保存成功");
        this.target.updateGradeText();
        ItemStore.clearAll();
        EventReporter.logAndReportEvent("setting", "target-subject", this.clickContent);
    }

    @Override
    public void onStatusError(int i, JSONObject jsonObject) throws JSONException {
        // The dialog is failed before super is called, so it is updated even if the base handler
        // throws.
        this.messageView.fail("数据错误");
        super.onStatusError(i, jsonObject);
    }

    @Override
    public void onFailureStatus(int i) {
        this.messageView.fail("网络错误");
        super.onFailureStatus(i);
    }
}
