/*
 * Stand-in for the upload options of the image-storage upload SDK (see UploadService).
 */
package unnamed;

import java.util.Map;

/**
 * Optional settings of one upload: extra form fields (names starting with "x:"), the MIME type
 * of the file part, whether a CRC32 of the file is sent for the server to check, and the progress
 * and cancel callbacks. Any of them may be null.
 */
public final class UploadRequestOptions {

    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UploadProgressCallback progressHandler;
    final UploadCancelSignal cancellationSignal;

    public UploadRequestOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            UploadProgressCallback progressHandler, UploadCancelSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
