package unnamed;

/**
 * Last saved location: the JSON kept in HashStorage under "lbs" ("lontitude", "latitude",
 * "addr"), or null when none was saved.
 */
public class LbsReporter {

    public static String getSavedLocation() {
        return HashStorage.getHash("lbs");
    }
}
