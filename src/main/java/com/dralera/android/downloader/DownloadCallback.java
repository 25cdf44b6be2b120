package com.dralera.android.downloader;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import java.io.File;

import unnamed.DownloadListenerAdapter;
import unnamed.DownloadTaskManager;

/**
 * Reports one DLService download: keeps the service's sets of running downloads, shows the
 * progress in the download's notification, passes each event to the service's listener and
 * installs the apk when it is done.
 * <p>
 * The listener methods are used by what DownloadProgressListener makes of them:
 * onProgress(text, url) marks the app as downloading, onError(percent, url) sets its progress,
 * onFinished(file, url) marks it downloaded, onErrorDetail(code, message, url) reports a failure
 * (101: already downloading) and onStart(url) marks it paused.
 */
public class DownloadCallback extends DownloadListenerAdapter {
    final DLService service;
    final NotificationCompat.Builder builder;
    final NotificationManager manager;
    final int notifyId;
    final String url;

    public DownloadCallback(DLService service, NotificationCompat.Builder builder,
                            NotificationManager manager, int notifyId, String url) {
        this.service = service;
        this.builder = builder;
        this.manager = manager;
        this.notifyId = notifyId;
        this.url = url;
    }

    @Override
    public void onStart() {
        service.downloading.add(url);
        service.taskIds.put(url, notifyId);
        builder.setContentText("正在下载").setProgress(100, 0, true);
        manager.notify(notifyId, builder.build());
        if (service.listener != null) {
            service.listener.onProgress("0", url);
        }
    }

    @Override
    public void onProgress(int percent) {
        builder.setContentText("正在下载 " + percent + "%").setProgress(100, percent, false);
        manager.notify(notifyId, builder.build());
        if (service.listener != null) {
            service.listener.onError(percent, url);
        }
    }

    @Override
    public void onStatusChanged(int state) {
        if (state == DownloadTaskManager.STATE_PAUSED) {
            forget();
            builder.setContentText("已暂停").setProgress(0, 0, false);
            manager.notify(notifyId, builder.build());
            if (service.listener != null) {
                service.listener.onStart(url);
            }
        }
    }

    @Override
    public void onFinished(File file) {
        forget();
        builder.setContentText("下载完成").setProgress(0, 0, false);
        manager.notify(notifyId, builder.build());
        if (service.listener != null) {
            service.listener.onFinished(file, url);
        }
        DLService.installApk(service, file);
    }

    @Override
    public void onError(int code, String desc) {
        // A second start of a running download changes nothing but the listener's toast.
        if (code != DownloadTaskManager.ERROR_RUNNING) {
            forget();
            builder.setContentText("下载失败").setProgress(0, 0, false);
            manager.notify(notifyId, builder.build());
        }
        if (service.listener != null) {
            service.listener.onErrorDetail(code, desc, url);
        }
    }

    private void forget() {
        service.downloading.remove(url);
        service.taskIds.remove(url);
    }
}
