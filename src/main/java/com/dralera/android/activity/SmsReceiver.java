/*
 * Reads incoming SMS messages for BindPhoneActivity and fills in the verification code
 * automatically. onReceive picks the first message whose sender is not a mobile number and whose
 * body contains the fixed keyword. extractCode then picks the best code-like token near a code
 * keyword. That code is written into the input field, and verifyCode is called.
 */
package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PhoneNumberValidator;

class SmsReceiver extends BroadcastReceiver {

    final BindPhoneActivity activity;

    SmsReceiver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object pdusObject = bundle.get("pdus");
            // A missing or wrongly typed pdus extra ends the handling without touching the
            // activity.
            if (!(pdusObject instanceof Object[])) {
                return;
            }
            Object[] pdus = (Object[]) pdusObject;
            if (pdus != null) {
                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    String content = message.getMessageBody();
                    // Only messages whose sender is not a mobile number are considered, and the
                    // loop stops after the first accepted message.
                    if (!PhoneNumberValidator.isMobileNumber(message.getOriginatingAddress())) {
                        if (content != null && content.contains("提分网")) {
                            String code = extractCode(content);
                            // If no token qualifies, an empty string is set and verifyCode still
                            // runs.
                            activity.input_vaild_code.setText(code);
                            activity.verifyCode();
                            break;
                        }
                    }
                }
            }
        }
    }

    //提取验证码方法
    public String extractCode(String content) {
        //放置验证码
        String code = "";
        int codeTyep = -1;
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\.]+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // Candidates are runs of letters, digits and dots that are 4 to 7 characters long,
            // contain no dot, and sit near a keyword from BindPhoneActivity.codeWords.
            if (matcher.group().length() > 3 && matcher.group().length() < 8) {
                if (!matcher.group().contains(".")) {
                    if (isNearKeyword(matcher.group(), content)) {
                        matcher.group();
                        // The first candidate is always taken. A later candidate replaces it only
                        // when its type ranks above that of the candidate just before it. For
                        // example, with "abcd" then "1234", "abcd" is taken with type 0, then
                        // "1234" with type 2 replaces it.
                        if (codeTyep == -1) {
                            code = matcher.group();
                        }
                        int _codeType = classifyCode(matcher.group());
                        if (_codeType > codeTyep) {
                            code = matcher.group();
                        }
                        codeTyep = _codeType;
                    }
                }
            }
        }
        return code;
    }

    //判断验证码附近是否有关键词
    public boolean isNearKeyword(String code, String message) {
        int begin = 0;
        int end = message.length() - 1;
        // The window spans up to 12 characters before the first occurrence of the code and 12
        // after its end, clipped to the message. For example, a message of length 40 with a
        // 6-character code at index 20 gives substring(8, 38).
        if (message.indexOf(code) > 12) {
            begin = message.indexOf(code) - 12;
        } else {
            begin = 0;
        }
        if (message.indexOf(code) + code.length() + 12 < message.length() - 1) {
            end = message.indexOf(code) + code.length() + 12;
        } else {
            end = message.length() - 1;
        }
        Boolean isNear = false;
        for (int j = 0; j < BindPhoneActivity.codeWords.length; j++) {
            if (message.substring(begin, end)
                    .contains(BindPhoneActivity.codeWords[j])) {
                isNear = true;
                break;
            }
        }
        return isNear;
    }

    //判断验证码的类型 纯数字 > 字母数字混合 > 纯字母
    private int classifyCode(String code) {
        int typeCode;
        // Pure digits rank 2, mixed letters and digits rank 1, and pure letters rank 0, so a
        // numeric token outranks the others.
        if (code.matches("^[0-9]*$")) {
            typeCode = 2;
        } else if (code.matches("^[a-zA-Z]*$")) {
            typeCode = 0;
        } else {
            typeCode = 1;
        }
        return typeCode;
    }
}
