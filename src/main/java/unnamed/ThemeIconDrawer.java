/*
 * Sets an ImageView's drawable to a round badge with a 2-pixel border. The badge shows the view's
 * content description in a color scheme chosen by the code s.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.dralera.widget.ButtonStyleBuilder;

public class ThemeIconDrawer
{

    public static void applyIcon(ImageView view, int s)
    {
        view.setImageDrawable(buildIconDrawable(view.getContext(), view.getContentDescription(), s));
    }

    private static ButtonStyleBuilder buildIconDrawable(Context c, CharSequence desc, int s)
    {
        // Codes 5 and 7 only adjust these starting colors; any code other than 2, 3, 5 or 7 takes
        // the default branch. Example with s = 7: the last argument to build becomes white, the
        // config text color becomes the red border color, and the border itself stays red.
        int borderColor = 0xFFFF7373;
        int textColor = 0xFF00BFFF;
        int fontColor = 0xFFFFFFFF;
        switch (s) {
        case 2:
            borderColor = 0xFF00BFFF;
            break;
        case 3:
            textColor = borderColor = 0xFF00CC9C;
            break;

        case 5:
            textColor = borderColor;
            break;

        case 7:
            textColor = 0xFFFFFFFF;
            fontColor = borderColor;

            break;
        default:
            borderColor = 0xFF00BFFF;
            textColor = 0xFFFFFFFF;
            fontColor = 0xFF00BFFF;
            break;
        }
        // The font size is 20 density-independent pixels converted to pixels; a density of 3 gives
        // 60.
        float density = c.getResources().getDisplayMetrics().density;
        // A null content description is shown as the text "null", because String.valueOf turns a
        // null object into that string.
        return ButtonStyleBuilder.builder().config().textColor(fontColor).borderWidth(2).borderColor(borderColor).font(Typeface.DEFAULT).fontSize((int)(density * 20F)).endConfig().round().build(String.valueOf(desc), textColor);
    }
}
