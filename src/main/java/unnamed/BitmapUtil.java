package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap and Drawable conversions.
 */
public class BitmapUtil {

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A drawable of the bitmap at the app's display density, with its bounds set to its size,
     * so it can go straight into setCompoundDrawables.
     */
    public static Drawable createDrawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(AppSettings.getAppContext().getResources(), bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Same as createDrawable, e.g. for a view background.
     */
    public static Drawable toDrawable(Bitmap bitmap) {
        return createDrawable(bitmap);
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size; a drawable without one (a plain
     * color) gives a 1 x 1 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
