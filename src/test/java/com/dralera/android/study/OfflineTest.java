package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.activity.OffLineManagerActivity;
import com.dralera.android.activity.OfflineActivity;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HashStorage;

/** Offline question bank. */
public class OfflineTest extends StudyTestCase {

    static int count(String sql) {
        Cursor cursor = HashStorage.getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    @Test
    public void aDownloadedSetIsListedPractisedAndDeleted() throws Exception {
        signInAsGuest();
        // 离线 in a session of 函数与导数 saves the module's questions.
        ExerciseContainerActivity session = SessionReportTest.practice();
        session.findViewById(R.id.action_offline).performClick();
        assertTrue(shown("已加入离线题库,正在下载"));
        // The set's ids and questions are fetched beside the sign-in's restore: when the HTTP
        // library dropped a fetch, the set has failed and is not listed, and the user taps 离线 again.
        idleUntil(() -> count("select count(*) from offline_items where status = 1") == 1,
                () -> session.findViewById(R.id.action_offline).performClick());

        // 离线题库 lists the set; a tap practises it without the network.
        OffLineManagerActivity manager = Robolectric.buildActivity(OffLineManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.offline_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertTrue(visibleTexts(manager), visibleTexts(manager).contains("2 | 数学 | 函数与导数"));
        row.findViewById(R.id.root).performClick();
        Intent practise = nextStarted();
        assertEquals(OfflineActivity.class.getName(), practise.getComponent().getClassName());
        server.stop();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, practise).setup().get();
        WebView page = offline.findViewById(R.id.content_web_view);
        offline.getNextQuestionIds();
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("10001"));

        // A long press deletes it after asking.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("select count(*) from offline_items where deleted = 1"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
