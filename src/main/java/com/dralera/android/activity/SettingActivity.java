package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;
import com.umeng.update.UmengUpdateAgent;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.LoadingDialogManager;
import unnamed.StudySettings;

/**
 * 设置: day/night auto switch, receiving messages and reminders, answer statistics, and the FAQ,
 * about and version-check rows.
 */
public class SettingActivity extends BaseActivity {

	@InjectView(R.id.setting_toolbar)
	Toolbar mToolBar;

	@InjectView(R.id.auto_switch)
	CompoundButton autoSwitch;

	@InjectView(R.id.received_switch)
	CompoundButton receivedSwitch;

	@InjectView(R.id.study_situation_switch)
	CompoundButton studySituationSwitch;

	@InjectView(R.id.tv_update_version)
	TextView tv_update_version;

	/**
	 * Message 1 shows the loading dialog during a version check; SettingUmengUpdateListener sends
	 * message 2 with the result.
	 */
	Handler handler6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		handler6 = LoadingDialogManager.attachActivity(this);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("设置");
		mToolBar.setLogoDescription("设置");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		// The listeners are already attached, so these only store the values they read.
		autoSwitch.setChecked(AppSettings.isAutoSwitch());
		receivedSwitch.setChecked(AppSettings.isReceiveMessage());
		studySituationSwitch.setChecked(StudySettings.getStudySituation(this));

		// Underlined until a check finds no newer version; an update found by the start-up check
		// (AppSettings.stageLoaded) is announced here.
		if (AppSettings.stageLoaded) {
			tv_update_version.setText("发现新版本");
			tv_update_version.setTextColor(getResources().getColor(R.color.red));
		} else {
			tv_update_version.setText("v" + ApiConfig.getVersionName());
		}
		tv_update_version.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 日夜间模式自动切换 (ThemeModeUtils reads it).
	 */
	@OnCheckedChanged(R.id.auto_switch)
	public void autoSwitchChecked(CompoundButton button, boolean isChecked) {
		AppSettings.setAutoSwitch(isChecked);
	}

	/**
	 * 接收消息: off silences push notifications and the reminders.
	 */
	@OnCheckedChanged(R.id.received_switch)
	public void recivedSwitch(CompoundButton button, boolean isChecked) {
		AppSettings.setReceiveMessage(isChecked);
	}

	/**
	 * 统计答题情况: whether the exercise screens count and show the accuracy.
	 */
	@OnCheckedChanged(R.id.study_situation_switch)
	public void studySituation(CompoundButton button, boolean isChecked) {
		StudySettings.setStudySituation(this, isChecked);
	}

	@OnClick(R.id.faq)
	public void faq(View view) {
		Intent intent = new Intent(this, WebContainerActivity.class);
		intent.putExtra("tag_url", AppSettings.stageController.getBaseUrl() + "/faq");
		intent.putExtra("tag_title", "常见问题");
		startActivity(intent);
		EventReporter.logAndReportEvent("setting", "启动", "常见问题");
	}

	@OnClick(R.id.show_about)
	public void showAbout(View view) {
		startActivity(new Intent(this, AboutActivity.class));
		EventReporter.logAndReportEvent("setting", "启动", "关于");
	}

	/**
	 * Checks at once, whatever the network; SettingUmengUpdateListener shows the result.
	 */
	@OnClick(R.id.update_version)
	public void updateVersion(View view) {
		handler6.sendEmptyMessage(1);
		UmengUpdateAgent.setUpdateListener(new SettingUmengUpdateListener(this));
		UmengUpdateAgent.forceUpdate(this);
		EventReporter.logAndReportEvent("setting", "启动", "检查更新");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A late answer must not reach the views of this closed screen.
		UmengUpdateAgent.setUpdateListener(null);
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
