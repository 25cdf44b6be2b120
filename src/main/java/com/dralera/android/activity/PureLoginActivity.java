package com.dralera.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.base.BaseActivity;
import com.dralera.permission.PermissionRequester;
import com.telvivia.apptifen2016.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSettings;
import unnamed.LoadingDialogManager;
import unnamed.PermissionCallback;
import unnamed.PhoneNumberValidator;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

/**
 * 登录页, started by the splash screen, the guide and a server change. Signs in by phone (SMS
 * code), QQ, WeChat, Weibo or as a guest (device account); the flows run in SocialLoginManager and
 * their result reaches PureLoginSocialCallback, which calls goMain or goPersonInfo.
 */
public class PureLoginActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {

	@InjectView(R.id.login_phone_input)
	EditText phoneInput;

	/**
	 * Message 1 shows the loading dialog while a sign-in runs, message 2 closes it.
	 */
	Handler handler5;

	ShelfDialog dialog;

	/**
	 * requestPermission asks for the phone state the guest sign-in reads (the device id);
	 * requestCamera and requestGallery serve the permission dialog shown at start.
	 */
	private PermissionRequester permissionRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pure_login);
		handler5 = LoadingDialogManager.attachActivity(this);
		ButterKnife.inject(this);

		// The social buttons take plain clicks; phone and guest are bound by the injector.
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_weixin).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
		findViewById(R.id.login_preference).setOnClickListener(new LoginPreferenceClickListener(this));

		permissionRequester = new PermissionRequester(this, Manifest.permission.READ_PHONE_STATE, this);
		// Asked once when the screen is first built, not again after a rotation.
		if (savedInstanceState == null) {
			checkPermissions();
		}
	}

	/**
	 * Offers the camera (photo questions) and gallery (pictures, avatar) permissions when either
	 * is missing. PureLoginChoiceListener asks for the one chosen.
	 */
	private void checkPermissions() {
		if (isGranted(Manifest.permission.CAMERA) && isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			return;
		}
		dialog = ShelfDialog.create(this);
		dialog.setTitleText("权限申请")
				.setMessage("拍照提问需要使用相机，上传图片需要读取相册，开启对应的权限吧~")
				.setLeftButtonText("开启相机").setRightButtonText("开启相册")
				.setListener(new PureLoginChoiceListener(this, dialog, permissionRequester)).show();
	}

	private boolean isGranted(String permission) {
		return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Phone and guest come through the injector's debounced listeners, the social buttons through
	 * plain clicks.
	 */
	@OnClick({R.id.login_phone, R.id.login_device})
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.login_qq) {
			SocialLoginManager.getInstance(this).loginWithQQ(new PureLoginSocialCallback(this));
		} else if (viewId == R.id.login_weibo) {
			SocialLoginManager.getInstance(this).loginWithWeibo(new PureLoginSocialCallback(this));
		} else if (viewId == R.id.login_weixin) {
			// Without WeChat the auth request goes nowhere and the loading dialog would stay up.
			if (!isWeixinInstalled(this)) {
				ToastUtil.showToast("还没有安装微信哦,换个方式登录吧~", ToastColors.redColor);
				return;
			}
			SocialLoginManager.getInstance(this).loginWithWeixin(new PureLoginSocialCallback(this));
		} else if (viewId == R.id.login_phone) {
			String phone = phoneInput.getText().toString().trim();
			if (!PhoneNumberValidator.isMobileNumber(phone)) {
				ToastUtil.showToast("请输入正确的手机号码", ToastColors.redColor);
				return;
			}
			// BindPhoneActivity sends the SMS code to this number at once and returns the verified
			// account (request code 201).
			SocialLoginManager.getInstance(this).bindPhone(new PureLoginSocialCallback(this), phone);
		} else if (viewId == R.id.login_device) {
			// The guest account is bound to the device id, which needs the phone state permission.
			permissionRequester.requestPermission();
		}
	}

	/**
	 * Whether the WeChat app is on this device; asked through the WeChat SDK with the app id the
	 * login uses.
	 */
	static boolean isWeixinInstalled(Activity activity) {
		return WXAPIFactory.createWXAPI(activity, AppSettings.stageController.getAppId(), true).isWXAppInstalled();
	}

	@Override
	public void onStart2(String permission) {
	}

	@Override
	public void onPermissionResult(String permission, PermissionRequester.Result result) {
		// Camera and gallery answers need nothing more here.
		if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
			if (result == PermissionRequester.Result.GRANTED) {
				SocialLoginManager.getInstance(this).bindDevice(new PureLoginSocialCallback(this));
			} else {
				showDefaultToast("游客登录需要读取手机状态的权限哦~");
			}
		}
	}

	@Override
	public void onFinish(String permission) {
	}

	/**
	 * 新账号: the study profile comes first. Only a QQ account keeps the share option, as on the
	 * splash screen.
	 */
	public void goPersonInfo() {
		Intent intent = new Intent(this, PersonInfoActivity.class);
		if (UserInfo2.getOauthType() != 1) {
			intent.putExtra("hideShare", 1);
		}
		startActivity(intent);
		finish();
	}

	public void goMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A phone sign-in left without a verified number never reaches the callback, so its
		// loading dialog is closed here.
		if (requestCode == 201 && resultCode != Activity.RESULT_OK) {
			handler5.sendEmptyMessage(2);
		}
		// Phone (201), Weibo SSO and QQ results all go through the manager.
		SocialLoginManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A sign-in still running must not call back into this closed screen.
		SocialLoginManager.getInstance(this).clearCallback();
	}

	/**
	 * Back asks before leaving the app; PureLoginDismissListener finishes on the right button.
	 */
	@Override
	public void goBack() {
		dialog = ShelfDialog.create(this);
		dialog.hideHeader().setMessage("确定要退出提分吗？")
				.setLeftButtonRes(R.string.cancel).setRightButtonText("退出")
				.setListener(new PureLoginDismissListener(this, dialog)).show();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
