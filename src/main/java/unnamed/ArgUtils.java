package unnamed;

/**
 * Argument checks of the in-project HttpHost.
 */
public final class ArgUtils {

    /**
     * Returns the value, or throws IllegalArgumentException naming the argument when it is null.
     */
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }
}
