/*
 * Runs sign-in routes against the fake server under Robolectric: QQ and Weibo, the checks for a
 * missing WeChat app and a bad number, phone sign-in by SMS code, and binding more accounts.
 * BindPhoneActivity is built from the intent that the caller started for a result, and its result
 * is handed back with receiveResult. sms builds a raw PDU so the screen's SMS receiver gets a
 * message shaped like a real one. enterCode types and submits a code, and lastStarted empties the
 * queue of started activities. The fake server's accounts, codes and users are compared with what
 * UserInfo2 and SocialLoginManager keep.
 */
package com.dralera.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.BindPhoneActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.activity.PureLoginActivity;
import com.dralera.android.activity.ZhangHaoBindActivity;
import com.dralera.android.social.SocialLoginManager;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLauncher;
import unnamed.UserInfo2;

/** Sign in, phone sign-in by SMS code, binding more accounts, study target. */
public class SignInTest extends AppTestCase {

    @Test
    public void qqAndWeiboSignInReportTheAccountAndOpenTheNewStudyProfile() throws Exception {
        // Each pair holds the server's account key and the key SocialLoginManager stores the open
        // id under; index i goes with buttons[i].
        String[][] ways = {{"QQ", "bindQQ"}, {"SINA", "bindWeibo"}};
        int[] buttons = {R.id.login_qq, R.id.login_weibo};
        for (int i = 0; i < buttons.length; i++) {
            // Signing out first means the second round starts from a signed-out app.
            AppLauncher.logout();
            PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
            login.findViewById(buttons[i]).performClick();
            // The login screen closes once its sign-in has finished.
            idleUntil(login::isFinishing);
            // lastStarted also empties the queue, so this round's intents cannot leak into the
            // next.
            assertEquals(PersonInfoActivity.class.getName(), lastStarted());
            JsonObject accounts = server.user(UserInfo2.getUserCode()).getAsJsonObject("accounts");
            assertEquals(accounts.get(ways[i][0]).getAsString(), SocialLoginManager.getOpenId(ways[i][1]));
            assertTrue(UserInfo2.isAuthenticated());
            // The type the app sent (QQ 1, Weibo 2) comes back with the report.
            assertEquals(i + 1, UserInfo2.getOauthType());
            // Lets this round's requests finish before the next round signs out.
            waitUntilQuiet();
        }
    }

    @Test
    public void weChatNeedsTheWeChatAppAndPhoneSignInAValidNumber() throws Exception {
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        // No WeChat app here (nor a WXEntryActivity in the app to take its answer).
        login.findViewById(R.id.login_weixin).performClick();
        assertTrue(shown("还没有安装微信哦,换个方式登录吧~"));
        ((EditText) login.findViewById(R.id.login_phone_input)).setText("1380000");
        login.findViewById(R.id.login_phone).performClick();
        assertTrue(shown("请输入正确的手机号码"));
        // Neither refused attempt may start another screen.
        assertNull(nextStarted());
    }

    @Test
    public void phoneSignInWithTheSmsCodeOpensTheExistingAccount() throws Exception {
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_input)).setText("13800000001");
        login.findViewById(R.id.login_phone).performClick();
        // The phone button starts BindPhoneActivity for a result; that intent is used to build it.
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // Waits until the server has sent a code, so the real code can be read.
        idleUntil(() -> server.lastSmsCode("13800000001") != null);
        String code = server.lastSmsCode("13800000001");

        // Five digits fail the format check, which gives a different message from a wrong code.
        enterCode(phone, "12345");
        assertTrue(shown("请输入正确的短信验证码"));
        // A six-digit code that is sure to differ from the real one: if the real code is 000000
        // then 111111 is used, otherwise 000000.
        enterCode(phone, code.equals("000000") ? "111111" : "000000");
        assertTrue(shown("验证码错误或已过期"));
        // The code arrives by SMS, which the screen reads and verifies by itself.
        phone.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {sms("10690001", "【提分网】您的验证码是" + code + "，10分钟内有效。")}));
        // The screen closes once the code read from the SMS is verified.
        idleUntil(phone::isFinishing);

        // Hands BindPhoneActivity's result back to the login screen, which goes on with the
        // sign-in.
        shadowOf(login).receiveResult(bind, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), lastStarted());
        // The first user the server holds is the account already tied to this number, so no new
        // account is made.
        assertEquals(server.userCodes().get(0), UserInfo2.getUserCode());
        assertEquals("13800000001", SocialLoginManager.getOpenId("bindPhone"));
        // The account's study target is applied.
        assertEquals(2017, UserInfo2.getSavedYear());
        assertEquals("北京", UserInfo2.getProvince());
    }

    @Test
    public void accountBindingShowsBoundAccountsAndBindsQqAndPhone() throws Exception {
        // The device sign-in is run with the phone-state permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        // A device sign-in makes the DEVICE account that the last check expects.
        login.findViewById(R.id.login_device).performClick();
        idleUntil(login::isFinishing);
        String user = UserInfo2.getUserCode();

        ZhangHaoBindActivity binding = Robolectric.buildActivity(ZhangHaoBindActivity.class).setup().get();
        TextView qq = (TextView) binding.findViewById(R.id.bind_qq_tv);
        TextView phoneRow = (TextView) binding.findViewById(R.id.bind_phone_tv);
        assertEquals("绑定", qq.getText().toString());
        // The binding runs beside the sign-in's requests. When the HTTP library dropped one of
        // its requests the app says so, and the user taps again: 绑定, 重新获取 once its countdown
        // has run, or the code's button.
        qq.performClick();
        // The middle argument is the log tag of the failed report request; the retry taps 绑定
        // again.
        idleUntil(() -> "已绑".equals(qq.getText().toString()), "[OAuth](/oauth/report)", qq::performClick);

        phoneRow.performClick();
        Intent bind = shadowOf(binding).getNextStartedActivityForResult().intent;
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) phone.findViewById(R.id.phone_input)).setText("13900000002");
        phone.findViewById(R.id.phone_login_btn).performClick();
        idleUntil(() -> server.lastSmsCode("13900000002") != null, "[getSMS](/users/sms)", () -> {
            // Running the main looper for 60 seconds lets the resend countdown end, so 重新获取 can be
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            phone.findViewById(R.id.btnresend).performClick();
        });
        enterCode(phone, server.lastSmsCode("13900000002"));
        // Resubmits the code until verification succeeds and the screen closes.
        idleUntil(phone::isFinishing, "[bindPhone](/users/verify_phone)", () -> phone.findViewById(R.id.vaild_code).performClick());
        shadowOf(binding).receiveResult(bind, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        // The phone row shows 已绑 only after the result has been handed back.
        assertEquals("已绑", phoneRow.getText().toString());

        JsonObject accounts = server.user(user).getAsJsonObject("accounts");
        // The device sign-in and both bindings must all reach the same server account.
        assertTrue(accounts.has("DEVICE") && accounts.has("QQ") && accounts.has("PHONE"));
    }

    @Test
    public void phoneBindingTakesA15xNumber() throws Exception {
        // No sign-in is needed to reach the code step.
        ZhangHaoBindActivity binding = Robolectric.buildActivity(ZhangHaoBindActivity.class).setup().get();
        binding.findViewById(R.id.bind_phone_tv).performClick();
        Intent bind = shadowOf(binding).getNextStartedActivityForResult().intent;
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) phone.findViewById(R.id.phone_input)).setText("15900000002");
        phone.findViewById(R.id.phone_login_btn).performClick();
        // A 15x number passes the number check, so the code input appears.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.vaild_layout).getVisibility());
    }

    /** An SMS as the radio delivers it (GSM SMS-DELIVER PDU, UCS-2 text). */
    private static byte[] sms(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The length byte counts digits, not bytes: "10690001" gives 8.
        pdu.write(new byte[] {0x00, 0x04, (byte) from.length(), (byte) 0x81});
        // An odd digit count is padded with F, so "123" becomes "123F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its digits swapped: "10" becomes 0x01 and "69" becomes
            // 0x96.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        // UTF-16BE uses two bytes for each of these characters; the header's last byte carries
        // that byte count.
        byte[] body = text.getBytes("UTF-16BE");
        pdu.write(new byte[] {0x00, 0x08, 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00, (byte) body.length});
        pdu.write(body);
        return pdu.toByteArray();
    }

    private static void enterCode(BindPhoneActivity phone, String code) {
        ((EditText) phone.findViewById(R.id.input_vaild_code)).setText(code);
        phone.findViewById(R.id.vaild_code).performClick();
        // Idling runs the verification and its message before the caller checks what is shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity started last; the earlier ones are dropped. */
    private static String lastStarted() {
        // Takes the first intent nextStarted hands out, then pulls the rest until it gives null,
        // so the queue is empty afterwards.
        String last = nextStarted().getComponent().getClassName();
        while (nextStarted() != null) {
            continue;
        }
        return last;
    }
}
