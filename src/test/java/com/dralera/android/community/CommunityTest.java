package com.dralera.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.AskProblemActivity;
import com.dralera.android.activity.AskQuestionActivity;
import com.dralera.android.activity.CommunityActivity;
import com.dralera.android.activity.CommunityHistoryActivity;
import com.dralera.android.activity.EditActivity;
import com.dralera.android.activity.MySolutionActivity;
import com.dralera.android.activity.OthersActivity;
import com.dralera.android.activity.OthersQuestionsActivity;
import com.dralera.android.activity.PictureViewActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.fragment.OthersQuestionFragment;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.push.PushPulseService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvivia.apptifen2016.R;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AskQuestionLauncher;
import unnamed.CommunityApi;
import unnamed.DaemonDispatcher;
import unnamed.KemuCatalog;
import unnamed.UserInfo2;

/** The community board, posting, threads, my answers, history, profiles, reports, pictures. */
public class CommunityTest extends AppTestCase {

    // ---- helpers --------------------------------------------------------------------------------

    /**
     * Lets the app's daemon thread finish this test's work while the server still answers, so no
     * request of this test is still retrying when the next one starts.
     */
    @After
    public void drainDaemon() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        DaemonDispatcher.post((what, arg, data) -> done.countDown());
        done.await(60, TimeUnit.SECONDS);
    }

    /** Signs in with the base class's helper and drops the screens the sign-in opened. */
    private void signIn() throws Exception {
        signInWithUploadToken();
        while (nextStarted() != null) {
            // drops the screens the sign-in opened
        }
    }

    /** Lets the main looper and the requests run for a while. */
    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Builds the activity the app started last, which must be of the type. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The thread of the first question of the board's question tab, opened as a tap opens it. */
    private AnswerQuestionActivity firstQuestionThread() throws Exception {
        row(tab(board(), 0), 0).performClick();
        return open(AnswerQuestionActivity.class);
    }

    /** Taps the item of the latest dialog's list. */
    private static void pick(String label) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Taps a button (left/right) of the latest dialog. */
    private static void press(int button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        settle();
    }

    /** The row of a list at the adapter position, laid out tall enough to hold it. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view and its children. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Chooses a picture through the screen's "相册" item: the gallery answers with a small PNG. */
    private static void choosePicture(Activity activity) throws Exception {
        pick("相册");
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Taps a view, then lets the frame pass (the screens' clicks ignore a second tap in the same frame). */
    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private JsonObject problem(String id) {
        for (JsonElement p : server.problems()) {
            if (p.getAsJsonObject().get("problem_id").getAsString().equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The id of the problem whose field has the value, or null. */
    private String problemId(String field, String value) {
        for (JsonElement p : server.problems()) {
            if (p.getAsJsonObject().get(field).getAsString().equals(value)) {
                return p.getAsJsonObject().get("problem_id").getAsString();
            }
        }
        return null;
    }

    /** Signs another user in by SMS code over HTTP and returns the session cookie. */
    private String otherUser(String phone) throws Exception {
        http(null, "/users/sms", "phone_number=" + phone);
        http(null, "/users/verify_phone", "phone_number=" + phone + "&code=" + server.lastSmsCode(phone));
        return lastCookie;
    }

    private String lastCookie;

    /** Sends a form POST to the API as the session's user and returns the answer. */
    private String http(String cookie, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/v1" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("stage", "gaozhong");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) {
            lastCookie = set.substring(0, set.indexOf(';'));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The page of the board's tab (0 精华, 1 最新, 2 未回答). */
    private static CommunityModuleFragment page(CommunityActivity board, int index) {
        ViewPager pager = board.findViewById(R.id.viewpager);
        return (CommunityModuleFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The list of the board's tab. */
    private static RecyclerView tab(CommunityActivity board, int index) {
        return page(board, index).getView().findViewById(R.id.recycler_view);
    }

    /** The board once its three tabs have loaded; a tab whose load was dropped is pulled to refresh. */
    private CommunityActivity board() throws Exception {
        CommunityActivity board = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            int index = i;
            idleUntil(() -> tab(board, index).getAdapter().getItemCount() > 0, page(board, index)::onRefresh);
        }
        settle();
        return board;
    }

    /**
     * Pulls a page to refresh, as the user does: the page's swipe layout calls the listener the
     * page gave it.
     */
    private static void pull(Fragment page) throws Exception {
        SwipeRefreshLayout layout = find(page.getView(), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    // ---- community board ------------------------------------------------------------------------

    @Test
    public void boardShowsTabsFiltersBySubjectPagesAndOpensThreads() throws Exception {
        String u2 = otherUser("13800000002");
        for (int i = 0; i < 10; i++) {
            http(u2, "/wenda/exp-problems", "stage=gaozhong&tag=" + enc("数学") + "&title=" + enc("数学复习经验第" + i + "篇分享一下")
                    + "&content=" + enc("内容" + i));
        }
        signIn();
        CommunityActivity board = board();
        // 最新: the first page holds 10; scrolling to its end asks for the next page after the last one.
        RecyclerView latest = tab(board, 1);
        assertEquals(10, latest.getAdapter().getItemCount());
        row(latest, 9);
        latest.scrollBy(0, 10);
        idleUntil(() -> latest.getAdapter().getItemCount() == 12);
        // 精华 puts the answered question first; 未回答 leaves it out.
        assertTrue(text(row(tab(board, 0), 0)).contains("最小值"));
        for (int i = 0; i < tab(board, 2).getAdapter().getItemCount(); i++) {
            assertTrue(!text(row(tab(board, 2), i)).contains("最小值"));
        }

        // A question about an exercise opens the question thread, a post the experience thread.
        row(tab(board, 0), 0).performClick();
        assertEquals(AnswerQuestionActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(tab(board, 2), 0).performClick();
        assertEquals(AnswerExperienceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A subject from the title popup filters the visible tab.
        settle();
        board.findViewById(R.id.tv_title).performClick();
        RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < subjects.getAdapter().getItemCount(); i++) {
            if (((TextView) row(subjects, i).findViewById(R.id.tv)).getText().toString().equals("语文")) {
                row(subjects, i).performClick();
                break;
            }
        }
        idleUntil(() -> tab(board, 0).getAdapter().getItemCount() == 0);
        assertEquals("语文", ((TextView) board.findViewById(R.id.tv_title)).getText().toString());
    }

    // ---- post a question ------------------------------------------------------------------------

    @Test
    public void postingNeedsATenCharTitleThenUploadsThePictureAndPosts() throws Exception {
        signIn();
        CommunityActivity board = board();
        board.findViewById(R.id.tv_right).performClick();
        EditActivity edit = open(EditActivity.class);
        type(edit, R.id.title_edit, "三角函数周期");
        type(edit, R.id.content_edit, "sin(2x) 的周期怎么求？");
        edit.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(shown("标题不能少于10个字哦"));

        type(edit, R.id.title_edit, "请问三角函数的最小正周期怎么求");
        edit.findViewById(R.id.card_image).performClick();
        settle();
        choosePicture(edit);
        edit.findViewById(R.id.submit).performClick();
        idleUntil(() -> edit.isFinishing());
        JsonObject posted = problem(problemId("title", "请问三角函数的最小正周期怎么求"));
        assertEquals("数学", posted.get("tag").getAsString());
        assertEquals("exp", posted.get("problem_type").getAsString());
        String img = posted.get("img_url").getAsString();
        assertTrue(img, img.startsWith("http://pic.images.example/wenda/"));
        assertTrue(server.upload(img.substring("http://pic.images.example/".length())) != null);
    }

    // ---- question thread ------------------------------------------------------------------------

    /** Taps the text (not the name) of a comment under a solution. */
    private static void tapComment(RecyclerView thread, int position, int comment) {
        ViewGroup comments = (ViewGroup) ((ViewGroup) row(thread, position)).getChildAt(0);
        TextView text = (TextView) comments.getChildAt(comment * 2);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[1].onClick(text);
    }

    private JsonObject solution(String problemId, String user) {
        for (JsonElement s1 : problem(problemId).getAsJsonArray("solutions")) {
            if (s1.getAsJsonObject().get("usercode").getAsString().equals(user)) {
                return s1.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void threadLikesRepliesWithMentionAnswersWithPhotoAndEditsOwnAnswer() throws Exception {
        signIn();
        String me = UserInfo2.getUserCode();
        AnswerQuestionActivity thread = firstQuestionThread();
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, thread::onRefresh);

        // The thread's question load is not waited for: each step below can run beside it. A like,
        // reply or answer the HTTP library dropped is tapped or sent again (the answer with its
        // photo, which the app does not keep), an edit is sent again.
        row(list, 1).findViewById(R.id.zan).performClick();
        idleUntil(() -> solution("1001", "u2").get("favour").getAsString().equals("2"),
                "[PostProblemSolutions](/wenda/solutions/1002/favour)", () -> row(list, 1).findViewById(R.id.zan).performClick());
        idleUntil(() -> ((TextView) row(list, 1).findViewById(R.id.zan)).getText().toString().equals("2"));

        // A reply to u1's comment starts with the mention, which is not sent as text.
        tapComment(list, 2, 0);
        EditText input = thread.findViewById(R.id.et_input);
        assertEquals("@学霸小明  ", input.getText().toString());
        input.append("我也是这样想的");
        thread.findViewById(R.id.sendbutton).performClick();
        idleUntil(() -> solution("1001", "u2").get("comments_total").getAsString().equals("2"),
                "[postComment](/wenda/solutions/1002/comments)", () -> thread.findViewById(R.id.sendbutton).performClick());
        JsonObject reply = solution("1001", "u2").getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("我也是这样想的", reply.get("content").getAsString());
        assertEquals("u1", reply.get("at_usercode").getAsString());

        // An answer with a photo: the photo is uploaded first.
        thread.findViewById(R.id.takeapicture).performClick();
        choosePicture(thread);
        input.setText("配方后看顶点");
        thread.findViewById(R.id.sendbutton).performClick();
        idleUntil(() -> solution("1001", me) != null, "[postExpSolution](/wenda/problems/1001/solutions)", () -> {
            thread.findViewById(R.id.takeapicture).performClick();
            choosePicture(thread);
            thread.findViewById(R.id.sendbutton).performClick();
        });
        String img = solution("1001", me).get("img_url").getAsString();
        assertTrue(server.upload(img.substring("http://pic.images.example/".length())) != null);
        idleUntil(() -> thread.findViewById(R.id.rl_my_solution).getVisibility() == View.VISIBLE);

        // Editing the own answer keeps its photo.
        settle();
        row(list, 1).performClick();
        pick("编辑答案");
        input.setText("配方后看抛物线的顶点");
        thread.findViewById(R.id.sendbutton).performClick();
        idleUntil(() -> solution("1001", me).get("content").getAsString().equals("配方后看抛物线的顶点"),
                () -> thread.findViewById(R.id.sendbutton).performClick());
        assertEquals(img, solution("1001", me).get("img_url").getAsString());
    }

    // ---- ask about one exercise question --------------------------------------------------------

    /** The row of a list view that shows the text. */
    private static View listRow(ListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Opens the question's problem list as the exercise bar does, asks the text, and returns the
     * list screen. The question can run beside the list's load, which is not waited for: when the
     * HTTP library dropped it, the text stays and the user sends it again.
     */
    private AskQuestionActivity ask(Activity from, String qid, String text) throws Exception {
        AskQuestionLauncher.startAskQuestion(from, qid, KemuCatalog.getKemuIndex("gaozhongshuxue"));
        AskQuestionActivity questions = open(AskQuestionActivity.class);
        questions.findViewById(R.id.ask_btn).performClick();
        Intent asking = shadowOf(questions).getNextStartedActivityForResult().intent;
        AskProblemActivity compose = Robolectric.buildActivity(AskProblemActivity.class, asking).setup().get();
        type(compose, R.id.sendedit, text);
        compose.findViewById(R.id.sendbutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> compose.isFinishing(), "[postProblemToQusetion](/wenda/questions/" + qid + "/problems)", () -> {
            compose.findViewById(R.id.sendbutton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        });
        shadowOf(questions).receiveResult(asking, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        settle();
        return questions;
    }

    private static ListView problems(AskQuestionActivity questions) {
        return (ListView) ((PullToRefreshListView) questions.findViewById(R.id.asklistview)).getRefreshableView();
    }

    @Test
    public void askingAboutAnExerciseListsItsProblemsPostsOneAndDeletesOwn() throws Exception {
        signIn();
        CommunityActivity board = board();
        AskQuestionActivity questions = ask(board, "10001", "第二问为什么取 x=1");
        assertTrue(text(listRow(problems(questions), "老师，这道题为什么最小值是 -1？")).contains("1回答"));
        listRow(problems(questions), "第二问为什么取 x=1");
        String mine = problemId("content", "第二问为什么取 x=1");
        assertEquals("10001", problem(mine).get("question_id").getAsString());
        // Only the own problem can be deleted, by a long press.
        Dialog before = ShadowDialog.getLatestDialog();
        listRow(problems(questions), "老师，这道题为什么最小值是 -1？").performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        listRow(problems(questions), "第二问为什么取 x=1").performLongClick();
        press(R.id.left);
        idleUntil(() -> problem(mine) == null);
    }

    /** An empty question is not sent. */
    @Test
    public void askingWithoutTextSendsNothing() throws Exception {
        signIn();
        CommunityActivity board = board();
        AskQuestionLauncher.startAskQuestion(board, "10001", KemuCatalog.getKemuIndex("gaozhongshuxue"));
        AskQuestionActivity questions = open(AskQuestionActivity.class);
        questions.findViewById(R.id.ask_btn).performClick();
        AskProblemActivity compose = Robolectric.buildActivity(AskProblemActivity.class,
                shadowOf(questions).getNextStartedActivityForResult().intent).setup().get();
        compose.findViewById(R.id.sendbutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(shown("输入文字才可以进行提问"));
        assertEquals(2, server.problems().size());
    }

    // ---- accepting an answer --------------------------------------------------------------------

    @Test
    public void askerAcceptsAnAnswerToOwnQuestion() throws Exception {
        signIn();
        CommunityActivity board = board();
        AskQuestionActivity questions = ask(board, "10002", "这道题的定义域怎么求");
        String pid = problemId("question_id", "10002");
        String answerer = JsonParser.parseString(http(otherUser("13800000002"), "/wenda/problems/" + pid + "/solutions",
                "content=" + enc("令根号下大于等于零"))).getAsJsonObject().getAsJsonObject("solution").get("usercode").getAsString();

        listRow(problems(questions), "这道题的定义域怎么求").performClick();
        AnswerQuestionActivity thread = open(AnswerQuestionActivity.class);
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, thread::onRefresh);
        // The accept can run beside the thread's question load; when it was dropped the user
        // accepts again.
        row(list, 1).findViewById(R.id.accept).performClick();
        press(R.id.right);
        idleUntil(() -> problem(pid).get("status").getAsInt() == 1, "[Solutions Accepteds](/wenda/solutions/accepteds)", () -> {
            row(list, 1).findViewById(R.id.accept).performClick();
            press(R.id.right);
        });
        assertEquals(1, solution(pid, answerer).get("accepted").getAsInt());
        idleUntil(() -> row(list, 1).findViewById(R.id.solver).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.accept).getVisibility());
    }

    // ---- experience-post thread -----------------------------------------------------------------

    @Test
    public void experiencePostIsAnsweredAndTheOwnAnswerDeleted() throws Exception {
        signIn();
        String me = UserInfo2.getUserCode();
        CommunityActivity board = board();
        row(tab(board, 2), 0).performClick();
        AnswerExperienceActivity post = open(AnswerExperienceActivity.class);
        RecyclerView list = post.findViewById(R.id.recycler_view);
        assertTrue(text(row(list, 0)).contains("高三数学复习经验分享：错题本怎么用"));

        // The post's loads are not waited for: the answer and its deletion can run beside them.
        // An answer the HTTP library dropped stays in the input and is sent again; a deletion is
        // made again.
        type(post, R.id.et_input, "我用活页本，按知识点分类");
        post.findViewById(R.id.sendbutton).performClick();
        idleUntil(() -> solution("1004", me) != null, "[postExpSolution](/wenda/problems/1004/solutions)",
                () -> post.findViewById(R.id.sendbutton).performClick());
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        settle();
        row(list, 1).performClick();
        pick("删除答案");
        press(R.id.left);
        idleUntil(() -> solution("1004", me) == null, () -> {
            row(list, 1).performClick();
            pick("删除答案");
            press(R.id.left);
        });
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    // ---- my answer ------------------------------------------------------------------------------

    private Intent mineRequest;

    private MySolutionActivity openMine(AnswerQuestionActivity thread) throws Exception {
        settle();
        thread.findViewById(R.id.btn_my_solution).performClick();
        mineRequest = shadowOf(thread).getNextStartedActivityForResult().intent;
        MySolutionActivity mine = Robolectric.buildActivity(MySolutionActivity.class, mineRequest).setup().get();
        settle();
        return mine;
    }

    private void returnResult(AnswerQuestionActivity thread, MySolutionActivity mine) throws Exception {
        shadowOf(thread).receiveResult(mineRequest, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        settle();
    }

    @Test
    public void myAnswerIsEditedAndDeletedFromItsOwnScreen() throws Exception {
        signIn();
        String me = UserInfo2.getUserCode();
        AnswerQuestionActivity thread = firstQuestionThread();
        type(thread, R.id.et_input, "先求导再看单调性");
        thread.findViewById(R.id.sendbutton).performClick();
        // A send or an edit the HTTP library dropped leaves the text in the input: the user sends
        // it again.
        idleUntil(() -> thread.findViewById(R.id.rl_my_solution).getVisibility() == View.VISIBLE,
                "[postExpSolution](/wenda/problems/1001/solutions)", () -> thread.findViewById(R.id.sendbutton).performClick());

        // Editing sends the new text and hands the answer back to the thread.
        MySolutionActivity mine = openMine(thread);
        assertTrue(visibleTexts(mine).contains("先求导再看单调性"));
        mine.findViewById(R.id.tv_edit).performClick();
        type(mine, R.id.et_input, "配方更快");
        settle();
        mine.findViewById(R.id.sendbutton).performClick();
        idleUntil(mine::isFinishing, () -> mine.findViewById(R.id.sendbutton).performClick());
        assertEquals("配方更快", solution("1001", me).get("content").getAsString());
        returnResult(thread, mine);
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        assertTrue(text(row(list, 1)).contains("配方更快"));

        // Deleting removes it from the thread, which offers answering again.
        MySolutionActivity again = openMine(thread);
        again.findViewById(R.id.tv_delete).performClick();
        press(R.id.left);
        idleUntil(again::isFinishing, () -> {
            again.findViewById(R.id.tv_delete).performClick();
            press(R.id.left);
        });
        assertEquals(null, solution("1001", me));
        returnResult(thread, again);
        // The other answer came with the thread's load, which is pulled to refresh when dropped.
        idleUntil(() -> list.getAdapter().getItemCount() == 3, thread::onRefresh);
        assertEquals(View.VISIBLE, thread.findViewById(R.id.rl_input).getVisibility());
    }

    // ---- my Q&A history and messages ------------------------------------------------------------

    @Test
    public void historyListsMyQuestionsAndAnswerMessagesOpenTheThread() throws Exception {
        signIn();
        CommunityActivity board = board();
        ask(board, "10003", "这题的对称轴在哪里");
        String pid = problemId("question_id", "10003");
        http(otherUser("13800000002"), "/wenda/problems/" + pid + "/solutions", "content=" + enc("看顶点横坐标"));
        // The message service pulls the answer's message, beside its other requests: a pull the
        // HTTP library dropped comes again when the service is started again, as its keep-alive
        // pulse does.
        ServiceController<PushPulseService> pulse = Robolectric.buildService(PushPulseService.class).create().startCommand(0, 2);
        idleUntil(() -> CommunityApi.getUnreadCount(2) == 1, startedAgain(pulse));

        board.findViewById(R.id.tv_left).performClick();
        CommunityHistoryActivity history = open(CommunityHistoryActivity.class);
        ViewPager pager = history.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        // The three pages load at once; a page whose load was dropped is pulled to refresh.
        Fragment askedPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView asked = askedPage.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> asked.getAdapter() != null && asked.getAdapter().getItemCount() == 1, () -> pull(askedPage));
        assertTrue(text(row(asked, 0)).contains("这题的对称轴在哪里"));

        Fragment messagesPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView messages = messagesPage.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> messages.getAdapter().getItemCount() == 1, () -> pull(messagesPage));
        assertTrue(text(row(messages, 0)).contains("看顶点横坐标"));
        row(messages, 0).performClick();
        Intent thread = nextStarted();
        assertEquals(AnswerQuestionActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(pid, ((Comment) thread.getSerializableExtra("qtime")).getProblemId());
        idleUntil(() -> CommunityApi.getUnreadCount(2) == 0);
    }

    // ---- other user's profile -------------------------------------------------------------------

    @Test
    public void tappingAnAnswerersHeadShowsTheirCountsAndQuestions() throws Exception {
        signIn();
        AnswerQuestionActivity thread = firstQuestionThread();
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, thread::onRefresh);
        // The page's load can run beside the thread's question load, which is not waited for:
        // when it was dropped the user goes back and taps the head again.
        row(list, 1).findViewById(R.id.headicon).performClick();
        OthersActivity[] opened = {open(OthersActivity.class)};
        idleUntil(() -> ((TextView) opened[0].findViewById(R.id.answer_count)).getText().toString().equals("1"), () -> {
            opened[0].onBackPressed();
            row(list, 1).findViewById(R.id.headicon).performClick();
            opened[0] = open(OthersActivity.class);
        });
        OthersActivity others = opened[0];
        assertEquals("1", ((TextView) others.findViewById(R.id.ask_count)).getText().toString());
        assertTrue(visibleTexts(others).contains("数学王老师"));

        others.findViewById(R.id.ask_list).performClick();
        OthersQuestionsActivity asked = open(OthersQuestionsActivity.class);
        RecyclerView questions = asked.findViewById(R.id.recycler_view);
        OthersQuestionFragment questionsPage = (OthersQuestionFragment) asked.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> questions.getAdapter().getItemCount() == 1, questionsPage::onRefresh);
        assertTrue(text(row(questions, 0)).contains("每做完一套题，把错题抄下来"));
    }

    // ---- report an answer -----------------------------------------------------------------------

    /** Reports the first answer of the thread in the second category. */
    private static void report(RecyclerView thread) throws Exception {
        row(thread, 1).performClick();
        pick("举报答案");
        Dialog report = ShadowDialog.getLatestDialog();
        ListView categories = report.findViewById(R.id.lv_category);
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        report.findViewById(R.id.tv_report).performClick();
        settle();
    }

    @Test
    public void reportingAnAnswerIsSentOnceAndRemembered() throws Exception {
        signIn();
        AnswerQuestionActivity thread = firstQuestionThread();
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, thread::onRefresh);
        // The app marks a report sent before it goes and never sends it again: it goes once the
        // thread's loads are done, alone, so the HTTP library does not drop it.
        waitUntilQuiet();
        report(list);
        idleUntil(() -> server.reports("issue").size() == 1);
        // lets the toast of the first report go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        report(list);
        idleUntil(() -> server.reports("issue").size() == 1);
        JsonObject sent = server.reports("issue").get(0);
        assertTrue(sent.toString(), sent.toString().contains("1001"));
        assertTrue(shown("该回答你已举报过了"));
        settle();
        assertEquals(1, server.reports("issue").size());
    }

    // ---- picture viewer -------------------------------------------------------------------------

    /** The angle, in degrees, the picture is turned by. */
    private static long angle(PhotoView photo) {
        float[] m = new float[9];
        photo.getDisplayMatrix().getValues(m);
        return Math.round(Math.toDegrees(Math.atan2(m[android.graphics.Matrix.MSKEW_Y], m[android.graphics.Matrix.MSCALE_X])));
    }

    @Test
    public void pictureTurnsOnlyOnceLoadedAndByQuarterTurns() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class)
                .putExtra("pic_url", "http://127.0.0.1:" + server.getPort() + "/head/u1.png");
        PictureViewActivity viewer = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();
        PhotoView photo = viewer.findViewById(R.id.iv_photo);
        tap(viewer, R.id.turnright);
        assertEquals(0, angle(photo));

        // Once the picture has loaded and faded in, a tap turns it a quarter.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            tap(viewer, R.id.turnright);
            return Math.abs(angle(photo)) == 90;
        });
        tap(viewer, R.id.turnleft);
        tap(viewer, R.id.turnleft);
        assertEquals(90, Math.abs(angle(photo)));
        tap(viewer, R.id.turnright);
        assertEquals(0, angle(photo));
        tap(viewer, R.id.return_prepage);
        assertTrue(viewer.isFinishing());
    }
}
