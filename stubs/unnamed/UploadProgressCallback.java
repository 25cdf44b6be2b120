/*
 * Stand-in for the progress callback of the image-storage upload SDK (see UploadService).
 */
package unnamed;

/**
 * Reports the share of the file sent so far, 0.0 to 1.0, on the main thread.
 */
public interface UploadProgressCallback {
    void onProgress(String key, double percent);
}
