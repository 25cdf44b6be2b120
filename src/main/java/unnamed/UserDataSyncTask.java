package unnamed;

import android.os.Bundle;

/**
 * Daemon task of AppLauncher.init: the blocking favourite/wrong-answer sync and the stats sync of
 * the current stage, off the UI thread.
 */
class UserDataSyncTask implements TaskCallback {

    @Override
    public void onDaemonMessage(int what, int arg1, Bundle data) {
        FavoriteStore.syncAll();
        ExerciseStats.syncStatsForLevel();
    }
}
