package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.SplashActivity;
import com.dralera.android.web.BaseJsInterface;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.HashStorage;

/** Practice statistics (ExerciseStats, /exer/report/detail), tips. */
public class StatsAndTipsTest extends StudyTestCase {

    @Test
    public void statsOfTheServerAreMergedWithLaterLocalAnswers() throws Exception {
        signInAsGuest();
        waitUntilQuiet(); // the sign-in's restore of wrong answers is done before new answers
        BaseJsInterface page = new BaseJsInterface();
        page.saveItemHistory("10001", 1, 2, false, 4000, "undefined", "gaozhongshuxue");
        page.saveItemHistory("10002", 1, 2, true, 3000, "undefined", "gaozhongshuxue");
        // A report the HTTP library dropped stays unsynced: the sync of unsynced answers that the
        // app's next start runs sends it again.
        idleUntil(() -> OfflineTest.count("select count(*) from itemhistory where sync = 1") == 2,
                "[ReportItem](/exer/report_question)", AppTestCase::syncUnsyncedAnswers);
        // Local answers from the second of the snapshot on are added to it.
        Thread.sleep(1000);

        // The next start syncs the stats of the stage: two answers, half right, ahead of everyone.
        // The handler writes the snapshot before its time: wait for the new time, its last write.
        String snapshotTime = HashStorage.getHash("ts_report_detail");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !Objects.equals(snapshotTime, HashStorage.getHash("ts_report_detail")));
        JSONObject stats = new JSONObject(page.getBasicStats());
        assertEquals(2, stats.getInt("total_num"));
        assertEquals(0.5, stats.getDouble("total_ratio"), 0.001);
        assertEquals("100.00", stats.getString("percentage_rank"));
        assertEquals(2, stats.getInt("daily_num"));

        // An answer after the snapshot is counted in.
        page.saveItemHistory("10003", 1, 1, true, 2000, "undefined", "gaozhongshuxue");
        stats = new JSONObject(page.getBasicStats());
        assertEquals(3, stats.getInt("total_num"));
        assertEquals(2 / 3.0, stats.getDouble("total_ratio"), 0.001);
    }

    @Test
    public void tipsComeFromTheServerAndAreFetchedAgainWhenWornOut() throws Exception {
        BaseJsInterface page = new BaseJsInterface();
        idleUntil(() -> page.getTalk() != null);
        waitUntilQuiet(); // the fetches asked for while the tips were on their way
        assertTrue(Arrays.asList("错题是最好的老师，记得常回头看看错题本。", "每天做十道题，比考前熬一个通宵更有用。",
                "遇到不会的题，先想想它考的是哪个知识点。", "计算题写清步骤，既能少出错，也能多得步骤分。",
                "学累了就起来走走，休息也是学习的一部分。").contains(page.getTalk()));

        // Five tips serve fifteen picks; then they are fetched again.
        for (int i = 0; i < 15; i++) {
            page.getTalk();
        }
        idleUntil(() -> "0".equals(HashStorage.getHash("mobile_talk_offset")));
    }
}
