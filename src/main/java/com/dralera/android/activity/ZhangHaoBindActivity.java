/*
 * Account binding screen that shows phone, QQ, Weixin and Weibo as bound or unbound, based on the
 * openId SocialLoginManager holds for each channel. Tapping a channel starts its bind flow: the
 * three social channels use SocialLoginManager login calls with a BindAuthListener, while phone
 * opens BindPhoneActivity with request code 201. The statuses are refreshed when that activity
 * returns RESULT_OK. Every activity result is also forwarded to SocialLoginManager.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.LoadingDialogManager;

public class ZhangHaoBindActivity extends BaseActivity {

	@InjectView(R.id.bind_phone_tv)
	TextView bind_phone_tv;

	@InjectView(R.id.bind_qq_tv)
	TextView bind_qq_tv;

	@InjectView(R.id.bind_weixin_tv)
	TextView bind_weixin_tv;

	@InjectView(R.id.bind_weibo_tv)
	TextView bind_weibo_tv;

	@InjectView(R.id.bind_toolbar)
	Toolbar mToolBar;

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindzhanghao);

		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("账号绑定");
		mToolBar.setLogoDescription("社交账号的绑定");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		handler = LoadingDialogManager.attachActivity(this);

		// Runs after inject has attached the click listeners, so setClickable(false) on bound
		// channels overrides the clickability those listeners set.
		refreshBindStatus();
	}

	/**
	 * Each click handler starts its flow first and then reports a "setting" event labelled with
	 * the channel.
	 */
	@OnClick(R.id.bind_qq_tv)
	public void bindQQClick() {
		bindQQ();
		EventReporter.logAndReportEvent("setting", "启动", "绑定QQ");
	}

	@OnClick(R.id.bind_phone_tv)
	public void bindPhoneClick() {
		bindPhone();
		EventReporter.logAndReportEvent("setting", "启动", "绑定手机");
	}

	@OnClick(R.id.bind_weixin_tv)
	public void bindWeiXinClick() {
		bindWeixin();
		EventReporter.logAndReportEvent("setting", "启动", "绑定微信");
	}

	@OnClick(R.id.bind_weibo_tv)
	public void bindWeiBoClick() {
		bindWeibo();
		EventReporter.logAndReportEvent("setting", "启动", "绑定微博");
	}

	private void bindQQ() {
		SocialLoginManager.getInstance(this).loginWithQQ(new BindAuthListener(this));
	}

	private void bindWeixin() {
		SocialLoginManager.getInstance(this).loginWithWeixin(new BindAuthListener(this));
	}

	private void bindWeibo() {
		SocialLoginManager.getInstance(this).loginWithWeibo(new BindAuthListener(this));
	}

	private void bindPhone() {
		Intent intent = new Intent(this, BindPhoneActivity.class);
		Bundle bundle = new Bundle();
		// HASNUMBLR is passed as false, and 201 is the request code that onActivityResult checks.
		bundle.putBoolean("HASNUMBLR", false);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 201);
	}

	/**
	 * Logs the raw OAuth data at debug level, then re-applies the state of all four channels with
	 * the same default unbound string.
	 */
	final void refreshBindStatus() {
		Logger.logDebug(SocialLoginManager.loadOauthRaw().toString());
		updateBindView("bindPhone", bind_phone_tv, R.string.defaultunbind);
		updateBindView("bindQQ", bind_qq_tv, R.string.defaultunbind);
		updateBindView("bindWeixin", bind_weixin_tv, R.string.defaultunbind);
		updateBindView("bindWeibo", bind_weibo_tv, R.string.defaultunbind);
	}

	private void updateBindView(String channel, TextView textView, int defUnBind) {
		String openId = SocialLoginManager.getOpenId(channel);
		String nickname = SocialLoginManager.getNickname(channel);
		// A non-empty openId marks the channel bound: grey text, grey round background, the "已绑"
		// label, and clicks disabled. A null or empty openId shows the default string resource and
		// enables clicks again.
		if (openId != null && !"".equals(openId)) {
			textView.setTextColor(Color.GRAY);
			textView.setBackgroundResource(R.drawable.circle_btn_gary_bg);
			textView.setText("已绑");
			textView.setClickable(false);
		} else {
			textView.setText(this.getResources().getString(defUnBind));
			textView.setClickable(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful phone bind triggers a refresh. Every request code, 201 included, still
		// reaches SocialLoginManager below.
		if (requestCode == 201) {
			if (resultCode == Activity.RESULT_OK) {
				refreshBindStatus();
			}
		}
		SocialLoginManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void goBack() {
		// Finishes without setting a result.
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
