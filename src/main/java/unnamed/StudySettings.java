/*
 * Keeps the study-situation flag in app-private preferences; both getters read the same key and
 * return true when it was never set.
 */
package unnamed;

import android.content.Context;

public class StudySettings {



    public static void setStudySituation(Context context, boolean studySituation) {
        // apply writes to disk in the background, but reads made later in the same process see the
        // new value at once.
        context.getSharedPreferences("sp_setting_name", Context.MODE_PRIVATE).edit().putBoolean("sp_study_situation", studySituation).apply();
    }

    public static boolean getStudySituation(Context context) {
        return context.getSharedPreferences("sp_setting_name", Context.MODE_PRIVATE).getBoolean("sp_study_situation", true);
    }



    public static boolean getStudySituationOrDefault(Context context) {
        return context.getSharedPreferences("sp_setting_name", Context.MODE_PRIVATE).getBoolean("sp_study_situation", true);
    }


}
