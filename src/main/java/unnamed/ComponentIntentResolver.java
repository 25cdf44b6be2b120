/*
 * Declares one method that maps a component name to an Intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

interface ComponentIntentResolver {
    Intent resolveIntent(ComponentName componentName);
}
