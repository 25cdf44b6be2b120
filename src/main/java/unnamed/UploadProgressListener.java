/*
 * Forwards upload progress to the uploader's callback as a percent rounded up, so 0.421 becomes
 * 43.
 */
package unnamed;

class UploadProgressListener implements UploadProgressCallback {
    final ImageUploader uploader;

    UploadProgressListener(ImageUploader imageUploader) {
        uploader = imageUploader;
    }

    @Override
    public void onProgress(String s, double d) {
        if (uploader.callback != null)
            uploader.callback.onProgress((int)Math.ceil(100D * d));
    }
}
