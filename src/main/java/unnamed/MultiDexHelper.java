package unnamed;

/**
 * Called first in DraleraApp.onCreate and BaseActivity.onCreate. The runtimes this app runs on
 * (ART, API 21 and later) load every dex file of the package themselves, so there is nothing to
 * install.
 */
public class MultiDexHelper {

    public static void install() {
        // nothing to do: secondary dex files are loaded by the runtime
    }
}
