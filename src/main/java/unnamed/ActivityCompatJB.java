package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * API 16 form of CompatUtils.startActivitiesCompat, which also passes the options bundle.
 */
@TargetApi(16)
class ActivityCompatJB {

    static void startActivities(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
    }
}
