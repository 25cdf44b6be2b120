/*
 * Runs Sync records on a background thread. Records whose isLogin() is true are skipped with an
 * error log when the user is not authenticated. Type 1 records go to a new UserInfoSync, and every
 * other type is ignored.
 */
package com.dralera.android.sync;

import android.os.AsyncTask;

import unnamed.Logger;
import unnamed.UserInfo2;

/*package-private*/ class SyncTask extends AsyncTask<Sync, Object, Object> {

    final SyncManager manager;

    SyncTask(SyncManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected Object doInBackground(Sync[] params) {
        return this.processSyncs(params);
    }

    protected Sync processSyncs(Sync... items) {
        // Read once before the loop, so all items see the same state.
        boolean isAuthenticated = UserInfo2.isAuthenticated();
        for (Sync item : items) {
            if (item.isLogin() && !isAuthenticated) {
                Logger.logError("The API must be a auth user");
                continue;
            }
            switch (item.getType()) {
                case 1:

                    Logger.logDebug("Now start user info API...");
                    new UserInfoSync().dispatchSync(item);
                    break;
            }
        }

        return null;
    }
}
