/*
 * Requests /users/status from the CDN with the current stage. schedule posts a new instance
 * holding a method 1 Sync to DaemonDispatcher, and onDaemonMessage ignores its arguments and sends
 * the request. handleResult deletes the row on 200, retries while the budget lasts, and otherwise
 * stores the record.
 */
package com.dralera.android.sync;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;

import unnamed.AppSettings;
import unnamed.DaemonDispatcher;
import unnamed.TaskCallback;
import com.dralera.android.web.ApiClient;

public class UserStatusSync extends BaseSync implements TaskCallback {

    private Sync sync;

    private UserStatusSync(Sync sync) {
        this.sync = sync;
    }

    public static void schedule() {
        Sync sync = new Sync();
        sync.setMethod(1);
        // type stays 0, so SyncManager loads a stored copy but SyncTask dispatches no handler for
        // it.
        sync.setLogin(3);
        DaemonDispatcher.post(new UserStatusSync(sync));
    }

    @Override
    public void onDaemonMessage(int type, int priority, Bundle data) {
        switch (sync.getMethod()) {
            case 1:
                this.request(sync);
                break;
        }
    }

    @Override
        /*package-private*/ void request(Sync sync) {
        RequestParams params = new RequestParams();
        String stage = AppSettings.getStage();
        params.put("stage", stage);
        ApiClient.getCdn("/users/status", params, new SyncAuthCallback(this, "UserStatusTask(/users/status)", sync));
    }

    @Override
        /*package-private*/ void handleResult(Sync sync) {
        if (sync.getErrorCode() == 200) {
            SyncManager.getInstance().deleteSync(sync);
            return;
        }

        // Retry the request while attempts remain, otherwise keep it for a later sync
        if (sync.getRetry() > 1) {
            sync.setRetry(sync.getRetry() - 1);
            this.request(sync);
            return;
        }

        SyncManager.getInstance().saveSync(sync);
    }

}
