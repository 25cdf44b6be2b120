/*
 * Forwards every image source Html.fromHtml asks for to the owning HtmlImageLoader, whose returned
 * drawable becomes that image's span.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Image getter of an HtmlImageLoader.
 */
class HtmlImageGetter implements Html.ImageGetter {
    final HtmlImageLoader loader;

    HtmlImageGetter(HtmlImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Drawable getDrawable(String source) {
        return loader.getDrawable(source);
    }
}
