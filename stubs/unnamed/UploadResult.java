/*
 * Stand-in for the response info of the image-storage upload SDK (see UploadService).
 */
package unnamed;

/**
 * Outcome of one upload: the HTTP status of the upload server, or NETWORK_ERROR / CANCELLED /
 * INVALID_FILE when no answer was received, and the error text (null on success).
 */
public final class UploadResult {

    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;
    public static final int INVALID_FILE = -3;

    public final int statusCode;
    public final String error;

    public UploadResult(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
