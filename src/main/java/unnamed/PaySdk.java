/*
 * Starts an in-app payment activity for a result and turns the returned result code and extras
 * into a PayResult.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaySdk {
    /**
     * start pay activity for result
     */
    public static void startPay(Activity activity, String data) {
        // Returns silently, with nothing started, when the activity is null or finishing or there
        // is no charge data.
        if (activity == null || activity.isFinishing() || data == null)
            return;

        Intent intent = new Intent();
        String packageName = activity.getPackageName();

        // Targets WXPayEntryActivity under the app's own package name, with the charge passed as a
        // string extra and request code 0x125 (293).
        ComponentName componentName = new ComponentName(packageName,packageName+".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
        activity.startActivityForResult(intent, 0x125);
    }

    /**
     * parse pay result
     */
    public static PayResult parseResult(int requestCode, int resultCode, Intent data){
        // Results for any other request code map to RESULT_FAIL, so only results from startPay can
        // yield OK or CANCELLED.
        if (requestCode == 0x125) {
            return parseResultCode(resultCode, data);
        } else {
            return PayResult.RESULT_FAIL;
        }
    }

    /**
     * 解析支付结果
     */
    private static PayResult parseResultCode(int resultCode, Intent data) {
        PayResult result = PayResult.RESULT_OK;
        // 支付页面返回处理
        if (resultCode == Activity.RESULT_OK) {
            // With Activity.RESULT_OK the outcome comes from the pay_result extra: "success" gives
            // OK, "cancel" gives CANCELLED, and anything else logs the error extras and gives
            // FAIL.
            String result1 = data.getExtras().getString("pay_result");
            Log.e("PaySDK", "Result->" + result1);
            if ("success".equals(result1)) {
                result = PayResult.RESULT_OK;
            } else if ("cancel".equals(result1)) {
                result = PayResult.RESULT_CANCELLED;
            } else {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Log.e("PaySDK", "ErrorMsg->" + extras.getString("error_msg") + "   ExtraMsg->" + extras.getString("extra_msg"));
                    }
                }
                result = PayResult.RESULT_FAIL;
            }
        } else {
            // 0 is Activity.RESULT_CANCELED; every other non-OK code counts as a failure.
            if (resultCode == 0) {
                result = PayResult.RESULT_CANCELLED;
            } else {
                result = PayResult.RESULT_FAIL;
            }
        }
        return result;
    }
}
