/*
 * Stand-in for the cancellation signal of the image-storage upload SDK (see UploadService).
 */
package unnamed;

/**
 * Polled while the file is being sent; true stops the upload.
 */
public interface UploadCancelSignal {
    boolean isCancelled();
}
