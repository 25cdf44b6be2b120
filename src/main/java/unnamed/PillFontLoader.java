/*
 * Builds a Typeface from the bundled font asset under fonts/ through the application context's
 * AssetManager. The method keeps no cache of its own.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class PillFontLoader {
    
    public static Typeface loadPillTypeface() {
        final String fontLocation = "fonts/PillGothic300mgRegular.ttf";
        final Context context = AppSettings.getAppContext();
        final AssetManager assetManager = context.getAssets();
        final Typeface typeface = Typeface.createFromAsset(assetManager, fontLocation);
        return typeface;
    }

}
