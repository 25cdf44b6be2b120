/*
 * Shows a question's problems in a pull-to-refresh list backed by the static askAndAnswers list,
 * requesting pages of ten rows from the server. onCreate wires the toolbar and views, then reads
 * the question id from extras and requests offset 0. handleProblemList takes each page, clearing
 * the list for offset 0 or appending otherwise, then refreshes the adapter. New problems are asked
 * through askProblem; its result is put at the front in onActivityResult, while detail results
 * patch counts in place. goBack drops a lone empty entry before finishing so the shared list does
 * not keep it.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.telvivia.apptifen2016.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.ShelfDialog;
import unnamed.WebPageActivity;
import unnamed.ScreenUtils;
import unnamed.UserInfo2;

public class AskQuestionActivity extends WebPageActivity {

    @InjectView(R.id.ask_toolbar)
    Toolbar mToolBar;
    PullToRefreshListView listView;
    AskQuestionAdapter adapter;
    String questionId, kemuTag;
    private TextView askButton;
    private int itemPadding = 5;
    /**
     * Default only; initViews replaces it with the image_big_thumbnail_size dimension in pixels.
     */
    private int thumbnailSize = 300;
    /**
     * Stays 0 until initViews reads head_size; while it is 0, thumbnailUrl falls back to a
     * height-only thumbnail size.
     */
    private int headSize = 0;
    private int contentWidth;
    private LinearLayout tipLayout;
    /**
     * Static, so its contents outlive this activity and are shared by every instance; in this
     * class it is emptied only when handleProblemList receives offset 0, so entries from an
     * earlier question remain until that first page arrives.
     */
    static final LinkedList<Comment> askAndAnswers = new LinkedList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askquestion);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("问题");
        mToolBar.setLogoDescription("问题");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        // initViews must run before loadExtras, because handling the loaded page uses listView and
        // adapter, which are created there.
        initViews();
        loadExtras();
    }

    private void loadExtras() {
        // extras comes from the base class; the two keys match the ones askProblem puts into its
        // Intent.
        questionId = extras.getString("questionId");
        kemuTag = extras.getString("kemutag");
        loadProblems(0);
    }

    /**
     * The parameter is the row offset, not the page size: every request asks for 10 rows starting
     * there, e.g. loadProblems(20) sends limit=10, offset=20. The same value goes to the callback
     * so handleProblemList can tell a first page (0) from an append.
     */
    void loadProblems(final int limit) {
        final LoadingDialog dialog = showLoadingDialog();
        final String path = "/wenda/questions/" + questionId + "/problems";
        RequestParams params = new RequestParams();
        params.put("limit", "10");
        params.put("offset", String.valueOf(limit));
        Logger.logInfo(params.toString());
        ApiClient.getCdn(path, params, new LoadQuestionsCallback(AskQuestionActivity.this, "[fetchAsk](" + path + ")", dialog, limit));

    }

    private void initViews() {
        // Read in pixels; itemPadding serves both as the divider height and as part of the width
        // subtracted in thumbnailUrl.
        itemPadding = (int) getResources().getDimension(R.dimen.normal_padding);
        int horizontalPaddingInDip = 8;
        // 8dp converted to pixels for the list's side padding, e.g. 16px on a display density of
        // 2.0.
        int horizontalPaddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPaddingInDip, getResources().getDisplayMetrics());
        thumbnailSize = (int) getResources().getDimension(R.dimen.image_big_thumbnail_size);
        headSize = (int) getResources().getDimension(R.dimen.head_size);
        contentWidth = ScreenUtils.getScreenWidth(this);
        askButton = (TextView) findViewById(R.id.ask_btn);
        listView = (PullToRefreshListView) findViewById(R.id.asklistview);
        listView.setLongClickable(false);
        adapter = new AskQuestionAdapter(this, AskQuestionActivity.this);
        ((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable(Color.TRANSPARENT));
        ((ListView) listView.getRefreshableView()).setDividerHeight(itemPadding);
        ((ListView) listView.getRefreshableView()).setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_INSET);
        ((ListView) listView.getRefreshableView()).setPadding(horizontalPaddingInPixels, 0, horizontalPaddingInPixels, 0);
        listView.setOnRefreshListener(refreshListener);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        askButton.setOnClickListener(new AskButtonClickListener(this));
        ImageLoaderHelper.attachScrollPauser((AbsListView) listView.getRefreshableView());
        tipLayout = (LinearLayout) findViewById(R.id.ask_tip_lyout);
    }

    protected void onResume() {
        super.onResume();
        showTipOnce();
    }

    /**
     * Shows the tip only on the first resume ever: the flag is written the first time the tip is
     * shown, so every later onResume, in this or a later launch, hides it. commit writes
     * synchronously before returning.
     */
    private void showTipOnce() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean setFinsh = preferences.getBoolean("ALARM_ASKQUETION_SET_FLAG", false);
        if (setFinsh) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ALARM_ASKQUETION_SET_FLAG", true);
            editor.commit();
        }
    }

    @JavascriptInterface
    public void askProblem(String qid, String kemuTag) {
        Intent intent = new Intent(this, AskProblemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("questionId", qid);
        bundle.putString("kemutag", kemuTag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4097);

    }

    protected void handleProblemList(JSONArray array, int limit) {
        if (limit == 0) {
            askAndAnswers.removeAll(askAndAnswers);
        }
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        Type listType = new AnswerListTypeToken(this).getType();
        ArrayList<Comment> lst = gson.fromJson(array.toString(), listType);
        int lastSize = askAndAnswers.size();
        if (lst != null && lst.size() > 0) {
            askAndAnswers.addAll(lastSize, lst);
        }
        int newSize = askAndAnswers.size();
        Logger.logInfo("lastSize is " + lastSize + "  newSize is " + newSize + " FirstVisiblePosition=" + ((ListView) listView.getRefreshableView()).getFirstVisiblePosition());
        // The scroll position is restored only after a non-empty append: e.g. first visible 3 with
        // a first-child top of -20 gives setSelectionFromTop(4, -25), one row further and 5px
        // higher.
        if ((newSize - lastSize > 0) && (limit != 0)) {
            // keep the list near the previously visible item after appending
            ListView mListView = (ListView) listView.getRefreshableView();
            View v = mListView.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop();
            int firstPosition = mListView.getFirstVisiblePosition() + 1;
            top = top - 5;
            mListView.setSelectionFromTop(firstPosition, top);
        }
        // refreshComplete ends the pull gesture even when the page was empty, and refreshAskList
        // then makes sure there is at least one row.
        listView.refreshComplete();
        refreshAskList();

    }

    final void refreshAskList() {
        // An empty list gets one blank Comment so the adapter has a row to draw; goBack and
        // onActivityResult remove a lone entry that reports isEmpty().
        if (askAndAnswers.size() == 0) {
            askAndAnswers.add(new Comment());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The caller owns the returned dialog; loadProblems passes it on to the load callback.
     */
    final LoadingDialog showLoadingDialog() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.showMessage("数据获取中");
        dialog.show();
        return dialog;
    }

    /**
     * 监听上下滑动的时间
     */
    private final OnRefreshListener refreshListener = new PullRefreshListener(this);

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    public void goBack() {
        // Drops a lone empty entry so the static list is not left holding only a placeholder when
        // the screen closes; real entries are kept.
        if (askAndAnswers.size() == 1 && askAndAnswers.get(0).isEmpty()) {
            askAndAnswers.remove(0);
        }
        finish();
    }

    @Override
    public boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Only the author may delete: the dialog appears only when the logged-in user code equals the
     * item's user code, and a null user code shows nothing.
     */
    public void confirmDelete(final int position) {
        Comment answerUser = (Comment) adapter.getItem(position);
        String login_id = UserInfo2.getUserCode();
        Logger.logInfo(" position is " + position + "  userCode is " + login_id + " answerUser.getUserId() is " + answerUser.getUserCode());
        if (login_id != null && login_id.equals(answerUser.getUserCode())) {
            final ShelfDialog dialog = ShelfDialog.create(this);
            dialog.setMessage("确定删除提问").setLeftButtonText("确定").setRightButtonText("取消").hideHeader().setListener(new DeleteQuestionDialogListener(this, dialog, answerUser, position)).show();
        }
    }

    /**
     * Before initViews has set headSize and contentWidth, only the height is requested, e.g.
     * url?imageMogr2/thumbnail/x300. Afterwards the width is the screen width minus head size and
     * padding, e.g. 1080 - (120 + 30) gives url?imageMogr2/thumbnail/930x300.
     */
    public String thumbnailUrl(String url) {
        String thumbnailUrl;
        if (headSize == 0 || contentWidth == 0) {
            thumbnailUrl = url + "?imageMogr2/thumbnail/x" + thumbnailSize;
        } else {
            int imageSize = headSize + itemPadding;
            thumbnailUrl = url + "?imageMogr2/thumbnail/" + (contentWidth - imageSize) + "x" + thumbnailSize;
            Logger.logInfo(thumbnailUrl);
        }
        return thumbnailUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from a detail screen: index-tag points at the edited row, and qtime carries its
        // updated counts and solved state.
        if (requestCode == 4096) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Comment answer = (Comment) bundle.getSerializable("qtime");
                    int position = bundle.getInt("index-tag");
                    // An index outside the current list cannot be patched, so the whole list is
                    // reloaded from offset 0.
                    if (position < 0 || position >= askAndAnswers.size()) {
                        loadProblems(0);
                    } else {
                        Comment askAndAnswer = askAndAnswers.get(position);
                        askAndAnswer.setSolutionsTotal(answer.getSolutionsTotal());
                        askAndAnswer.setPCommentsTotal(answer.getPCommentsTotal());
                        askAndAnswer.setSCommentsTotal(answer.getPCommentsTotal());
                        askAndAnswer.setStatus(answer.isSolved() ? 1 : 0);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // This branch tests resultCode, not requestCode. The returned problem goes to the top
        // after any lone empty placeholder is removed.
        if (resultCode == 4097) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                Comment answer = (Comment) bundle.getSerializable("AskAndAnswer");
                int lastSize = askAndAnswers.size();
                if ((lastSize == 1) && (askAndAnswers.get(0).isEmpty())) {
                    askAndAnswers.remove(0);
                    adapter.notifyDataSetChanged();
                }
                askAndAnswers.addFirst(answer);
                refreshAskList();
                ((ListView) listView.getRefreshableView()).smoothScrollToPosition(0);
                // The offset equals the new list size, so handleProblemList appends the fetched
                // rows after the existing entries instead of clearing them.
                loadProblems(askAndAnswers.size());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack so the placeholder cleanup runs before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
