/*
 * Opens the named preferences file with mode 0, either for reading or as a new editor whose
 * changes the caller must commit or apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, 0);
    }

    public static SharedPreferences.Editor getPreferencesEditor(Context context, String name) {
        return context.getSharedPreferences(name, 0).edit();
    }
}
