package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerFactory {

    /**
     * A Handler on the main looper, whatever thread creates it.
     */
    public static Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
