/*
 * Drives the settings and About screens end to end. The settings test flips the message switch,
 * runs a version check that finds no newer version, and opens the FAQ page and the About screen. A
 * second test registers a newer release on the test server and expects the update offer to show
 * its version and notes. The About test reads the version and a contact number from the screen and
 * opens the user agreement, checking the HTML its markdown view loaded.
 */
package com.dralera.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dralera.android.activity.AboutActivity;
import com.dralera.android.activity.SettingActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.MarkdownView;

/** Settings, about and user agreement. */
public class SettingsTest extends SystemTestCase {

    @Test
    public void settingsSwitchesAndRows() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton received = (CompoundButton) settings.findViewById(R.id.received_switch);
        // Receiving messages starts on, so one click turns it off and the stored setting must
        // follow.
        assertTrue(received.isChecked());
        received.performClick();
        assertFalse(AppSettings.isReceiveMessage());

        // The update replacement holds the running version: no newer one.
        settings.findViewById(R.id.update_version).performClick();
        TextView version = (TextView) settings.findViewById(R.id.tv_update_version);
        // The check answers on the main looper after the click returns, so the label is polled
        // rather than read at once.
        idleUntil(() -> "已是最新版本".equals(version.getText().toString()));

        // Idling before each row click lets the debounce from the previous click expire, so the
        // click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.faq).performClick();
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ address is built from the current base URL, so it follows any server switch.
        assertEquals(AppSettings.stageController.getBaseUrl() + "/faq", faq.getStringExtra("tag_url"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.show_about).performClick();
        // Lets the debounced rows take clicks again (a static of ButterKnife).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCheckOffersANewerVersion() throws Exception {
        // The release is registered for this package and channel with version code 2, above the
        // running build, so the check offers it.
        server.release("com.telvivia.tifenapp", "official", 2, "1.1", "新增错题本导出",
                "http://127.0.0.1:" + server.getPort() + "/apps/tifenapp-1.1.apk");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.update_version).performClick();
        // The test waits on stageLoaded before looking for the update text on screen.
        idleUntil(() -> AppSettings.stageLoaded);
        assertTrue(shown("发现新版本 v1.1") && shown("新增错题本导出"));
    }

    @Test
    public void aboutShowsTheVersionAndTheUserAgreement() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String texts = visibleTexts(about);
        // The joined screen text is the failure message, so a failing check shows what was on
        // screen.
        assertTrue(texts, texts.contains("v1.0") && texts.contains("4000000000"));

        about.findViewById(R.id.licence).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MarkdownView markdown = find(dialog.getWindow().getDecorView(), MarkdownView.class);
        // The HTML is read from the last loadDataWithBaseURL call, so the check sees the rendered
        // agreement with its theme stylesheet.
        String html = shadowOf(markdown).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>用户协议</h1>") && html.contains("markdown_css_themes/paperwhite.css"));
    }
}
