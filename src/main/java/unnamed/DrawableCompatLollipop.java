package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * API 21 form of CompatUtils.getDrawableCompat: the drawable is loaded with the context's theme.
 */
@TargetApi(21)
class DrawableCompatLollipop {

    static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
