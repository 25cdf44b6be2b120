package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hands one loaded image of the HTML back to its HtmlImageLoader.
 */
class HtmlImageLoadCallback extends ImageLoadCallback {
    final HtmlImageLoader loader;
    final TaggedDrawable drawable;

    HtmlImageLoadCallback(HtmlImageLoader loader, TaggedDrawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void onImageLoaded(String imageUri, View view, Bitmap bitmap) {
        loader.onImageLoaded(drawable, bitmap);
    }
}
