/*
 * Handles the result of a Baidu SDK update check. If a downloaded package is already available it
 * installs it; otherwise, if update info exists, it starts a download that
 * DownloadProgressCallback installs once complete; if neither exists, it only logs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;

final class CpUpdateHandler implements CPCheckUpdateCallback {

    /**
     * DownloadProgressCallback reads this context after the download to run the install.
     */
    final Context context;

    CpUpdateHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckUpdateCallback(AppUpdateInfo updateInfo, AppUpdateInfoForInstall infoForInstall) {
        // An install path takes priority over update info. A null or empty path falls through to
        // the download branch.
        if (null != infoForInstall && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
            BDAutoUpdateSDK.cpUpdateInstall(context, infoForInstall.getInstallPath());
        } else {
            if (null != updateInfo) {
                BDAutoUpdateSDK.cpUpdateDownload(context, updateInfo, new DownloadProgressCallback(this));
            } else {
                Log.i("baidu", "no update.");
            }
        }
    }
}
