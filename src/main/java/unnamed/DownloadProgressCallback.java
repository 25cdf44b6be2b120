/*
 * Logs the progress of an SDK download. When the file is complete, it passes the file's path to
 * the SDK installer, using the context of the CpUpdateHandler that started the download.
 */
package unnamed;

import android.util.Log;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;

class DownloadProgressCallback implements CPUpdateDownloadCallback {

    final CpUpdateHandler handler;

    DownloadProgressCallback(CpUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onStart() {
        Log.i("baidu", "Download onStart");
    }

    @Override
    public void onPercent(int percent, long rcvLen, long fileSize) {
        Log.i("baidu", "Download onPercent: " + percent + "%");
    }

    @Override
    public void onDownloadComplete(String path) {
        Log.i("baidu", "onDownloadComplete: " + path);
        // The install runs only from here; onFail and onStop just log, so a failed or stopped
        // download ends with no install and no retry.
        BDAutoUpdateSDK.cpUpdateInstall(handler.context, path);
    }

    @Override
    public void onFail(Throwable error, String content) {
        Log.e("baidu", "Download onFail: " + content);
    }

    @Override
    public void onStop() {
        Log.d("baidu", "Download onStop");
    }
}
