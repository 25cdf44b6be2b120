package unnamed;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import org.apache.http.Header;

import java.io.File;

/**
 * Writes one download into its task's file, appending to what an earlier, paused download left,
 * and passes start, progress (in whole percent), finish and failure to the task's listeners.
 * After a cancel it reports nothing more.
 */
final class FileDownloadHandler extends RangeFileAsyncHttpResponseHandler {
    final DownloadTaskManager owner;
    final DownloadTask task;
    RequestHandle handle;
    volatile boolean cancelled = false;
    private int lastPercent = -1;

    FileDownloadHandler(DownloadTaskManager owner, DownloadTask task) {
        super(task.file);
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onStart() {
        if (cancelled) return;
        for (Task listener : owner.getListeners(task.url)) {
            listener.getListener().onStart();
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        if (cancelled || totalSize <= 0) return;
        task.done = bytesWritten;
        task.total = totalSize;
        int percent = (int) (bytesWritten * 100L / totalSize);
        if (percent != lastPercent) {
            lastPercent = percent;
            owner.saveProgress(task);
            for (Task listener : owner.getListeners(task.url)) {
                listener.getListener().onProgress(percent);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        if (cancelled) return;
        owner.endTask(task);
        for (Task listener : owner.getListeners(task.url)) {
            listener.getListener().onFinished(task.file);
        }
        owner.removeListeners(task.url);
    }

    /**
     * A failed download starts again from nothing, so its partial file is deleted.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (cancelled) return;
        owner.endTask(task);
        deleteTargetFile();
        Logger.logError("[DownloadTaskManager]", task.url + " failed: " + throwable);
        for (Task listener : owner.getListeners(task.url)) {
            listener.getListener().onError(statusCode, throwable == null ? "下载失败" : throwable.toString());
        }
        owner.removeListeners(task.url);
    }
}
