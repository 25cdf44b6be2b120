package unnamed;

import android.content.Context;

import com.dralera.android.web.HttpClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs file downloads for DLService on the app's HTTP client, one per URL, and keeps their state
 * in DownloadStateManager: the unfinished task with its progress in the pool, the listeners in the
 * registry. A cancelled download is paused: its file and progress stay, and the next download of
 * the URL resumes it (Range request).
 */
public class DownloadTaskManager {
    /**
     * States passed to DownloadListener.onStatusChanged.
     */
    public static final int STATE_PAUSED = 2;

    /**
     * Error code for a URL that is already downloading.
     */
    public static final int ERROR_RUNNING = 101;

    private static DownloadTaskManager instance;

    private final Context context;
    private final DownloadStateManager manager;
    private final Map<String, FileDownloadHandler> running = new HashMap<String, FileDownloadHandler>();

    private DownloadTaskManager(Context context) {
        this.context = context;
        this.manager = DownloadStateManager.getInstance(context);
    }

    /**
     * The first caller's context builds the instance.
     */
    public static synchronized DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager(context);
        }
        return instance;
    }

    /**
     * Downloads url into savePath/name and reports to the callback. A URL that is already
     * downloading reports error 101 to the callback and is left alone.
     */
    public synchronized void download(String url, String savePath, String name, DownloadListener callback) {
        if (running.containsKey(url)) {
            callback.onError(ERROR_RUNNING, "文件正在下载");
            return;
        }
        DownloadTask task = manager.findTask(url);
        if (task == null) {
            task = new DownloadTask();
            task.setUrl(url);
        }
        task.file = new File(savePath, name);
        task.fileName = name;
        task.callback = callback;
        task.setPaused(false);

        manager.clearListenersFor(url);
        manager.addListener(new Task(url, callback));

        FileDownloadHandler handler = new FileDownloadHandler(this, task);
        running.put(url, handler);
        handler.handle = HttpClientManager.getAsync(context, url, null, handler);
    }

    /**
     * Pauses the URL's download; nothing happens when it is not running.
     */
    public synchronized void cancel(String url) {
        FileDownloadHandler handler = running.remove(url);
        if (handler == null) {
            return;
        }
        handler.cancelled = true;
        if (handler.handle != null) {
            handler.handle.cancel(true);
        }
        DownloadTask task = handler.task;
        task.setPaused(true);
        if (task.total > 0) {
            manager.saveTask(task);
        }
        for (Task listener : manager.getListeners(url)) {
            listener.getListener().onStatusChanged(STATE_PAUSED);
        }
    }

    /**
     * Forgets the URL's unfinished task and its listeners, e.g. when its file is gone.
     */
    public synchronized void removeTask(String url) {
        manager.removeTaskByKey(url);
        manager.removeListenersFor(url);
    }

    List<Task> getListeners(String url) {
        return manager.getListeners(url);
    }

    /**
     * Keeps the progress of a running download; only tasks whose size is known are saved.
     */
    synchronized void saveProgress(DownloadTask task) {
        if (running.get(task.url) != null && task.total > 0) {
            manager.saveTask(task);
        }
    }

    /**
     * The download ended (finished or failed): it is no longer running and has no unfinished
     * task. The listeners stay until the last event has been sent.
     */
    synchronized void endTask(DownloadTask task) {
        running.remove(task.url);
        manager.removeTask(task);
    }

    synchronized void removeListeners(String url) {
        manager.removeListenersFor(url);
    }
}
