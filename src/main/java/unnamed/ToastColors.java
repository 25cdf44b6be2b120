/*
 * Drawable resource ids that ToastUtil passes as SuperToast backgrounds for info and error toasts.
 */
package unnamed;

import com.telvivia.apptifen2016.R;

public class ToastColors {
    public static final int blueColor = R.drawable.supertoast_blue;
    public static final int redColor = R.drawable.supertoast_red;
}
