package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.activity.WorkOutPlanActivity;
import com.dralera.android.fragment.ExerciseWebFragment;
import com.dralera.android.web.BaseJsInterface;
import com.telvivia.apptifen2016.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ExerciseIntentBuilder;
import unnamed.LotteryManager;

/** Post-session report, scratch-card lottery and prize claim (and its share). */
public class SessionReportTest extends StudyTestCase {

    /** A practice session of 函数与导数 as the course list starts it. */
    static ExerciseContainerActivity practice() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = new ExerciseIntentBuilder().setTitle("函数与导数").setModuleName("函数与导数").setFlagType(2)
                .setSubject(1).setShouldFetch(true).setSubtype(3).setTaskType(27).build(from);
        return Robolectric.buildActivity(ExerciseContainerActivity.class, intent).setup().get();
    }

    /**
     * Answers one question wrong and one right as the page does, then opens the report. The
     * answers are reported at once, all beside each other: a report the HTTP library dropped stays
     * unsynced, and the sync of unsynced answers that the app's next start runs sends it again.
     */
    Intent finishSession(ExerciseContainerActivity session) throws Exception {
        WebView web = session.findViewById(R.id.content_web_view);
        ExerciseWebFragment android = (ExerciseWebFragment) shadowOf(web).getJavascriptInterface("android");
        BaseJsInterface nativeCommon = (BaseJsInterface) shadowOf(web).getJavascriptInterface("nativeCommon");
        nativeCommon.saveItemHistory("10001", 1, 2, false, 4000, "undefined", "gaozhongshuxue");
        nativeCommon.reportItemResponse("10001", "gaozhongshuxue");
        android.showNextBtn(false);
        nativeCommon.saveItemHistory("10002", 1, 2, true, 3000, "undefined", "gaozhongshuxue");
        nativeCommon.reportItemResponse("10002", "gaozhongshuxue");
        android.showNextBtn(true);
        idleUntil(() -> server.reports("answer").stream().anyMatch(r -> r.get("tid").getAsString().equals("10002")),
                "[ReportItem](/exer/report_question)", AppTestCase::syncUnsyncedAnswers);
        android.showAnalysis();
        Intent next;
        while ((next = nextStarted()) != null && !next.getComponent().getClassName().equals(WorkOutPlanActivity.class.getName())) {
        }
        return next;
    }

    @Test
    public void reportShowsRankAndAccuracyAndContinuesOrQuits() throws Exception {
        signInAsGuest();
        ExerciseContainerActivity session = practice();
        Intent report = finishSession(session);
        WorkOutPlanActivity plan = Robolectric.buildActivity(WorkOutPlanActivity.class, report).setup().get();
        String texts = visibleTexts(plan);
        // Two answered today: -1 + 2 / (1 + e^-0.08) = 3 %.
        assertTrue(texts, texts.contains("今日超过同考区3%用户"));
        assertTrue(texts, texts.contains("50%"));
        // The counters start again for the next report.
        assertEquals(0, session.getSharedPreferences("start_statistics", 0).getInt("total_of_correct_rate", -1));

        // 继续练习 answers 1002; back answers 1001, which closes the session.
        plan.findViewById(R.id.doexercise).performClick();
        assertEquals(1002, shadowOf(plan).getResultCode());
        plan.onBackPressed();
        assertEquals(1001, shadowOf(plan).getResultCode());
        shadowOf(session).receiveResult(report, 1001, null);
        assertTrue(session.isFinishing());
    }

    @Test
    public void aRightAnswerEarnsAScratchCardWhosePrizeIsClaimed() throws Exception {
        signInAsGuest();
        Intent report = finishSession(practice());
        // The first report asks for a card; the server draws a prize, which the app keeps. When
        // the HTTP library dropped the ask (beside the answers' reports), the next report asks
        // again.
        WorkOutPlanActivity first = Robolectric.buildActivity(WorkOutPlanActivity.class, report).setup().get();
        idleUntil(() -> LotteryManager.getCachedLottery() != null,
                () -> Robolectric.buildActivity(WorkOutPlanActivity.class, report).setup());
        assertNull(first.getSupportFragmentManager().findFragmentByTag("dialog-scratch"));

        // The next report shows it as a scratch card.
        WorkOutPlanActivity plan = Robolectric.buildActivity(WorkOutPlanActivity.class, report).setup().get();
        Dialog dialog = ((DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("dialog-scratch")).getDialog();
        View card = dialog.findViewById(R.id.guagua);
        idleUntil(() -> card.getWidth() > 0);
        // The app reports a scratched card once and forgets it: the report goes once the screen's
        // own requests are done, alone, so the HTTP library does not drop it.
        waitUntilQuiet();
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight(); y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, y % 20 == 0 ? 0 : card.getWidth(), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));

        // Scratched: the prize is shown, reported to the server and no longer kept.
        idleUntil(() -> server.lotteries().get(0).get("status").getAsInt() == 2);
        assertTrue(visibleTexts(plan), ((TextView) dialog.findViewById(R.id.textdesc)).getText().toString().contains("恭喜您，中奖啦"));
        assertNull(LotteryManager.getCachedLottery());

        // 马上兑换 opens the prize page of this card.
        dialog.findViewById(R.id.gocash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cash = nextStarted();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        assertTrue(cash.getStringExtra("tag_url").endsWith("/campaign/prize/info?lid=" + server.lotteries().get(0).get("lottery_id").getAsString()));

        // 去炫耀 shares a picture of the card.
        dialog.findViewById(R.id.goshare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }
}
