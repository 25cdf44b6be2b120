/*
 * Reports tasks being added or removed and changes in download state.
 */
package unnamed;

interface TaskListener {
    /**
     * 通知加入的新任务
     */
    void onTaskAdded(Task task);

    /**
     * 通知移除的新任务
     */
    void onTaskRemoved(Task task);

    /**
     * 通知下载状态
     */
    void onStateChanged(int state);
}
