package com.dralera.android.study;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.fragment.ExerciseWebFragment;
import com.dralera.android.web.BaseJsInterface;
import com.telvivia.apptifen2016.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLauncher;
import unnamed.HashStorage;
import unnamed.QuestionLoader;

/** Base of the study tests: a guest sign-in as the login screen does it. */
abstract class StudyTestCase extends AppTestCase {

    /**
     * Signs in as a guest through the login screen's guest button and picks 高中 on the study
     * profile.
     */
    void signInAsGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        guestLogin();
        Robolectric.buildActivity(PersonInfoActivity.class, nextStarted()).setup().get().findViewById(R.id.gaozhong).performClick();
        // The sign-in's sync of favourites, wrong answers and stats has come back; what the HTTP
        // library dropped of it, the app's next start syncs again.
        idleUntil(() -> HashStorage.getHash("gaozhongtimu") != null && HashStorage.getHash("gaozhongwrong") != null
                && HashStorage.getHash("report_detail") != null, () -> AppLauncher.init(false));
    }

    /**
     * A session whose page has fetched its questions and shows the first, 10001. The fetches can
     * run beside the sign-in's restore: when the HTTP library dropped the fetch of the ids, the
     * page shows 题目加载失败 and asks again; a question the app did not fetch, the page fetches
     * itself (here through the app's question loader).
     */
    ExerciseContainerActivity sessionOn10001() throws Exception {
        ExerciseContainerActivity session = SessionReportTest.practice();
        WebView web = session.findViewById(R.id.content_web_view);
        ExerciseWebFragment android = (ExerciseWebFragment) shadowOf(web).getJavascriptInterface("android");
        BaseJsInterface nativeCommon = (BaseJsInterface) shadowOf(web).getJavascriptInterface("nativeCommon");
        android.getNextQuestionIds();
        idleUntil(() -> nativeCommon.getQuestionDetail("10001") != null, () -> {
            String ids = shadowOf(web).getLastLoadedUrl();
            if (ids == null || !ids.contains("\"qid\"")) {
                android.getNextQuestionIds();
            } else {
                QuestionLoader.loadQuestion("10001", "gaozhongshuxue");
            }
        });
        android.setQuestionId("10001");
        return session;
    }

    /** Picks the entry of the exercise bar's 更多 menu with the label. */
    static void chooseMenu(Activity activity, String label) {
        activity.findViewById(R.id.action_more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(label)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

}
