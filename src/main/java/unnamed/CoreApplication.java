package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Base of the application class; BaseApplication extends it and keeps the application Context.
 * BaseApplication.getAppContext is set only after this onCreate has returned.
 */
public abstract class CoreApplication extends Application {

    /** This application as soon as its base context is attached, before onCreate. */
    static Application attached;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attached = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
