/*
 * Bound Android service that starts and cancels downloads through the shared DownloadTaskManager,
 * always passing the application context rather than the service itself. Each started download
 * gets its own notification builder and a DownloadCallback that holds this service, the
 * notification manager, the type and the url. Clients get the service through the DLBinder
 * returned by onBind and can register one DownloadListener. installApk launches the system package
 * installer for a downloaded file.
 */
package com.dralera.android.downloader;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.DownloadTaskManager;

public class DLService extends Service {
    Set<String> downloading;

    DownloadListener listener;
    public HashMap<String, Integer> taskIds;

    @Override
    public void onCreate() {
        super.onCreate();
        // downloading and taskIds are created here, so they stay null until the system calls
        // onCreate.
        downloading = new HashSet<String>();
        taskIds = new HashMap<String, Integer>();
    }

    /**
     * 取消下载任务
     *
     * @param lectureId
     */
    public void cancelDownload(String lectureId) {
        DownloadTaskManager.getInstance(AppSettings.getAppContext())
          .cancel(lectureId);
    }

    /**
     * 开始下载任务
     *
     * @param url
     * @param savePath
     * @param name
     * @param type
     */
    public void startDownload(String url, final String savePath,
                              final String name, int type, int icon) {
        final NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh builder per call keeps each download's notification title and icon separate.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(name).setSmallIcon(icon);
        final int mType = type;
        DownloadTaskManager.getInstance(AppSettings.getAppContext())
          .download(url, savePath, name, new DownloadCallback(this, builder, mgr, mType, url));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DLBinder(this);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public static void installApk(Context context, File apkfile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
