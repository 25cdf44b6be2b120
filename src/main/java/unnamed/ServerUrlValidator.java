package unnamed;

import java.util.regex.Pattern;

/**
 * Checks addresses before they are used as the API server, saved as a picture address or opened
 * in the in-app web container: an http or https scheme, a host made of letters, digits, dots and
 * dashes, an optional port of 1 to 5 digits and an optional path without white space.
 */
public final class ServerUrlValidator {

    private static final Pattern SERVER_URL =
            Pattern.compile("^https?://[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?(:\\d{1,5})?(/\\S*)?$");

    private ServerUrlValidator() {
    }

    /**
     * null and empty strings are invalid, and so is a host followed by a bare ":".
     */
    public static boolean isValid(String url) {
        return url != null && SERVER_URL.matcher(url).matches();
    }

    /**
     * A scanned text counts as a web page address under the same rule.
     */
    public static boolean isValidUrl(String url) {
        return isValid(url);
    }
}
