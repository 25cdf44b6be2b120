/*
 * Stand-in for the completion callback of the image-storage upload SDK (see UploadService).
 */
package unnamed;

import org.json.JSONObject;

/**
 * Called once per upload on the main thread with the key, the outcome and the server's JSON
 * answer (null when there is none).
 */
public interface UploadCompletionListener {
    void onComplete(String key, UploadResult info, JSONObject response);
}
