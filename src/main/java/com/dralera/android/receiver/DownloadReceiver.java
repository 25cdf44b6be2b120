/*
 * Reacts to DownloadManager broadcasts for downloads listed in the "downloadId" preference, a
 * string of ids joined with "##". When a download completes, it reads the status, reports success,
 * opens the file or shows a toast, and then removes the id from the preference and from
 * downloadNames. Notification clicks open the system downloads screen.
 */
package com.dralera.android.receiver;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Maps a download id to an app name used in the success event. It is held only in memory and
     * cleared by clearDownload.
     */
    public static HashMap<Long, String> downloadNames = new HashMap();
    /**
     * Set in the static block from the app context, so AppSettings.getAppContext must be ready
     * before this class loads.
     */
    private static SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The SDK must be above 8 because DownloadManager exists from API 9.
        if (context.getPackageName().equals(AppSettings.getAppContext().getPackageName()) && Build.VERSION.SDK_INT > 8) {
            Logger.logError(" [DownloadReceviver]  onReceive ");
            handleAction(intent);
        }

    }

    private void handleAction(Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            Logger.logError("[queryDownloadStatus] : DownloadManager.ACTION_DOWNLOAD_COMPLETE");
            this.queryDownloadStatus(intent);
        } else if (action.equals("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED")) {
            Logger.logError("[queryDownloadStatus] : DownloadManager.ACTION_NOTIFICATION_CLICKED");
            this.openDownloads(intent);
        } else if (action.equals("android.intent.action.VIEW_DOWNLOADS")) {
            Logger.logError("[queryDownloadStatus] : DownloadManager.ACTION_VIEW_DOWNLOADS");
            this.openDownloads(intent);
        }

    }

    private void openDownloads(Intent intent) {
        Intent i = new Intent("android.intent.action.VIEW_DOWNLOADS");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from the
        // application context. 65536 is MATCH_DEFAULT_ONLY, and the size check skips startActivity
        // when no activity can handle the intent.
        i.setFlags(268435456);
        List actList = AppSettings.getAppContext().getPackageManager().queryIntentActivities(i, 65536);
        if (actList != null && actList.size() > 0) {
            AppSettings.getAppContext().startActivity(i);
        }

    }

    @TargetApi(9)
    private void queryDownloadStatus(Intent intent) {
        // "extra_download_id" is DownloadManager.EXTRA_DOWNLOAD_ID; a missing extra gives 0.
        long download_id = intent.getLongExtra("extra_download_id", 0L);
        Logger.logError(" [DownloadReceviver]  queryDownloadStatus download_id = " + download_id);
        DownloadManager downloadManager = (DownloadManager)AppSettings.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // Ids not found in the preference string are only logged; their status is never queried.
        if (!containsDownloadId(prefs.getString("downloadId", ""), String.valueOf(download_id))) {
            Logger.logError(" [DownloadReceviver]  queryDownloadStatus contains");
        } else {
            query.setFilterById(new long[]{download_id});
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                // The codes are DownloadManager constants: 1 pending, 2 running, 4 paused, 8
                // successful, 16 failed. Paused falls through and logs all three in-progress
                // labels; in-progress ids stay recorded.
                switch(c.getInt(c.getColumnIndex("status"))) {
                case 4:
                    Log.v("down", "STATUS_PAUSED");
                case 1:
                    Log.v("down", "STATUS_PENDING");
                case 2:
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case 8:
                    Log.e("down", "下载完成");
                    String app = (String)downloadNames.get(Long.valueOf(download_id));
                    if (app != null) {
                        EventReporter.logAndReportEvent("app-exchange", "download-succeed",app);
                    }
                    // Up to API 11 only a toast is shown. On later versions the downloaded file's
                    // URI is opened with the APK MIME type, provided some activity can handle it.
                    if (Build.VERSION.SDK_INT <= 11) {
                        ToastUtil.showToast("已下载完成,请到下载里面安装", ToastColors.blueColor);
                    } else {
                    	Uri downloadFileUri = downloadManager.getUriForDownloadedFile(download_id);
                        Intent i = new Intent("android.intent.action.VIEW");
                        Log.d("hasFinished","downloadFileUri"+downloadFileUri);
                        i.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                        i.setFlags(268435456);
                        List actList = AppSettings.getAppContext().getPackageManager().queryIntentActivities(i, 65536);
                        if (actList != null && actList.size() > 0) {
                            AppSettings.getAppContext().startActivity(i);
                        }
                    }

                    // Both success and failure forget the id, so a repeated broadcast for it stops
                    // at the check above.
                    this.clearDownload(download_id);
                    break;
                case 16:
                    Log.v("down", "STATUS_FAILED");
                    this.clearDownload(download_id);
                }
            }

            // The cursor is closed whether or not a row was found.
            c.close();
        }

    }

    /**
     * Rebuilds the id string without this id and puts "##" before every id it keeps, so removing 5
     * from "##5##7" gives "##7". Empty pieces from the leading separator are dropped. The
     * downloadNames entry is removed even when the id was not recorded.
     */
    public void clearDownload(long download_id) {
        String currentDownloadId = String.valueOf(download_id);
        String temp = prefs.getString("downloadId", "");
        if (containsDownloadId(temp, currentDownloadId)) {
            StringBuilder remaining = new StringBuilder();
            for (String id : temp.split("##")) {
                if (id.length() > 0 && !id.equals(currentDownloadId)) {
                    remaining.append("##").append(id);
                }
            }
            temp = remaining.toString();
            prefs.edit().putString("downloadId", temp).commit();
        }

        // The long is autoboxed to Long, matching the map's key type.
        downloadNames.remove(download_id);
    }

    /**
     * Compares each "##" piece for an exact match, so id "1" does not match "##12##3".
     */
    private static boolean containsDownloadId(String ids, String id) {
        for (String s : ids.split("##")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    static {
        // Runs once, when the class is first loaded.
        prefs = PreferenceManager.getDefaultSharedPreferences(AppSettings.getAppContext());
    }
}
