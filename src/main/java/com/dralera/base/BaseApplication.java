/*
 * Records the application context in a static field and initializes PermissionManager with it at
 * startup. getAppContext returns null until onCreate has run.
 */
package com.dralera.base;

import android.content.Context;

import com.dralera.permission.PermissionManager;

import unnamed.CoreApplication;

public class BaseApplication extends CoreApplication {
    private static Context appContext = null;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        PermissionManager.init(getApplicationContext());
    }

    public static Context getAppContext() {
        return appContext;
    }
}
