package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

/**
 * 后台工作线程. Tasks posted here (item and question fetches, syncs, cache downloads) run one after
 * another on the "daemon" thread, off the UI thread. startDaemon runs when the application starts;
 * a task posted before that starts the thread itself.
 */
public class DaemonDispatcher {

    /**
     * what of the messages that carry a task.
     */
    static final int MSG_TASK = 1;

    private static HandlerThread thread;
    private static Handler handler;

    /**
     * Starts the worker thread. Later calls do nothing.
     */
    public static synchronized void startDaemon() {
        if (handler == null) {
            thread = new HandlerThread("daemon", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new DaemonHandler(thread.getLooper());
            Logger.logInfo("[DaemonDispatcher]", "daemon started");
        }
    }

    private static synchronized Handler getHandler() {
        if (handler == null) {
            startDaemon();
        }
        return handler;
    }

    /**
     * Queues the task; its onDaemonMessage runs on the worker thread.
     */
    public static void post(TaskCallback task) {
        getHandler().obtainMessage(MSG_TASK, task).sendToTarget();
    }

    /**
     * Queues the task to run after the given number of seconds.
     */
    public static void postDelayed(TaskCallback task, int seconds) {
        Handler h = getHandler();
        h.sendMessageDelayed(h.obtainMessage(MSG_TASK, task), seconds * 1000L);
    }
}
