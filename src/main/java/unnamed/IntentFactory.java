/*
 * Builds a launcher-style main intent aimed at the given activity component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class IntentFactory {

    public static Intent makeMainIntent(ComponentName mainActivity) {
        return Intent.makeMainActivity(mainActivity);
    }

}
