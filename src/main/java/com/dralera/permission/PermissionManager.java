package com.dralera.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Holds the application context for runtime-permission checks. BaseApplication calls init once
 * at start.
 */
public final class PermissionManager {

    private static Context appContext;

    private PermissionManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Below Android 6.0 every permission of the manifest counts as granted.
     */
    static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
