package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * 桌面快捷方式: puts a launcher shortcut to the given (launch) activity on the home screen, with
 * the app's icon and name. From API 26 the launcher is asked to pin it; before that the launcher's
 * INSTALL_SHORTCUT broadcast is used.
 */
public class ShortcutHelper {

    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * True when the launcher accepts shortcuts from apps.
     */
    public static boolean canInstallShortcut(Activity activity) {
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
            return manager != null && manager.isRequestPinShortcutSupported();
        }
        return !activity.getPackageManager()
                .queryBroadcastReceivers(new Intent(ACTION_INSTALL_SHORTCUT), 0).isEmpty();
    }

    /**
     * Same as installShortcut, after the user agreed in the splash dialog.
     */
    public static void createShortcut(Activity activity) {
        installShortcut(activity);
    }

    /**
     * Adds the shortcut that opens the activity the way the launcher icon does.
     */
    public static void installShortcut(Activity activity) {
        Intent launchIntent = new Intent(activity, activity.getClass());
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        int iconRes = activity.getApplicationInfo().icon;

        if (Build.VERSION.SDK_INT >= 26) {
            requestPinShortcut(activity, launchIntent, name, iconRes);
        } else {
            Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(activity, iconRes));
            // 不重复创建
            shortcut.putExtra("duplicate", false);
            activity.sendBroadcast(shortcut);
        }
        Logger.logInfo("[ShortcutHelper]", "shortcut requested: " + name);
    }

    @TargetApi(26)
    private static void requestPinShortcut(Activity activity, Intent launchIntent, String name, int iconRes) {
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo.Builder(activity, "launcher")
                .setShortLabel(name)
                .setIcon(Icon.createWithResource(activity, iconRes))
                .setIntent(launchIntent)
                .build();
        manager.requestPinShortcut(info, null);
    }
}
