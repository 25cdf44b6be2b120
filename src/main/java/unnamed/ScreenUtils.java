package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class ScreenUtils {

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Returns {width, height} in pixels of the default display, in its current orientation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Width in pixels of the default display, in its current orientation.
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /**
     * Height in pixels of the default display, in its current orientation.
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * dp converted to whole pixels for the context's display, e.g. 8 dp at density 2 gives 16.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) dpToPx(dp, context.getResources());
    }

    /**
     * Same as dpToPx(Context, float).
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * dp converted to pixels for the given resources, without rounding.
     */
    public static float dpToPx(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
