/*
 * Exposes an ImageUploader's cancelled flag to the upload request as its cancel signal.
 */
package unnamed;

class UploadCancelChecker implements UploadCancelSignal {
    final ImageUploader uploader;

    UploadCancelChecker(ImageUploader imageUploader) {
        uploader = imageUploader;
    }

    @Override
    public boolean isCancelled() {
        return uploader.cancelled;
    }
}
