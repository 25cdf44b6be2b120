// Stand-in for UmengUpdateAgent of the Umeng update SDK (not served by any registry; its update
// server cannot be reached from here). A check asks the update route of the server replacement
// (com.dralera.server.ApiServer) for the newest version of the app's package and channel:
//   GET <base url>/update/check?pkg=...&channel=...
// at the app's own configured server (AppSettings.stageController.getBaseUrl(), through the HTTP
// proxy of the debug settings when one is set, as the upload stand-in sends), and compares it with
// the running versionCode.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.StreamUtils;
import unnamed.UploadService;

public class UmengUpdateAgent {
    private static final int STATUS_YES = 0;
    private static final int STATUS_NO = 1;
    private static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener updateListener;

    /**
     * The listener told by later checks; null for none.
     */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Checks for a newer version: 0 with the newer version, 1 when the running one is the newest,
     * 3 when the update server cannot be reached. The listener is told on the main looper after
     * this call has returned.
     */
    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }

        final Proxy proxy = UploadService.getProxy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = fetchNewest(proxy);
                final int status = response == null ? STATUS_TIMEOUT
                        : response.versionCode > ApiConfig.getVersionCode() ? STATUS_YES : STATUS_NO;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpdateReturned(status, response);
                    }
                });
            }
        }, "UmengUpdateAgent").start();
    }

    /**
     * Checks at once, as asked by the user (in the real SDK this skips its Wi-Fi-only and
     * ignored-version rules, which the stand-in does not have).
     */
    public static void forceUpdate(Context context) {
        update(context);
    }

    /**
     * Offers the update: its version name and notes in a plain dialog.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 v" + updateResponse.versionName)
                .setMessage(updateResponse.notes)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * The newest version the update server holds for the app's package and channel, or null when
     * it cannot be had.
     */
    private static UpdateResponse fetchNewest(Proxy proxy) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(AppSettings.stageController.getBaseUrl() + "/update/check?pkg="
                    + URLEncoder.encode(ApiConfig.getPkg(), "UTF-8") + "&channel="
                    + URLEncoder.encode(ApiConfig.getChannel(), "UTF-8"));
            connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            JSONObject json = new JSONObject(new String(StreamUtils.readBytes(in), "UTF-8"));
            in.close();
            if (json.optInt("status") != 200) {
                return null;
            }
            return new UpdateResponse(json.getInt("version_code"), json.getString("version_name"),
                    json.optString("notes"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
