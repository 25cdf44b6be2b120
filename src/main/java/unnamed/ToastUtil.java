/*
 * Shows toasts either as styled SuperToasts on the application context or as plain system toasts
 * on a caller's context.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralera.base.BaseApplication;

public final class ToastUtil {

    public static void showToast(String text,int backgroundColor) {
        Context context = BaseApplication.getAppContext();
        // Without an application context the call silently shows nothing.
        if(context!=null) {
            // shown for 2000 ms
            com.github.johnpersano.supertoasts.SuperToast toast = com.github.johnpersano.supertoasts.SuperToast.create(context, text, 2000);
            TextView tv = toast.getTextView();
            // The text view gets a fixed height of 40 dp, centred text, and a 14 dp size that does
            // not follow the user's font scale, since dp units ignore it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics()));
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            // backgroundColor is a drawable resource id, such as those in ToastColors, not a
            // colour value.
            toast.setBackground(backgroundColor);
            toast.setAnimations(com.github.johnpersano.supertoasts.SuperToast.Animations.FADE);
            toast.show();
        }
    }
    /**
     * show toast with red background
     * @param error
     */
    public static void showErrorToast(String error){
        showToast(error, ToastColors.redColor);
    }

    /**
     * show toast with blue background
     * @param error
     */
    public static void showInfoToast(String error){
        showToast(error, ToastColors.blueColor);
    }

    /**
     * Short system toast shown with the given context.
     */
    public static void show(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void dismissToasts() {
        // Cancels only SuperToasts; system toasts from show are not affected.
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }
}
