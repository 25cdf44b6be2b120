package com.dralera.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.activity.NotifyDetailActivity;
import com.dralera.android.activity.SettingActivity;
import com.dralera.android.entity.PushMessage;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.push.PushPulseService;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommunityApi;

/** Notice board and detail, message pull service. */
public class MessagesTest extends SystemTestCase {

    @Test
    public void noticeBoardPullsOpensAndDeletesNotices() throws Exception {
        NotifyActivity board = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) board.findViewById(R.id.notify_listview)).getRefreshableView();
        idleUntil(() -> rows(list).size() == 2);
        assertEquals("函数与导数专题课上线", title(rows(list).get(0)));
        assertEquals("欢迎使用", title(rows(list).get(1)));

        // The newest one is a link notice: its page opens and it is marked read.
        rows(list).get(0).performClick();
        Intent open = shadowOf(board).getNextStartedActivity();
        NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, open).setup().get();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.notify_webview)).getLastLoadedUrl().endsWith("/course/show/1"));
        assertEquals(1, CommunityApi.getUnreadCount(1));

        // Long press and confirm deletes the other one.
        rows(list).get(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(list).size());
        assertEquals(1, CommunityApi.getMessageCount(1));
    }

    @Test
    public void pullServiceStoresMessagesAndNotifiesTheNewest() throws Exception {
        signInAsGuest();
        // Signing in starts the pull service.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushPulseService.class.getName(), start.getComponent().getClassName());
        ServiceController<PushPulseService> pulse = Robolectric.buildService(PushPulseService.class, start).create().startCommand(0, 1);
        // The pull runs beside the service's other requests and the sign-in's syncs: when it was
        // dropped, the service is started again, as the app's keep-alive pulse does.
        idleUntil(() -> shadowOf(notifications()).getAllNotifications().size() == 1, startedAgain(pulse));
        assertEquals(2, CommunityApi.getMessageCount(1));
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("函数与导数专题课上线", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotifyDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("m2", ((PushMessage) tap.getSerializableExtra("Message")).getId());
    }

    @Test
    public void noNotificationWhenReceivingMessagesIsOff() throws Exception {
        signInAsGuest();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.received_switch).performClick();
        ServiceController<PushPulseService> pulse = Robolectric.buildService(PushPulseService.class).create().startCommand(0, 1);
        // The pull runs beside the service's other requests and the sign-in's syncs: when it was
        // dropped, the service is started again, as the app's keep-alive pulse does.
        idleUntil(() -> CommunityApi.getMessageCount(1) == 2, startedAgain(pulse));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.notify_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.notify_title)).getText().toString();
    }
}
