/*
 * Small static helpers: the device SDK level, the start of today in the default time zone, and the
 * full bytes of an asset file.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Today at 00:00:00.000, local time.
     */
    public static Date getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        // Only the time fields are zeroed, so the date stays today's in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The whole content of a file under assets/, e.g. "app/index.html". A missing file throws
     * IOException.
     */
    public static byte[] readAssetBytes(Context context, String path) throws IOException {
        // The finally below closes the stream even when reading throws.
        InputStream in = context.getAssets().open(path);
        try {
            return StreamUtils.readBytes(in);
        } finally {
            in.close();
        }
    }
}
