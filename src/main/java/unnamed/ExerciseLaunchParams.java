/*
 * Maps exercise parameters to an Intent. Either the title or the flag type selects the target
 * activity, along with any type-specific extras. After that, every field is written into one
 * extras bundle, which is logged and attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ExerciseLaunchParams
{
    String title;
    String moduleName;
    int subject;
    int taskType;
    int flagType;
    int subtype;
    boolean shouldFetch;

    public ExerciseLaunchParams()
    {
        // These are the same unset markers that ExerciseIntentBuilder uses and checks for.
        subject = 0;
        taskType = -1;
        flagType = -1;
    }

    final Intent createIntent(Activity activity)
    {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // The two exact title matches take priority over flagType, even when flagType is 2 or 17.
        // They send fixed task_type and reading-q-type values in place of the caller's taskType.
        if ("阅读理解".equals(title))
        {
            intent.setClass(activity, com.dralera.android.reading.ReadingComprehensionActivity.class);
            bundle.putInt("task_type", 64);
            bundle.putInt("reading-q-type", 2);
        } else
        if ("完型填空".equals(title))
        {
            intent.setClass(activity, com.dralera.android.reading.ReadingComprehensionActivity.class);
            bundle.putInt("task_type", 32);
            bundle.putInt("reading-q-type", 4);
        } else
        if(flagType == 2)
        {
            intent.setClass(activity, com.dralera.android.activity.ExerciseContainerActivity.class);
            bundle.putInt("task_type", taskType);
        } else
        if(flagType == 17){
            intent.setClass(activity, com.dralera.android.activity.ExerciseContainerActivity.class);
            bundle.putInt("task_type", taskType);
            bundle.putBoolean("tag_from_tongbu", true);
        }
        // When no branch matched, no class is set on the Intent. The common extras below are
        // written in every case.
        bundle.putInt("flag-type", flagType);
        bundle.putString("title", title);
        bundle.putString("module_name", moduleName);
        bundle.putBoolean("shouldFetch", shouldFetch);
        bundle.putInt("pageKemu", subject);
        bundle.putInt("subtype", subtype);
        Logger.logInfo(bundle.toString());
        intent.putExtras(bundle);
        return intent;
    }
}
