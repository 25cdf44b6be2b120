/*
 * Routes download bookkeeping to three helpers built from the same Context: TaskPool holds tasks
 * by key, ListenerRegistry holds listeners per key, and TaskStore keeps two separate task lists.
 * Calls to the pool and the registry are synchronized on the single manager instance. The
 * TaskStore calls take no lock here. Several methods share one removal call: getTaskIndex,
 * finishTask and deleteTask all remove the type-1 record, while getTaskStatus, updateTask and
 * deleteFile all remove the type-2 record.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DownloadStateManager {
    private TaskPool pool;
    private ListenerRegistry taskRegistry;
    private TaskStore taskStore;
    private static DownloadStateManager instance;

    private DownloadStateManager(Context context) {
        this.pool = new TaskPool(context);
        this.taskRegistry = new ListenerRegistry(context);
        this.taskStore = new TaskStore(context);
    }

    /**
     * Only the Context given on the first call builds the helpers. Later calls return that same
     * instance whatever Context they pass.
     */
    public static DownloadStateManager getInstance(Context ctx) {
        if(instance == null) {
            instance = new DownloadStateManager(ctx);
        }

        return instance;
    }

    public synchronized void saveTask(DownloadTask t) {
        this.pool.saveTask(t);
    }

    public synchronized void removeTaskByKey(String key) {
        this.pool.removeTaskByKey(key);
    }

    public synchronized void removeTask(DownloadTask t) {
        this.pool.removeTask(t);
    }

    public synchronized DownloadTask findTask(String key) {
        return this.pool.findTask(key);
    }

    public synchronized void addListener(Task l) {
        this.taskRegistry.addListener(l);
    }

    public synchronized void clearListenersFor(String key) {
        this.taskRegistry.clearListenersFor(key);
    }

    public synchronized void removeListenersFor(String key) {
        this.taskRegistry.removeListenersFor(key);
    }

    public synchronized void removeListener(Task l) {
        this.taskRegistry.removeListener(l);
    }

    public synchronized List<Task> getListeners(String key) {
        return this.taskRegistry.getListeners(key);
    }

    /**
     * Returns the type-1 list from TaskStore.
     */
    public List<DownloadTask> getAllTasks() {
        return this.taskStore.getType1Tasks();
    }

    /**
     * Returns the type-2 list from TaskStore.
     */
    public List<DownloadTask> getActiveTasks() {
        return this.taskStore.getType2Tasks();
    }

    public void addTask(DownloadTask t) {
        this.taskStore.addType1Task(t);
    }

    public void pauseTask(DownloadTask t) {
        this.taskStore.addType2Task(t);
    }

    /**
     * Removes the type-1 record for the key and returns the int that TaskStore gives back for that
     * removal.
     */
    public int getTaskIndex(String key) {
        return this.taskStore.removeType1Task(key);
    }

    /**
     * Removes the type-2 record for the key and returns the int that TaskStore gives back for that
     * removal.
     */
    public int getTaskStatus(String key) {
        return this.taskStore.removeType2Task(key);
    }

    /**
     * Drops the paused record of a task that runs again or has finished.
     */
    public void updateTask(String key) {
        this.taskStore.removeType2Task(key);
    }

    /**
     * Drops the record of a finished task.
     */
    public void finishTask(String key) {
        this.taskStore.removeType1Task(key);
    }

    /**
     * deleteTask and deleteFile together drop both records of a failed task.
     */
    public void deleteTask(String key) {
        this.taskStore.removeType1Task(key);
    }

    public void deleteFile(String key) {
        this.taskStore.removeType2Task(key);
    }
}
