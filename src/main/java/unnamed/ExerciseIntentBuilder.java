/*
 * Collects exercise launch settings through chained setters and turns them into an Intent. build
 * copies every field into an ExerciseLaunchParams, whose createIntent picks the target activity
 * and fills the extras. A missing value never stops the build; it only produces a debug log line
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ExerciseIntentBuilder
{

    /**
     * Unset taskType and flagType start at -1, as in ExerciseLaunchParams; other unset int
     * fields start at 0, and build copies all of them.
     */
    String title;
    String moduleName;
    int subject;
    int taskType = -1;
    int flagType = -1;
    int subtype;
    /**
     * Sent as the "shouldFetch" extra.
     */
    boolean shouldFetch;

    public ExerciseIntentBuilder()
    {
    }

    public ExerciseIntentBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public ExerciseIntentBuilder setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
        return this;
    }

    public ExerciseIntentBuilder setSubject(int subject)
    {
        this.subject = subject;
        return this;
    }

    public ExerciseIntentBuilder setTaskType(int taskType)
    {
        this.taskType = taskType;
        return this;
    }

    public ExerciseIntentBuilder setFlagType(int flagType)
    {
        this.flagType = flagType;
        return this;
    }

    public ExerciseIntentBuilder setSubtype(int subtype)
    {
        this.subtype = subtype;
        return this;
    }

    public ExerciseIntentBuilder setShouldFetch(boolean shouldFetch)
    {
        this.shouldFetch = shouldFetch;
        return this;
    }

    public Intent build(Activity activity)
    {
        // Unset values are recognised only by their default values. A subject explicitly set to 0,
        // or a taskType explicitly set to -1, therefore also counts as missing. The log line
        // leaves out moduleName and subtype.
        if(title == null || moduleName == null || subject==0 || taskType==-1 || flagType==-1){
            Logger.logDebug("receive error parameter:  title="+title+"  pageKemu="+subject+"  task="+taskType+"  flag="+flagType);
        }

        ExerciseLaunchParams launchParams = new ExerciseLaunchParams();
        launchParams.title = title;
        launchParams.moduleName = moduleName;
        launchParams.subject = subject;
        launchParams.taskType = taskType;
        launchParams.flagType = flagType;
        launchParams.subtype = subtype;
        launchParams.shouldFetch = shouldFetch;
        // The title is checked before the flag type when choosing the activity; see
        // ExerciseLaunchParams.
        return launchParams.createIntent(activity);
    }

}
