package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler bound to the main looper
 */
public final class AppExecutor {

    /**
     * Created when the class loads; runnables posted from any thread run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return mainHandler;
    }

    /**
     * The same handler as getHandler.
     */
    public static Handler mainHandler() {
        return mainHandler;
    }
}
