/*
 * Screen for study reminders: a switch turns the reminder on or off, a point view picks the daily
 * question count, and a time text opens a picker. onCreate inflates and injects the views, sets up
 * the toolbar, wires listeners in bindViews and then restores the saved switch, count and time
 * from preferences. The save methods write the switch state and the chosen count back to the
 * default SharedPreferences, and onSetupData redraws the time and forces the alarm to be reset.
 */
package com.dralera.android.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.alarm.AlarmProxy;
import com.dralera.android.view.AnimPointView;
import com.dralera.base.BaseActivity;
import com.dralera.widget.view.OnlyTextView;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;

public class StudyPlanActivity extends BaseActivity {
  @InjectView(R.id.studyplan_toolbar)
  Toolbar mToolBar;
  @InjectView(R.id.timeset)
  TextView timeset;
  @InjectView(R.id.studynumber_tv)
  OnlyTextView mOnlyTextView;
  @InjectView(R.id.timelayout)
  View timelayout;

  AnimPointView animPointView;
  private TextView startButton;
  private ToggleButton alarmSwitch;
  /**
   * Handed to the scroll runnable on each restart.
   */
  int alarmCount;
  private SharedPreferences preferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_studyplan);
    ButterKnife.inject(this);
    // The toolbar must be the support action bar before getSupportActionBar() can return it for
    // the title.
    setSupportActionBar(mToolBar);
    getSupportActionBar().setTitle("学习计划");
    mToolBar.setLogoDescription("学习计划");
    mToolBar.setTitleTextColor(Color.WHITE);
    mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
    bindViews();
    // Has to come after bindViews, because it calls alarmSwitch.setChecked, and setChecked also
    // fires the checked listener attached there when the state changes.
    loadSettings();
  }

  private void loadSettings() {
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    alarmSwitch.setChecked(preferences.getBoolean("alarm-exercise-show-flag",
            true));
    int count = preferences.getInt("alarm-exercise-count-tag", 10);
    int position = 1;
    // Maps the saved count to a point position: 10, 20, 30 and 50 go to 1 to 4, and -1 (unlimited)
    // goes to 5. Any other stored value keeps position 1.
    switch (count) {
      case 10:
        position = 1;
        break;
      case 20:
        position = 2;
        break;
      case 30:
        position = 3;
        break;
      case 50:
        position = 4;
        break;
      case -1:
        position = 5;
        break;
    }
    postRunnableDelayed(new StudyPlanPositionRunnable(this, position), 100);
       //获取设置的提醒时间
    String time = AppSettings.getAlarmExerciseTime();
    // With no colon the text keeps its layout value. Otherwise each part is zero-padded, so "7:5"
    // shows as "07:05".
    int index = time.indexOf(':');
    if (index != -1) {
      int hour = Integer.valueOf(time.substring(0, index));
      int minute = Integer.valueOf(time.substring(index + 1));
      String hourString = hour<10?"0"+hour:hour+"";
      String minuteString = minute<10?"0"+minute:minute+"";
      timeset.setText(hourString+":"+minuteString);
    }
    timeset.setOnClickListener(new StudyPlanTimePickerClickListener(this));
  }

  private void bindViews() {
    animPointView = (AnimPointView) findViewById(R.id.pointView);
    startButton = (TextView) findViewById(R.id.sp_btn);
    alarmSwitch = (ToggleButton) findViewById(R.id.autoswitch);
    alarmSwitch.setOnCheckedChangeListener(new StudyPlanCheckedListener(this));
    startButton.setOnClickListener(new StudyPlanSaveClickListener(this));
    animPointView.setOnViewClickListener(new StudyPlanCountListener(this));
  }

  final void saveCount() {
    SharedPreferences.Editor editor = preferences.edit();
    // The unlimited choice is shown as "∞" and stored as -1, which loadSettings maps back to
    // position 5.
    String count = mOnlyTextView.getText();
    if ("∞".equals(count)) {
      count = "-1";
    }
    editor.putBoolean("alarm-exercise-set-flag", true);
    editor.putInt("alarm-exercise-count-tag", Integer.parseInt(count));
    // commit writes synchronously, so the values are already stored when this method returns.
    editor.commit();
  }

  final void saveAlarmSwitch() {
    if (alarmSwitch.isChecked()) {
      // The time row is shown only while reminders are on; the stored flag is read back in
      // loadSettings with a default of true.
      timelayout.setVisibility(View.VISIBLE);
    } else {
      timelayout.setVisibility(View.GONE);
    }

    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("alarm-exercise-show-flag", alarmSwitch.isChecked());
    editor.commit();
  }

  @Override
  public void onSetupData(Bundle savedInstanceState) {
    super.onSetupData(savedInstanceState);
    String time = AppSettings.getAlarmExerciseTime();
    int index = time.indexOf(":");
    if (index != -1) {
      int hour = Integer.valueOf(time.substring(0, index));
      int minute = Integer.valueOf(time.substring(index + 1));
      String hourString = hour<10?"0"+hour:hour+"";
      String minuteString = minute<10?"0"+minute:minute+"";
      timeset.setText(hourString+":"+minuteString);
    }
    // Re-applies the alarm after the time is redrawn from the saved setting.
    AlarmProxy.forceResetAlarm(this);
  }

  @Override
  public boolean shouldSkipPageTracking() {
    return false;
  }

  @Override
  public void goBack() {
    finish();
  }

  @Override
  protected void onRestart() {
    // alarmCount is read now, so the runnable posted with a 100 ms delay scrolls using the value
    // held at restart.
    int count = alarmCount;
    postRunnableDelayed(new StudyPlanScrollRunnable(this, count), 100);
    super.onRestart();
  }

}
