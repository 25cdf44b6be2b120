/*
 * Holds the logic behind the debug settings. It chooses between a dialog (below API 11) and
 * DebugActivity, and it reads the server host, the remote-assets flag, the proxy and a description
 * string from the default SharedPreferences. On older systems these values are read from
 * AppSettings instead. When a preference changes, it resets AppSettings.stageController, shows
 * toasts, or pushes a proxy into HttpClientManager. clearPreferences writes the asset, server and
 * proxy keys back to their off state.
 */
package com.dralera.android.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.dralera.android.web.HttpClientManager;

import unnamed.AppSettings;
import unnamed.ApiConfig;
import unnamed.BaseAppConfig;
import unnamed.ServerDebugDialog;
import unnamed.ServerUrlValidator;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import org.apache.http.HttpHost;

public class PreferenceHelper {
    /**
     * 系统版本低于3.0
     */
    private static boolean isLegacyVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Below Honeycomb a ServerDebugDialog is shown in the support fragment manager under the tag
     * debug; every other version starts DebugActivity, whose PreferenceFragment needs API 11.
     */
    public static void showDebugPage(FragmentActivity activity) {
        if (isLegacyVersion()) {
            ServerDebugDialog editNameDialogFragment = new ServerDebugDialog();
            editNameDialogFragment.show(activity.getSupportFragmentManager(), "debug");
            return;
        }
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 登录页的设置按钮，打开调试页面
     */
    public static void openSettings(FragmentActivity activity) {
        showDebugPage(activity);
    }

    /**
     * 纯登录页的设置按钮，打开调试页面
     */
    public static void openPreference(FragmentActivity activity) {
        showDebugPage(activity);
    }

    /**
     * 个人中心的调试入口，打开调试页面
     */
    public static void toggleDebug(FragmentActivity activity) {
        showDebugPage(activity);
    }

    /**
     * On legacy systems the flag comes from AppSettings; otherwise it comes from the assets
     * checkbox, which defaults to false when it has never been set.
     */
    public static boolean isRemoteAssets(Context context) {
        boolean isAssetsRemote;
        if (isLegacyVersion()) {
            isAssetsRemote = AppSettings.isRemoteAssets();
        } else {
            isAssetsRemote = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("assets_checkbox_preference", false);
        }
        return isAssetsRemote;
    }

    public static String getServerDescription(Context context) {
        String debugInfo;
        if (isLegacyVersion()) {
            // The legacy text lists the channel, version name, version code, stage host, assets
            // mode and package name, each on its own line.
            debugInfo =
                    "当前渠道:" + ApiConfig.getChannel() + "\n当前版本:" + ApiConfig.getVersionName() + "\n" + "Version Code:" + ApiConfig.getVersionCode() + "\n服务器:" + AppSettings.stageController.getHost() + "\n" + "Assets:" + (AppSettings.isRemoteAssets() ? "远程" : "本地") + "\n包名:" + ApiConfig.getPackageName();
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String serverHost = getServerHost(prefs);
            // Newer systems use a compact form, channel->version(code), and take the host from
            // getServerHost, so a custom server shows up here.
            debugInfo = "当前版本:" + ApiConfig.getChannel() + "->" + ApiConfig.getVersionName() + "(" + ApiConfig.getVersionCode() + ")" + "\n服务器:" + serverHost + "\n包名:" + ApiConfig.getPackageName();
        }
        return debugInfo;
    }

    /**
     * 获取host
     */
    public static String getServerHost(SharedPreferences prefs) {
        // When the replace-server box is off, the stage controller's host is returned and stored
        // hosts are ignored. When it is on, a custom host accepted by ServerUrlValidator is used.
        // If the custom host is rejected, the chosen default-server entry is used, falling back to
        // the stage host when that entry is unset.
        boolean isReplaceServer = prefs.getBoolean("parent_set_server_checkbox_preference", false);
        String defaultHost = AppSettings.stageController.getHost();
        if (!isReplaceServer) {
            return defaultHost;
        }
        String host = prefs.getString("custom_server_preference", null);
        if (!ServerUrlValidator.isValid(host)) {
            host = prefs.getString("default_server_preference", defaultHost);
        }
        return host;
    }

    public static HttpHost getProxy(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getProxyConfig(prefs);
    }

    /**
     * 代理配置: proxy_host_preference and proxy_port_preference while the proxy checkbox is on;
     * null when it is off or the host or port is missing or invalid.
     */
    private static HttpHost getProxyConfig(SharedPreferences prefs) {
        boolean setProxy = prefs.getBoolean("parent_set_proxy_checkbox_preference", false);
        if (!setProxy) {
            return null;
        }
        String host = prefs.getString("proxy_host_preference", null);
        int port;
        try {
            // The port is stored as a string: " 8888 " trims to 8888, while the default "-1" or a
            // non-numeric value leads to null.
            port = Integer.parseInt(prefs.getString("proxy_port_preference", "-1").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (host == null || host.trim().length() == 0 || port <= 0) {
            return null;
        }
        return new HttpHost(host.trim(), port);
    }

    /**
     * 处理设置发生变化
     */
    public static void handlePreferenceChanged(SharedPreferences prefs, String key) {
        // Keys not listed below fall through with no effect.
        switch (key) {
            case "parent_set_server_checkbox_preference":
                handleServerToggle(prefs);
                break;
            case "custom_server_preference":
                validateCustomServer(prefs);
                // The warning toast appears only for an invalid host, but the stage controller is
                // reset either way.
                AppSettings.stageController.reset();
                break;
            case "default_server_preference":
                // The new host is taken into the API and web base URLs at once.
                AppSettings.stageController.reset();
                break;
            // All three proxy keys lead to applyProxy, so editing the host or the port alone
            // re-reads the whole proxy configuration.
            case "parent_set_proxy_checkbox_preference":
            case "proxy_host_preference":
            case "proxy_port_preference":
                applyProxy(prefs);
                break;
        }
    }

    /**
     * host注入url检查
     */
    private static void validateCustomServer(SharedPreferences prefs) {
        String host = prefs.getString("custom_server_preference", null);
        if (!ServerUrlValidator.isValid(host)) {
            ToastUtil.showToast("服务器不是有效的地址", ToastColors.redColor);
        }
    }

    private static void handleServerToggle(SharedPreferences prefs) {
        boolean setServer = prefs.getBoolean("parent_set_server_checkbox_preference", false);
        if (setServer) {
            // Turning the box on resets the stage controller and shows the base URL with a note
            // that a logout is needed. Turning it off switches the controller back to the stage
            // AppSettings reports.
            AppSettings.stageController.reset();
            ToastUtil.showToast(BaseAppConfig.baseUrl + ",需要退出登录", ToastColors.blueColor);
        } else {
            AppSettings.switchStageController(AppSettings.getStage());
        }
    }

    /**
     * 设置代理
     */
    public static void applyProxy(SharedPreferences prefs) {
        boolean setProxy = prefs.getBoolean("parent_set_proxy_checkbox_preference", false);
        // Enabling applies the configured proxy; disabling clears the proxy in HttpClientManager.
        if (setProxy) {
            // getProxyConfig can still return null here when the host or port is unusable, so
            // enabling with a bad port clears the proxy just as disabling does.
            HttpHost httpHost = getProxyConfig(prefs);
            HttpClientManager.setProxy(httpHost);
        } else {
            HttpClientManager.setProxy(null);
        }
    }

    public static void clearPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("assets_checkbox_preference", false);
        editor.putBoolean("parent_set_server_checkbox_preference", false);
        editor.putBoolean("parent_set_proxy_checkbox_preference", false);
        // putString with null removes the key, so custom server and proxy host fall back to their
        // read defaults; default_server_preference is left untouched.
        editor.putString("custom_server_preference", null);
        editor.putString("proxy_host_preference", null);
        editor.putString("proxy_port_preference", "-1");
        // apply updates the in-memory values at once and writes them to disk asynchronously.
        editor.apply();
    }
}
