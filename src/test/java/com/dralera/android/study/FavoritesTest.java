package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.fragment.ExerciseWebFragment;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.web.BaseJsInterface;
import com.telvivia.apptifen2016.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppLauncher;
import unnamed.FavoriteStore;
import unnamed.UserInfo2;

/** Favourites and wrong-question book, their browser. */
public class FavoritesTest extends StudyTestCase {

    @Test
    public void collectTogglesAFavouriteHereAndOnTheServer() throws Exception {
        signInAsGuest();
        String user = UserInfo2.getUserCode();
        ExerciseContainerActivity session = sessionOn10001();
        chooseMenu(session, "收藏");
        // The favourite is sent beside the similar questions' fetch: one the HTTP library dropped
        // stays unsynced, and the app's next start sends it again.
        idleUntil(() -> server.user(user).getAsJsonObject("collections").getAsJsonArray("timu").size() == 1,
                () -> AppLauncher.init(false));
        assertTrue(FavoriteStore.isCollected("10001", 1));
        idleUntil(() -> !FavoriteStore.hasUnsynced());

        chooseMenu(session, "收藏");
        // The removal is sent first, then made here. When the HTTP library dropped it, the app's
        // next start brings the favourite back from the server, and the user removes it again.
        idleUntil(() -> server.user(user).getAsJsonObject("collections").getAsJsonArray("timu").size() == 0
                && !FavoriteStore.isCollected("10001", 1), "[CollectionProxy]/exer/collection/del", () -> {
                    AppLauncher.init(false);
                    idleUntil(() -> FavoriteStore.isCollected("10001", 1));
                    chooseMenu(session, "收藏");
                });

        // A question that is not loaded yet cannot be collected.
        ((ExerciseWebFragment) shadowOf((WebView) session.findViewById(R.id.content_web_view))
                .getJavascriptInterface("android")).setQuestionId("99999");
        chooseMenu(session, "收藏");
        assertTrue(shown("题目加载失败"));
    }

    @Test
    public void wrongBookAndFavouritesListTheirQuestionsAndOpenThem() throws Exception {
        signInAsGuest();
        ExerciseContainerActivity session = sessionOn10001();
        chooseMenu(session, "收藏");
        BaseJsInterface nativeCommon = (BaseJsInterface) shadowOf((WebView) session.findViewById(R.id.content_web_view))
                .getJavascriptInterface("nativeCommon");
        nativeCommon.saveItemHistory("10002", 1, 1, false, 3000, "undefined", "gaozhongshuxue");
        // The wrong answer's question is fetched beside the favourite and the answer's report;
        // when the HTTP library dropped that fetch, the wrong book, opened, fetches it.
        idleUntil(() -> FavoriteStore.isCollected("10001", 1) && FavoriteStore.getWrongAvailableQids(1).length() == 1,
                () -> history(1).getFavorite(null, 20, 0));

        // 我的收藏, as the Me tab opens it: the page asks for the newest page and opens a question.
        HistoryQuestionFragment favourites = history(2);
        JSONArray page = new JSONArray(favourites.getFavorite(null, 20, 0));
        assertEquals(1, page.length());
        assertEquals("10001", page.getJSONObject(0).getString("qid"));
        assertEquals(0, new JSONArray(favourites.getFavorite(page.getJSONObject(0).getString("timestamp"), 20, 0)).length());
        favourites.openDetail("10001", "0");
        Intent detail = nextStarted();
        assertEquals(QuestionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("qid"));
        assertEquals(31, detail.getIntExtra("flag-type", 0));

        // 错题本 lists the wrong answer, 练习历史 both answers.
        JSONArray wrong = new JSONArray(history(1).getFavorite(null, 20, 0));
        assertEquals("10002", wrong.getJSONObject(0).getString("qid"));
        assertEquals(1, new JSONArray(history(3).getFavorite(null, 20, 0)).length());
    }

    static HistoryQuestionFragment history(int mode) {
        Intent intent = new Intent().putExtra("mode", mode);
        ExerciseHistoryActivity activity = Robolectric.buildActivity(ExerciseHistoryActivity.class,
                intent.setClassName("com.telvivia.tifenapp", ExerciseHistoryActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryQuestionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_content);
    }
}
