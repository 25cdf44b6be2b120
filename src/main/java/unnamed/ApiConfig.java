package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dralera.base.BaseApplication;

/**
 * Build and channel configuration of the installed package: channel (the UMENG_CHANNEL meta-data
 * of the manifest), package name, version name and code, and the intent actions used to relaunch
 * the app. Values are read once from the PackageManager of the application context. The server
 * address is not kept here; it comes from the active stage controller (BaseAppConfig.getBaseUrl).
 */
public final class ApiConfig {

    /**
     * Used when the manifest carries no channel meta-data.
     */
    private static final String DEFAULT_CHANNEL = "official";

    private static String appChannel;
    private static boolean channelLoaded = false;
    private static PackageInfo packageInfo;

    private ApiConfig() {
    }

    /**
     * The application context; null before the application's onCreate has run.
     */
    public static Context get() {
        return BaseApplication.getAppContext();
    }

    /**
     * The channel written into the manifest, or null when the manifest names none.
     */
    public static String getAppChannel() {
        if (!channelLoaded) {
            Context context = get();
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = info.metaData;
                    if (metaData != null) {
                        Object value = metaData.get("UMENG_CHANNEL");
                        appChannel = value == null ? null : String.valueOf(value);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logError("[ApiConfig]", e.toString());
                }
                channelLoaded = true;
            }
        }
        return appChannel;
    }

    /**
     * The channel sent with every request; "official" when the manifest names none.
     */
    public static String getChannel() {
        String channel = getAppChannel();
        return channel == null || channel.length() == 0 ? DEFAULT_CHANNEL : channel;
    }

    /**
     * Channel id for the utm_source of the store pages.
     */
    public static String getChannelId() {
        return getChannel();
    }

    public static String getPackageName() {
        Context context = get();
        return context == null ? null : context.getPackageName();
    }

    public static String getPkg() {
        return getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            Context context = get();
            if (context != null) {
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logError("[ApiConfig]", e.toString());
                }
            }
        }
        return packageInfo;
    }

    /**
     * 0 when the package info cannot be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * An empty string when the package info cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVer() {
        return getVersionName();
    }

    /**
     * Intent action of the launch (splash) screen: "&lt;package&gt;.action.LAUNCH".
     */
    public static String getLaunchAction() {
        return getPackageName() + ".action.LAUNCH";
    }

    /**
     * Intent action of the login screen: "&lt;package&gt;.action.LOGIN".
     */
    public static String getLoginActivity() {
        return getPackageName() + ".action.LOGIN";
    }

    /**
     * Name of the app's share image on the share CDN: the last part of the package name.
     */
    public static String getImageName() {
        String pkg = getPackageName();
        return pkg == null ? null : pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    /**
     * Seed mixed into the WeChat auth state, so that the state names this app.
     */
    public static String getStateSeed() {
        return getPackageName();
    }
}
