/*
 * Shows a reminder screen for the daily exercise task. onCreate injects the views, styles the tips
 * and the alert time, and shows today's done count against the planned count. It also reports a
 * push click when the screen was opened from a notification, then clears the app's notifications.
 * The start button opens SplashActivity with no wait and closes this screen; the ignore button and
 * goBack just close it.
 */
package com.dralera.android.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.ItemHistoryProxy;
import unnamed.Logger;
import unnamed.RoundedDrawable;

public class TaskTipActivity extends BaseActivity {

    @InjectView(R.id.task_ref_tv)
    TextView task_ref_tv;
    @InjectView(R.id.task_alerttime_tv)
    TextView task_alerttime;//提醒时间
    @InjectView(R.id.task_count)
    TextView task_count;//已刷的题数量/计划题数
    @InjectView(R.id.tips_tv1)
    TextView tips_tv1;//提示文字1
    @InjectView(R.id.tips_tv2)
    TextView tips_tv2;//提示文字2
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_tasktip);
          ButterKnife.inject(this);
        initTipViews();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // -1 marks that no planned count is stored and is shown as ∞. For example, 12 done with 30
        // planned reads 已做题数: 12 / 30, and with nothing stored it reads 12 / ∞.
        int exerciseCount = sp.getInt("alarm-exercise-count-tag",-1);
        // Any failure while reading today's total is only logged, which leaves task_count with its
        // layout text.
        try{
            int total = ItemHistoryProxy.getTodayData(0).getInt("total");
            task_count.setText("已做题数: "+total+" / "+(exerciseCount==-1?"∞":exerciseCount));
        }catch(Exception e){
            Logger.logDebug(e);
        }
        // Only a launch whose intent carries notification_channel counts as a push click.
        if(getIntent().getStringExtra("notification_channel")!=null){

            EventReporter.logAndReportEvent("push","click","提分鸡血");

        }
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown, not only the one that opened
        // this screen.
        notificationManager.cancelAll();
    }
    @SuppressWarnings("deprecation")
    public void initTipViews(){
        task_ref_tv.setText("提分");
        // 8 dip is turned into pixels for the current screen, for example 16 px at density 2.0.
        // Each tip has its own drawable instance.
        RoundedDrawable drawable1 = new RoundedDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()),
                false, Color.parseColor("#FF0080FF"));
        RoundedDrawable drawable2 = new RoundedDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()),
                false, Color.parseColor("#FF0080FF"));
        // setBackground exists from API 16 on, so older versions fall back to the deprecated
        // setBackgroundDrawable, which the suppression covers.
        if (Build.VERSION.SDK_INT > 15) {
            tips_tv1.setBackground(drawable1);
            tips_tv2.setBackground(drawable2);
        } else {
            tips_tv1.setBackgroundDrawable(drawable1);
            tips_tv2.setBackgroundDrawable(drawable2);
        }
        // The asset font is applied only on API 15 and below; newer versions keep the view's own
        // typeface.
        if(Build.VERSION.SDK_INT<=15){
            Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/PillGothic300mgRegular.ttf");
            task_alerttime.setTypeface(typeFace);
        }
        task_alerttime.setText(AppSettings.getAlarmExerciseTime());

    }
    @OnClick(R.id.task_start_btn)
    public void setOnClickTaskStart(){
        Intent intent = new Intent(TaskTipActivity.this,SplashActivity.class);
        Bundle bundle = new Bundle();
        // wait_time 0 is passed to SplashActivity, and this screen finishes so that going back
        // does not return to it.
        bundle.putInt("wait_time", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.task_ignore_btn)
    public void setOnClickTaskCancle(){
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }
}
