/*
 * Reports an ImageUploader's errors, success key and URL, and percent progress.
 */
package unnamed;

public interface UploadCallback {

	public void onError(int errorCode, String errorMsg);

	public void onSuccess(String key, String picUrl);

	public void onProgress(int percent);
}
