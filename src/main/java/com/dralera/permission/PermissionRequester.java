package com.dralera.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import unnamed.PermissionCallback;

/**
 * Runtime permission requests of one activity. Each request reports onStart2, then
 * onPermissionResult and onFinish to the callback; a permission that is already granted is
 * reported at once. The system dialog is shown through a view-less fragment added to the
 * activity, which receives the answer.
 */
public class PermissionRequester {

    /**
     * Outcome of a request. DENIED_FOREVER: denied with "don't ask again", only the app settings
     * can grant it now.
     */
    public enum Result {
        GRANTED, DENIED, DENIED_FOREVER
    }

    private final FragmentActivity activity;
    private final String permission;
    private final PermissionCallback callback;

    /**
     * permission is the one requestPermission() asks for.
     */
    public PermissionRequester(FragmentActivity activity, String permission, PermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    public void requestPermission() {
        request(permission);
    }

    public void requestCamera() {
        request(Manifest.permission.CAMERA);
    }

    public void requestGallery() {
        request(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Opens the system page of this app, where the user can grant a permission denied forever.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private void request(String name) {
        callback.onStart2(name);
        if (PermissionManager.isGranted(name)) {
            finish(name, Result.GRANTED);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(PermissionFragment.TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.request(this, name);
    }

    /**
     * Called by the fragment with the user's answer. A denial the system would ask about again
     * is DENIED, any other denial DENIED_FOREVER.
     */
    void onRequestResult(String name, boolean granted, boolean showRationale) {
        Result result;
        if (granted) {
            result = Result.GRANTED;
        } else if (showRationale) {
            result = Result.DENIED;
        } else {
            result = Result.DENIED_FOREVER;
        }
        finish(name, result);
    }

    private void finish(String name, Result result) {
        callback.onPermissionResult(name, result);
        callback.onFinish(name);
    }
}
