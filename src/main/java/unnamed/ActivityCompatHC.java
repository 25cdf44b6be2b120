package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;

/**
 * API 11 form of CompatUtils.startActivitiesCompat.
 */
@TargetApi(11)
class ActivityCompatHC {

    static void startActivities(Context context, Intent[] intents) {
        context.startActivities(intents);
    }
}
