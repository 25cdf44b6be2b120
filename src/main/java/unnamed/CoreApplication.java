package unnamed;

import android.app.Application;

/**
 * Base of the application class; BaseApplication extends it and keeps the application Context.
 * BaseApplication.getAppContext is set only after this onCreate has returned.
 */
public abstract class CoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
