package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Folds the image loader callbacks into one: {@link #onImageLoaded} gets the bitmap when loading
 * completes and null when it fails. Start and cancel are ignored.
 */
public abstract class ImageLoadCallback implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onImageLoaded(imageUri, view, null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onImageLoaded(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * @param bitmap the loaded image, or null when loading failed
     */
    public abstract void onImageLoaded(String imageUri, View view, Bitmap bitmap);
}
