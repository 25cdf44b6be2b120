/*
 * Receives the result of the Umeng update check and records it in AppSettings.stageLoaded.
 */
package com.dralera.android.social;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import unnamed.AppSettings;
import unnamed.Logger;

final class UmengUpdateCallback implements UmengUpdateListener {

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Status 0 sets the flag to true and status 1 to false; any other status leaves its
        // previous value unchanged.
        switch (updateStatus) {
            case 0:
                Logger.logDebug("onUpdateReturned : UpdateStatus.Yes");

                AppSettings.stageLoaded = true;

                break;
            case 1:
                Logger.logDebug("onUpdateReturned : UpdateStatus.No");

                AppSettings.stageLoaded = false;

                break;
            default:
                break;
        }
    }
}
