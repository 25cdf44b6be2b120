/*
 * Binds a phone number by SMS code in two stages on one screen, a number-entry layout and a
 * code-entry layout. onCreate picks the stage from the HASNUMBLR extra: with a known number it
 * goes straight to the code stage and requests an SMS, otherwise onClick validates the typed
 * number before switching. requestSms starts a 60-second countdown and calls /users/sms, and
 * verifyCode sends the number and code to /users/verify_phone. The SMS receiver and the phone text
 * watcher are added in onResume and removed in onPause, so they are active only while the screen
 * is in front.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.view.CleanableEditText;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.PhoneNumberValidator;
import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.LoadingDialogManager;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.input_vaild_code)
    EditText input_vaild_code;
    @InjectView(R.id.btnresend)
    Button btnresend;
    @InjectView(R.id.vaild_code)
    Button vaild_code;
    @InjectView(R.id.phone_numble)
    TextView phone_numble;
    @InjectView(R.id.phont_layout)
    LinearLayout phoneno_layout;
    @InjectView(R.id.vaild_layout)
    LinearLayout vaild_layout;
    @InjectView(R.id.phone_input)
    CleanableEditText phone_input_numble;
    @InjectView(R.id.phone_login_btn)
    TextView phone_login_btn;
    @InjectView(R.id.bindphone_toolbar)
    Toolbar mToolBar;
    Handler handler2;
    /**
     * Runs 60 s in 1 s ticks; it is started on every SMS request and cancelled in onDestroy.
     */
    final CountDownTimer resendTimer = new VerifyCodeTimer(this, 60 * 1000, 1000);
    /**
     * Set either from the BindPhone extra or from the typed number; requestSms and verifyCode both
     * read it, so it must be set before either runs.
     */
    String phoneNumber;
    private SmsReceiver smsReceiver = new SmsReceiver(this);
    private PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
    /**
     * Chinese terms for verification, activation and dynamic codes, in simplified and traditional
     * forms.
     */
    static final String[] codeWords = new String[]{"激活码", "动态码", "校验码", "验证码", "确认码", "检验码", "验证代码", "激活代码", "校验代码", "动态代码", "检验代码", "确认代码", "短信口令", "动态密码", "交易码", "驗證碼", "激活碼", "動態碼", "校驗碼", "檢驗碼", "驗證代碼", "激活代碼", "校驗代碼", "確認代碼", "動態代碼", "檢驗代碼"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        handler2 = LoadingDialogManager.attachActivity(this);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("注册");
        mToolBar.setLogoDescription("注册");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // With no extras, neither layout's visibility is set here, so the defaults from the layout
        // file apply.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean hasNumble = bundle.getBoolean("HASNUMBLR");
            if (hasNumble) {
                phoneno_layout.setVisibility(View.GONE);
                vaild_layout.setVisibility(View.VISIBLE);
                phoneNumber = bundle.getString("BindPhone");
                phone_numble.setText("验证码已发送至" + phoneNumber + "，请耐心等候");
                setupVerifyViews();
                SocialLoginManager.logEvent("try-auth", "phone");
                requestSms();
            } else {
                mToolBar.setTitle("输入手机号");
                phoneno_layout.setVisibility(View.VISIBLE);
                vaild_layout.setVisibility(View.GONE);
                phone_login_btn.setOnClickListener(this);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
        phone_input_numble.removeTextChangedListener(phoneTextWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 asks to receive the SMS_RECEIVED broadcast early among ordered-broadcast
        // receivers.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);
        phone_input_numble.addTextChangedListener(phoneTextWatcher);
    }

    private void setupVerifyViews() {
        btnresend.setOnClickListener(this);
        vaild_code.setOnClickListener(this);
        // The verify button starts non-clickable; the code watcher is attached only once the code
        // stage is shown.
        vaild_code.setClickable(false);
        input_vaild_code = (EditText) findViewById(R.id.input_vaild_code);
        PhoneCodeTextWatcher phoneCodeTextWatcher = new PhoneCodeTextWatcher(this);
        input_vaild_code.addTextChangedListener(phoneCodeTextWatcher);
    }

    /**
     * The disabled state shows whole seconds left, e.g. millis 45000 gives 45s后重新获取; the enabled
     * state restores the blue background and accepts clicks.
     */
    protected void updateResendButton(boolean enabled, long millis) {
        if (enabled) {
            btnresend.setText("重新获取");
            btnresend.setClickable(true);
            btnresend.setTextColor(Color.WHITE);
            btnresend.setBackgroundResource(R.drawable.round_blue_nor);
        } else {
            btnresend.setText((millis / 1000) + "s后重新获取");
            btnresend.setTextColor(Color.WHITE);
            btnresend.setClickable(false);
            btnresend.setBackgroundResource(R.drawable.round_gray_nor);
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking against a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnresend) {
            requestSms();
        } else if (viewId == R.id.vaild_code) {
            verifyCode();
        } else if (viewId == R.id.phone_login_btn) {
            String phoneText = phone_input_numble.getText().toString();
            // Accepts an optional 86 country prefix (with an optional leading 0 or +) and an
            // optional space or dash, then 11 digits starting with a listed mobile prefix:
            // 13812345678 passes, 15412345678 fails because 154 is excluded, and 12345678901
            // fails.
            String phoneRegexString = "^([0+]?86)?[\\s-]?((13[0-9])|(14[0-9])|(15[0-35-9])|(17[0-9])|(18[0-9]))\\d{8}$";
            boolean phoneMatches = PhoneNumberValidator.matchesPattern(phoneText, phoneRegexString);
            if (!TextUtils.isEmpty(phone_input_numble.getText()) && phoneMatches) {
                phoneno_layout.setVisibility(View.GONE);
                vaild_layout.setVisibility(View.VISIBLE);
                phone_numble.setText("验证码已发送至" + phone_input_numble.getText().toString() + "，请耐心等候");
                setupVerifyViews();
                SocialLoginManager.logEvent("try-auth", "phone");
                phoneNumber = phone_input_numble.getText().toString();
                requestSms();
            } else {
                ToastUtil.showToast("请输入正确的手机号码", ToastColors.redColor);
            }
        }
    }

    final void verifyCode() {
        String code = input_vaild_code.getText().toString();
        // Codes shorter than 6 characters are rejected locally before any request is sent.
        if (code.length() < 6) {
            ToastUtil.showToast("请输入正确的短信验证码", ToastColors.blueColor);
            return;
        }
        hideKeyboard();
        // Message 1 goes to the handler returned by LoadingDialogManager.attachActivity before the
        // request starts.
        handler2.sendEmptyMessage(1);
        RequestParams parmas = new RequestParams();
        parmas.add("phone_number", phoneNumber);
        parmas.add("code", code);
        ApiClient.getCdn("/users/verify_phone", parmas, new VerifyPhoneCallback(BindPhoneActivity.this, "[bindPhone](/users/verify_phone)"));
    }

    private void requestSms() {
        // The countdown starts first, so the resend button locks for 60 s on every call, including
        // one that the length check below then stops.
        resendTimer.start();
        // Numbers under 11 characters stop here with a toast; numbers with a +86 prefix are longer
        // and pass.
        if (phoneNumber.length() < 11) {
            ToastUtil.showToast("亲,没有发现您的手机号码哟,赶快检查一下吧~", ToastColors.redColor);
            return;
        } else {
            mToolBar.setTitle("输入验证码");
            RequestParams params = new RequestParams();
            params.add("phone_number", phoneNumber);
            ApiClient.getCdn("/users/sms", params, new SendCodeCallback(BindPhoneActivity.this, "[getSMS](/users/sms)"));
        }
    }


    protected void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input_vaild_code.getWindowToken(), 0);
    }
}
