// Stand-in for the Ping++ payment screen (com.pingplusplus; not served by any registry), under the
// name unnamed.PaySdk starts it by: <app package>.wxapi.WXPayEntryActivity, with the charge JSON
// in the Ping++ CHARGE extra. No payment channel can be reached from here, so the user leaves the
// screen without paying: the result is "cancel", unless a test has set another with setPayResult.
package com.telvivia.tifenapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes at once with RESULT_OK and the outcome in the "pay_result" extra ("success", "cancel"
 * or "fail"), the form unnamed.PaySdk reads.
 */
public class WXPayEntryActivity extends Activity {
    private static volatile String payResult = "cancel";

    /**
     * For tests only: the outcome every later payment screen gives; "cancel" restores the default.
     */
    public static void setPayResult(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
