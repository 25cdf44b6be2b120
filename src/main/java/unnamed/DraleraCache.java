/*
 * Static facade over one 50 MB disk cache named dralera, shared by the question and knowledge
 * stores through the item_ and know_ key prefixes.
 */
package unnamed;

public class DraleraCache {
    private static DiskCache diskCache = null;

    public synchronized static void init() {
        if (diskCache == null) {
            diskCache = new DiskCache("dralera", 50);
        }
    }

    /**
     * Until init has run, writes return false, reads return null and contains returns false.
     */
    public static boolean put(String key, String value) {
        if (diskCache == null) return false;
        return diskCache.putString2(key, value);
    }

    public static String get(String key) {
        if (diskCache == null) return null;
        return diskCache.getString(key);
    }

    public static boolean contains(String key) {
        if (diskCache == null) return false;
        return diskCache.hasItem2(key);
    }
}
