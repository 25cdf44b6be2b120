package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash helpers: the MD5 hex digest used for file names and cache keys, and the seed-times-37
 * combination used by hashCode implementations (HttpHost).
 */
public final class HashUtils {

    private static final int HASH_OFFSET = 37;

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, e.g. a unique upload file name.
     */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Disk cache key of a URL: its hash, which only holds the characters cache keys allow.
     */
    public static String hashKey(String url) {
        return hash(url);
    }

    /**
     * Adds a value to a running hash code: seed * 37 + value.
     */
    public static int hash(int seed, int value) {
        return seed * HASH_OFFSET + value;
    }

    /**
     * Adds an object's hashCode (0 for null) to a running hash code.
     */
    public static int hash(int seed, Object value) {
        return hash(seed, value != null ? value.hashCode() : 0);
    }
}
