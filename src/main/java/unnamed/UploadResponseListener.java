/*
 * Maps a finished upload to the uploader's callback: no result is an error, any status other than
 * 200 is reported with its code and error text, and 200 yields success with the key and its built
 * picture URL.
 */
package unnamed;

import com.dralera.android.sync.UserStatusSync;

import org.json.JSONObject;

class UploadResponseListener implements UploadCompletionListener {
    final ImageUploader uploader;

    UploadResponseListener(ImageUploader imageUploader) {
        uploader = imageUploader;
    }

    @Override
    public void onComplete(String s, UploadResult info, JSONObject jsonobject) {
        Logger.logInfo((new StringBuilder()).append("info is  ").append(info).toString());
        Logger.logInfo((new StringBuilder()).append("response is  ").append(jsonobject).toString());
        if (info == null) {
            if (uploader.callback != null)
                uploader.callback.onError(-1, "info is null");
        } else {
            if (info.statusCode != 200)
            {
                // 401: the upload token was rejected
                if (info.statusCode == 401)
                {
                    // Ends without any callback, so the caller receives neither error nor success
                    // for this upload.
                    UserStatusSync.schedule();
                    return;
                }
                if (uploader.callback != null)
                    uploader.callback.onError(info.statusCode, info.error);
                return;
            }
            if (uploader.callback != null)
                uploader.callback.onSuccess(s, uploader.buildPicUrl(s));
        }
    }
}
