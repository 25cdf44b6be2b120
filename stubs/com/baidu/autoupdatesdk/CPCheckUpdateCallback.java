// Stand-in for CPCheckUpdateCallback of the Baidu auto-update SDK (not served by any registry):
// the answer of an update check the app handles itself.
package com.baidu.autoupdatesdk;

/**
 * updateInfo: a newer version to download, or null; infoForInstall: one already downloaded, or
 * null. Both null: no update.
 */
public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo updateInfo, AppUpdateInfoForInstall infoForInstall);
}
