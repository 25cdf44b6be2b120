package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dralera.jlatex.DrawableIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Supplies the images of HTML text: each image shows a placeholder until it has loaded, is then
 * scaled down to the width of the bound text view, and reports taps with its url. The image with
 * the url {@link #DOLLAR_URL} stands for an escaped dollar sign and is a local drawable.
 */
public class HtmlImageLoader {

    static final String DOLLAR_URL = "http://this.is.a.dollar";

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    final Resources resources;
    final OnURLImageClickListener listener;
    private final Html.ImageGetter imageGetter;

    /**
     * The view whose text holds the images; refreshed when an image arrives.
     */
    TextView textView;

    private HtmlImageLoader(Context context, OnURLImageClickListener listener) {
        this.resources = context.getResources();
        this.listener = listener;
        this.imageGetter = new HtmlImageGetter(this);
    }

    public static HtmlImageLoader create(Context context, OnURLImageClickListener listener) {
        return new HtmlImageLoader(context, listener);
    }

    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }

    /**
     * Call after the parsed text has been set on the view.
     */
    public void bindTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Called by the image getter for each image of the HTML.
     */
    Drawable getDrawable(String source) {
        if (DOLLAR_URL.equals(source)) {
            Drawable dollar = resources.getDrawable(DrawableIds.dollar);
            dollar.setBounds(0, 0, dollar.getIntrinsicWidth(), dollar.getIntrinsicHeight());
            return dollar;
        }
        Drawable placeholder = resources.getDrawable(DrawableIds.image_load);
        TaggedDrawable drawable = new TaggedDrawable(source, placeholder);
        drawable.setListener(listener);
        drawable.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
        ImageLoaderHelper.loadImage(source, OPTIONS, new HtmlImageLoadCallback(this, drawable));
        return drawable;
    }

    /**
     * Shows the loaded bitmap, or the unknown-image drawable when loading failed, and lays the text
     * out again for the new size.
     */
    void onImageLoaded(TaggedDrawable drawable, Bitmap bitmap) {
        Drawable image = bitmap != null ? new BitmapDrawable(resources, bitmap)
                : resources.getDrawable(DrawableIds.unknown_image);
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        if (textView != null) {
            int maxWidth = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
        }
        drawable.setDrawable(image);
        drawable.setBounds(0, 0, width, height);

        if (textView != null && textView.getText() instanceof Spannable) {
            Spannable text = (Spannable) textView.getText();
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                if (span.getDrawable() == drawable) {
                    // Setting the span again makes the layout measure it anew
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    text.setSpan(span, start, end, flags);
                }
            }
        }
    }
}
