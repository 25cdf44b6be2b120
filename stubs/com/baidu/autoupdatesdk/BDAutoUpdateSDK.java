// Stand-in for BDAutoUpdateSDK of the Baidu auto-update SDK (not served by any registry; its
// update server cannot be reached from here). Every check answers "no update": the running build
// is the newest there is. Callbacks come on the main looper after the call has returned.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class BDAutoUpdateSDK {

    /**
     * Checks and, if there were an update, would ask the user in the SDK's dialog; with no update
     * nothing is shown and the callback is told the check is over.
     */
    public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckComplete();
            }
        });
    }

    /**
     * Checks and, if there were an update, would download it in the background; with no update
     * there is nothing to do.
     */
    public static void silenceUpdateAction(Context context) {
    }

    /**
     * Checks for an update to be installed through the app store; with no update the callback is
     * told the check is over.
     */
    public static void asUpdateAction(Context context, final UICheckUpdateCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckComplete();
            }
        });
    }

    /**
     * Checks and leaves the rest to the app: the answer is "no update" (both values null).
     */
    public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckUpdateCallback(null, null);
            }
        });
    }

    /**
     * Downloads the offered version. The stand-in's server holds no update package, so the
     * download fails.
     */
    public static void cpUpdateDownload(Context context, AppUpdateInfo updateInfo,
            final CPUpdateDownloadCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(new IllegalStateException("no update package"), "no update package");
            }
        });
    }

    /**
     * Opens the system installer for the downloaded package.
     */
    public static void cpUpdateInstall(Context context, String installPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(installPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
