package com.dralera.android.social;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;

/**
 * Starts the Umeng update check; the result goes to UmengUpdateCallback, which records whether an
 * update is available in AppSettings.stageLoaded.
 */
public class UpdateChecker {

    public static void check(Activity activity) {
        UmengUpdateAgent.setUpdateListener(new UmengUpdateCallback());
        UmengUpdateAgent.update(activity);
    }
}
