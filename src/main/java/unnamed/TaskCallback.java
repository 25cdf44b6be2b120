package unnamed;

import android.os.Bundle;

/**
 * A task run by DaemonDispatcher on its worker thread. The proxies post themselves and do their
 * work (requests, database access) in onDaemonMessage.
 */
public interface TaskCallback {
    void onDaemonMessage(int what, int arg, Bundle data);
}
