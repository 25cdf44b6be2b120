/*
 * Logs at error level when the SDK signals that the check is complete; UpdateLauncher passes it
 * for uiUpdateAction.
 */
package unnamed;

import android.util.Log;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

final class UpdateCheckLogger implements UICheckUpdateCallback {

    @Override
    public void onCheckComplete() {
        Log.e("baidu", "baidu update check complete");
    }
}
