/*
 * Robolectric tests of the app recommendation screen's APK download and of the receiver that
 * handles finished system downloads. Before each test the bound service is built and its binder
 * registered with the application shadow, so binding reaches a live service. The second test feeds
 * completion broadcasts straight to the receiver, with a tracked id in the default preferences.
 */
package com.dralera.android.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.DownloadActivity;
import com.dralera.android.downloader.DLService;
import com.dralera.android.receiver.DownloadReceiver;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** App recommendations and APK downloads. */
public class DownloadTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen binds DLService; the host hands it the service's own binder. */
    @Before
    public void bindService() {
        DLService service = Robolectric.buildService(DLService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLService.class), service.onBind(null));
    }

    @Test
    public void recommendedAppDownloadsOverMobileDataAfterConfirmingAndInstalls() throws Exception {
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The list fills from the server asynchronously; idleUntil runs the looper until the first
        // app's row shows.
        idleUntil(() -> visibleTexts(screen).contains("示例词典 | 离线英汉词典，查词又快又准"));
        ListView list = (ListView) screen.findViewById(R.id.listview);

        // Tapping the first row asks for confirmation; 是 in the latest dialog accepts and starts
        // the download.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Guest.click(Guest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] install = new Intent[1];
        // The download runs in the background, so the installer intent is awaited.
        idleUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Uri.parse(install[0].getDataString()).getPath());
        assertEquals("dict.apk", apk.getName());
        // The saved bytes must equal the server's copy of apps/dict.apk.
        assertArrayEquals(server.upload("apps/dict.apk"), Files.readAllBytes(apk.toPath()));
        // The finished download's notification is read under id 0 and must say it is done.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("下载完成", shadowOf(done).getContentText());

        // Without a network nothing starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the same tap shows a message and starts nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shown("请打开手机网络再试试吧"));
        assertNull(nextStarted());
    }

    @Test
    public void finishedSystemDownloadOfATrackedIdOpensTheInstaller() throws Exception {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A request is enqueued on Robolectric's DownloadManager and marked successful, as if the
        // system had finished it.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://pic.images.example/apps/dict.apk")));
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The installer is registered for the VIEW intent on the download's file URI with the APK
        // type, so that this intent resolves to an activity.
        Intent installer = new Intent(Intent.ACTION_VIEW);
        ResolveInfo info = new ResolveInfo();
        info.isDefault = true;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.packageinstaller";
        info.activityInfo.name = "InstallStart";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(installer.setDataAndType(
                downloads.getUriForDownloadedFile(id), "application/vnd.android.package-archive"), info);
        // Tracked ids sit in one string, each prefixed by ##. Here it is ##7## plus the id; after
        // handling only ##7 is left, so just the handled id is removed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("downloadId", "##7##" + id).commit();
        // The receiver binds the preferences when its class loads, once per process; the tests
        // share one process, so it is pointed at this test's application.
        Field prefs = DownloadReceiver.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, PreferenceManager.getDefaultSharedPreferences(app));

        // The system hands the broadcast to the manifest's receiver. An id the app does not track
        // is left alone.
        new DownloadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        assertNull(nextStarted());

        new DownloadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertEquals("##7", PreferenceManager.getDefaultSharedPreferences(app).getString("downloadId", null));
    }
}
