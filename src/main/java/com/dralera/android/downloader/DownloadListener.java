/*
 * Callbacks for a download's lifecycle: start, progress as a string, the finished file, and errors
 * with or without a detail message.
 */
package com.dralera.android.downloader;

import java.io.File;

public interface DownloadListener {
    void onStart(String path);

    void onFinished(File file, String path);

    void onProgress(String path, String progress);

    void onError(int taskId, String url);

    void onErrorDetail(int taskId, String url, String message);

}
