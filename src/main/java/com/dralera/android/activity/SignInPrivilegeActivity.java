package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.calendar.CalendarActivity;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

/**
 * 签到特权: tells what the daily check-in brings; "去签到" opens the check-in calendar.
 */
public class SignInPrivilegeActivity extends BaseActivity {

	@InjectView(R.id.privilege_toolbar)
	Toolbar mToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_privilege);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("签到特权");
		mToolBar.setLogoDescription("签到特权");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
	}

	/**
	 * The calendar takes this page's place, so back from it does not come here again.
	 */
	@OnClick(R.id.go_sign)
	public void goSignClick() {
		startActivity(new Intent(this, CalendarActivity.class));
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
