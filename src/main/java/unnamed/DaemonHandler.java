package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the tasks of DaemonDispatcher on its worker looper. A task that throws is logged, and the
 * thread goes on with the next one.
 */
class DaemonHandler extends Handler {

    DaemonHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DaemonDispatcher.MSG_TASK && msg.obj instanceof TaskCallback) {
            try {
                ((TaskCallback) msg.obj).onDaemonMessage(msg.what, msg.arg1, msg.getData());
            } catch (Exception e) {
                EventReporter.logException("[DaemonDispatcher] " + msg.obj.getClass().getSimpleName(), e);
            }
        }
    }
}
