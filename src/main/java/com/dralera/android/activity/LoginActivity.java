package com.dralera.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.base.BaseActivity;
import com.dralera.permission.PermissionRequester;
import com.telvivia.apptifen2016.R;

import unnamed.LoadingDialogManager;
import unnamed.PermissionCallback;
import unnamed.PhoneNumberValidator;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

/**
 * The older sign-in screen, with the same flows as PureLoginActivity: phone (SMS code), QQ,
 * WeChat, Weibo and guest. It asks before going to the store for WeChat, explains a refused phone
 * state permission, and confirms leaving. LoginSocialCallback takes the result.
 */
public class LoginActivity extends BaseActivity implements PermissionCallback {

	@InjectView(R.id.login_phone_input)
	EditText phoneInput;

	/**
	 * Message 1 shows the loading dialog while a sign-in runs, message 2 closes it.
	 */
	Handler handler3;

	ShelfDialog dialog;

	/**
	 * Asks for the phone state the guest sign-in reads (the device id).
	 */
	private PermissionRequester permissionRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		handler3 = LoadingDialogManager.attachActivity(this);
		ButterKnife.inject(this);
		findViewById(R.id.login_preference).setOnClickListener(new PreferenceClickListener(this));
		permissionRequester = new PermissionRequester(this, Manifest.permission.READ_PHONE_STATE, this);
	}

	@OnClick({R.id.login_qq, R.id.login_weibo, R.id.login_weixin, R.id.login_phone, R.id.login_device})
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.login_qq) {
			SocialLoginManager.getInstance(this).loginWithQQ(new LoginSocialCallback(this));
		} else if (viewId == R.id.login_weibo) {
			SocialLoginManager.getInstance(this).loginWithWeibo(new LoginSocialCallback(this));
		} else if (viewId == R.id.login_weixin) {
			if (!PureLoginActivity.isWeixinInstalled(this)) {
				showWeixinInstallDialog();
				return;
			}
			SocialLoginManager.getInstance(this).loginWithWeixin(new LoginSocialCallback(this));
		} else if (viewId == R.id.login_phone) {
			String phone = phoneInput.getText().toString().trim();
			if (!PhoneNumberValidator.isMobileNumber(phone)) {
				ToastUtil.showToast("请输入正确的手机号码", ToastColors.redColor);
				return;
			}
			SocialLoginManager.getInstance(this).bindPhone(new LoginSocialCallback(this), phone);
		} else if (viewId == R.id.login_device) {
			permissionRequester.requestPermission();
		}
	}

	/**
	 * WeChatInstallListener opens the store page of WeChat on the right button.
	 */
	private void showWeixinInstallDialog() {
		dialog = ShelfDialog.create(this);
		dialog.hideHeader().setMessage("还没有安装微信哦，下载一个再来登录吧~")
				.setLeftButtonRes(R.string.cancel).setRightButtonText("下载微信")
				.setListener(new WeChatInstallListener(this, dialog)).show();
	}

	@Override
	public void onStart2(String permission) {
	}

	/**
	 * Granted: the guest account is bound. Refused: PermissionChoiceListener opens the app's
	 * system settings (left) or asks again (right).
	 */
	@Override
	public void onPermissionResult(String permission, PermissionRequester.Result result) {
		if (result == PermissionRequester.Result.GRANTED) {
			SocialLoginManager.getInstance(this).bindDevice(new LoginSocialCallback(this));
			return;
		}
		dialog = ShelfDialog.create(this);
		dialog.setTitleText("权限申请")
				.setMessage("游客登录需要读取手机状态来识别这台设备，请允许提分使用电话权限~")
				.setLeftButtonText("去设置").setRightButtonText("重新授权")
				.setListener(new PermissionChoiceListener(this, dialog, permissionRequester)).show();
	}

	@Override
	public void onFinish(String permission) {
	}

	/**
	 * 新账号: the study profile comes first. Only a QQ account keeps the share option.
	 */
	public void enterPersonInfoActivity() {
		Intent intent = new Intent(this, PersonInfoActivity.class);
		if (UserInfo2.getOauthType() != 1) {
			intent.putExtra("hideShare", 1);
		}
		startActivity(intent);
		finish();
	}

	public void enterMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A phone sign-in left without a verified number never reaches the callback.
		if (requestCode == 201 && resultCode != Activity.RESULT_OK) {
			handler3.sendEmptyMessage(2);
		}
		SocialLoginManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SocialLoginManager.getInstance(this).clearCallback();
	}

	/**
	 * ExitDialogListener finishes on the right button.
	 */
	@Override
	public void goBack() {
		dialog = ShelfDialog.create(this);
		dialog.hideHeader().setMessage("确定要退出提分吗？")
				.setLeftButtonRes(R.string.cancel).setRightButtonText("退出")
				.setListener(new ExitDialogListener(this, dialog)).show();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
