/*
 * Opens today's daily question in the shared exercise screen. Before the base class's onCreate
 * runs, it copies the question's id, description, a fixed title, a type flag and the current stage
 * into the launching intent's extras. After setup it marks the question read and keeps its id,
 * then logs a push-click event in every case. Its navigation and page choice differ from the base
 * exercise screen.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import unnamed.DailyQuestions;
import unnamed.EventReporter;
import unnamed.AppSettings;
import unnamed.ExerciseActivity2;

public class DailyExerciseActivity extends ExerciseActivity2 {

    /**
     * Id of today's question, kept once it is marked read.
     */
    private String mQid;

    @Override
    protected void onCreate(Bundle savedInstance) {

        JSONObject q = DailyQuestions.getTodayResults();
        if (q != null) {
            // The extras go into the intent itself and are set before super.onCreate, so they are
            // already present when the base setup runs.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("qid", q.optString("id"));
            bundle.putString("title", "每日一题");
            bundle.putString("description", q.optString("description"));
            bundle.putInt("flag-type", 6);
            // Stage 1 when the first kemu stage is active, otherwise 2.
            bundle.putInt("pageKemu", AppSettings.stageController.isFirstKemu() ? 1
                    : 2);

            intent.putExtras(bundle);
        }

        super.onCreate(savedInstance);

        // With no question for today the intent is left as it came, nothing is marked read and
        // mQid stays null.
        if (q != null) {
            DailyQuestions.markDailyRead();
            mQid = q.optString("id");
        }

        EventReporter.logAndReportEvent("push", "click", "通知进入每日一题");
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public String getDefaultTitle() {
        return "每日一题";
    }

    @Override
    @JavascriptInterface
    public void showNextBtn() {

    }

    @JavascriptInterface
    public void showNextBtn(boolean b) {

    }

    @Override
    @JavascriptInterface
    public void goBack() {
        // Builds the parent stack in a new task when the parent must be recreated; otherwise
        // finishes back to it.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create((Context) this).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            finish();
        }
    }

    @Override
    public String getPageName2() {
        // The page file follows the night-mode setting.
        return isNightMode() ? "test_night.html" : "test_light.html";
    }
}
