/*
 * Both entry points accept their argument and return at once without doing anything.
 */
package unnamed;

import android.app.Application;

public class ApplicationHelper {

    public static void init(Application application) {
        // intentionally empty
    }

    public static void setupObject(Object object){
        // intentionally empty
    }
}
