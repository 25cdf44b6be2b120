/*
 * Checks the tools inside an exercise session on question 10001, set up by StudyTestCase helpers.
 * One test sends the pick-error form and checks the issue report the fake server receives. Another
 * opens the scratch-paper overlay, draws and wipes a stroke, and switches night mode from the
 * menu. The last runs the Weibo share in SocialActivity. find locates the scratch control among
 * the root's direct children.
 */
package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.social.ShareType;
import com.dralera.android.social.SocialActivity;
import com.dralera.android.view.SketchCanvasView;
import com.dralera.android.view.SketchControlView;
import com.dralera.android.web.HttpClientManager;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Report a question error, share, in-exercise tools. */
public class ExerciseToolsTest extends StudyTestCase {

    @Test
    public void pickErrorReportsTheCheckedErrorsAndRefusesAnEmptyForm() throws Exception {
        signInAsGuest();
        ExerciseContainerActivity session = sessionOn10001();
        chooseMenu(session, "挑错");
        Dialog form = ShadowDialog.getLatestDialog();
        // An empty form is refused with a message, and no report is sent.
        form.findViewById(R.id.submit).performClick();
        assertTrue(shown("你没有输入信息"));

        // The menu is chosen again and the new dialog is fetched, since the form is reopened.
        chooseMenu(session, "挑错");
        form = ShadowDialog.getLatestDialog();
        ((CheckBox) form.findViewById(R.id.answer_error)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_reportcontent)).setText("答案应为 B");
        form.findViewById(R.id.submit).performClick();
        idleUntil(() -> server.reports("issue").size() == 1);
        JsonObject issue = server.reports("issue").get(0);
        assertEquals("timu", issue.get("obj_type").getAsString());
        assertEquals("10001", issue.get("obj_id").getAsString());
        // The comment is the checked error's label, a "|", two spaces, then the typed text, in
        // exactly that form.
        assertEquals("答案错误|  答案应为 B", issue.get("comment").getAsString());
        assertEquals("gaozhongshuxue", issue.get("kemu").getAsString());
        // A successful submit closes the form.
        assertFalse(form.isShowing());
    }

    /**
     * Looks only at direct children and returns null when none is a SketchControlView.
     */
    static SketchControlView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SketchControlView) {
                return (SketchControlView) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void scratchPaperAndNightModeAreSwitchedFromTheBar() throws Exception {
        signInAsGuest();
        ExerciseContainerActivity session = sessionOn10001();

        // 演算 lays the scratch paper over the question; a stroke can be wiped, and close hides it.
        session.findViewById(R.id.action_yansuan).performClick();
        // The scratch control is expected as a direct child of rl_root.
        SketchControlView sketch = find((ViewGroup) session.findViewById(R.id.rl_root));
        assertEquals(View.VISIBLE, sketch.getVisibility());
        // The more button is hidden while the scratch paper is open.
        assertEquals(View.INVISIBLE, session.findViewById(R.id.action_more).getVisibility());
        SketchCanvasView canvas = null;
        ViewGroup sheets = sketch.findViewById(R.id.drawlayout);
        for (int i = 0; i < sheets.getChildCount(); i++) {
            // Keeps the last visible child, so the stroke goes to the sheet on show.
            canvas = sheets.getChildAt(i).getVisibility() == View.VISIBLE ? (SketchCanvasView) sheets.getChildAt(i) : canvas;
        }
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence makes one stroke, which isDrawn then reports.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 80, 0));
        assertTrue(canvas.isDrawn());
        sketch.findViewById(R.id.clean).performClick();
        assertFalse(canvas.isDrawn());
        sketch.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, sketch.getVisibility());
        assertEquals(View.VISIBLE, session.findViewById(R.id.action_more).getVisibility());

        // 夜间 switches the theme, keeps it and tells the web pages' cookie.
        int before = session.getSharedPreferences("tag_theme_mode", 0).getInt("tag_theme_mode", 0);
        chooseMenu(session, "夜间");
        assertTrue(session.isNightMode());
        int mode = session.getSharedPreferences("tag_theme_mode", 0).getInt("tag_theme_mode", 0);
        // Choosing 夜间 must store a theme mode different from the one before.
        assertTrue(mode != before);
        // The new mode is looked for in the text form of the cookie list, as "value: " followed by
        // the mode.
        assertTrue(HttpClientManager.getCookies().toString().contains("value: " + mode));
        // Choosing 白天 switches the theme back.
        chooseMenu(session, "白天");
        assertFalse(session.isNightMode());
    }

    @Test
    public void weiboShareSendsTheTextAndReportsTheAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialActivity.class)
                .putExtra("type", ShareType.WEB).putExtra("description", "这道题太经典了")
                .putExtra("targetUrl", "http://www.api-host.example/tiku/show/10001");
        ActivityController<SocialActivity> weibo = Robolectric.buildActivity(SocialActivity.class, intent).setup();
        Intent answer = null;
        // Idles until the share starts an activity; that intent stands for the Weibo reply.
        while (answer == null) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            answer = nextStarted();
        }
        // The reply is delivered as a new intent, after which the screen closes and shows its
        // success toast.
        weibo.newIntent(answer);
        assertTrue(weibo.get().isFinishing());
        assertEquals("成功分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
