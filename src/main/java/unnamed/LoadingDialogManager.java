package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.dralera.android.view.LoadingDialog;

/**
 * Loading dialog of a screen, driven by messages: 1 shows it, 2 dismisses it. attachActivity gives
 * the screen its Handler; AppLauncher.dismissLoading closes the dialog of the screen attached last.
 */
public class LoadingDialogManager extends Handler {

    /**
     * Handler of the screen attached last; weak, so a closed screen is not kept.
     */
    private static WeakReference<LoadingDialogManager> current;

    private final Activity activity;
    private LoadingDialog dialog;

    private LoadingDialogManager(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /**
     * Returns the Handler whose message 1 shows and message 2 dismisses the activity's loading
     * dialog.
     */
    public static Handler attachActivity(Activity activity) {
        LoadingDialogManager manager = new LoadingDialogManager(activity);
        current = new WeakReference<LoadingDialogManager>(manager);
        return manager;
    }

    /**
     * Dismisses the loading dialog of the screen attached last, from any thread.
     */
    static void dismissCurrent() {
        LoadingDialogManager manager = current == null ? null : current.get();
        if (manager != null) {
            manager.sendEmptyMessage(2);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A finishing screen cannot show a window any more.
                if (!activity.isFinishing()) {
                    if (dialog == null) {
                        dialog = new LoadingDialog(activity);
                        dialog.setMessage("请稍候...");
                    }
                    dialog.show();
                }
                break;
            case 2:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
