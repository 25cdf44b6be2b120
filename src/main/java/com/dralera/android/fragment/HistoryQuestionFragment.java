/*
 * Shows a list of past questions in a pull-to-refresh web view whose page, "favorite.html", asks
 * this fragment for question ids through the "android" script object. mode picks the source: 1
 * uses FavoriteStore's wrong-question lists, 2 its collection lists, and any other value the
 * recent history from ItemHistoryProxy. Before the page loads, modes 1 and 2 first request the
 * questions listed as unavailable, in batches. getFavorite then answers the page's paging calls
 * and drives the empty view and tip, and openDetail starts QuestionDetail for a tapped item.
 * onActivityResult and onResume load the page again on a result without HasCollect or a set
 * has_deleted_qid flag.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.pull2refresh.PullToRefreshWebView;
import com.dralera.android.view.EmptyView;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.FavoriteStore;
import unnamed.EventReporter;
import unnamed.ItemHistoryProxy;
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.QuestionLoader;
import unnamed.ToastColors;

public class HistoryQuestionFragment extends BaseFragment {
    @InjectView(R.id.pull_refresh_webview) PullToRefreshWebView mPullRefreshWebView;
    @InjectView(R.id.empty) EmptyView mEmptyView;
    @InjectView(R.id.rl_loading) RelativeLayout rlLoading;

    /**
     * While false, an empty result shows the empty view; once true, it hides the empty view and
     * lets showEmptyTip show a toast instead.
     */
    boolean loadFinished = false;
    /**
     * Guards showEmptyTip so the tip is handled at most once until it is cleared.
     */
    boolean hasShownTip =  false;
    protected DraleraWebView webView;
    /**
     * Taken from the "mode" argument, 0 when absent. It selects the data source, the prefetch and
     * the flag-type passed to QuestionDetail.
     */
    int mode;

    private String emptyTip;
    private int subject;
    private String title;
    private JSONArray questionList;

    public static HistoryQuestionFragment newInstance(Bundle param) {
        HistoryQuestionFragment fragment = new HistoryQuestionFragment();
        if(param != null) {
            fragment.setArguments(param);
        }
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("mode");
            subject = bundle.getInt("kemu");
            title = bundle.getString("title");
            // emptyTip is assigned only when arguments exist; otherwise it stays null.
            emptyTip = "已经见底，快去刷题";
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pull_to_refresh_webview, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullRefreshWebView.setLongClickable(true);
        // The page runs in the inner scrolling view of the pull-to-refresh wrapper, and
        // registering this fragment as "android" lets that page call the @JavascriptInterface
        // methods.
        webView = (DraleraWebView) mPullRefreshWebView.getRefreshableView();
        webView.addJavascriptInterface(this, "android");
        mPullRefreshWebView.setOnRefreshListener(new PullRefreshListener(this));
        // Mode 3, and any mode whose unavailable list is empty, loads the page straight away; mode
        // values other than 1, 2 and 3 keep the empty JSONArray.
        if(mode != 3) {
            JSONArray unavailable = new JSONArray();
            if(mode == 1) {
                unavailable = FavoriteStore.getWrongUnavailableQids(subject);
            } else if(mode == 2) {
                unavailable = FavoriteStore.getUnavailableCollectionQids(subject);
            }
            if(unavailable.length() == 0) {
                rlLoading.setVisibility(View.GONE);
                loadFavoriteHtml(webView);
            } else {
                // qids are requested in chunks of 50, the rest in one last request
                int times = unavailable.length()/50;
                // Example: 120 unavailable ids give times = 2, so ids 0-49 and 50-99 go through
                // loadQuestionsFiltered and ids 100-119 through loadQuestionsWithCallback. With
                // exactly 100 ids, lastArray is empty and the page loads here right after the two
                // batch requests are issued.
                try {
                    for (int i = 0; i < times; i++) {
                        JSONArray array = new JSONArray();
                        for (int j = i*50; j < i*50+50 ; j++) {
                            array.put(unavailable.getString(j));
                        }
                        QuestionLoader.loadQuestionsFiltered(array, KemuCatalog.getKemuName(subject),
                                new FetchCollectionCallback(this, array), true);
                    }
                    JSONArray lastArray = new JSONArray();
                    for (int i = times*50; i < unavailable.length(); i++) {
                        lastArray.put(unavailable.getString(i));
                    }
                    // When a last batch is sent, rlLoading stays visible and this method does not
                    // load the page.
                    if(lastArray.length() > 0) {
                        QuestionLoader.loadQuestionsWithCallback(lastArray, KemuCatalog.getKemuName(subject),
                                new FetchLastCollectionCallback(this, lastArray));
                    } else {
                        rlLoading.setVisibility(View.GONE);
                        loadFavoriteHtml(webView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rlLoading.setVisibility(View.GONE);
                    loadFavoriteHtml(webView);
                }
            }
        } else {
            rlLoading.setVisibility(View.GONE);
            loadFavoriteHtml(webView);
        }
    }

    void loadFavoriteHtml(DraleraWebView refreshableView) {
        if(refreshableView!=null) {
            refreshableView.loadPage("favorite.html");
        }
    }

    protected JSONArray getNormalQuestions(String qid, int index, int kemu) {
        // Stores the list in questionList as well as returning it.
        questionList = ItemHistoryProxy.getRecentHistory(qid, index, this.subject,false);
        Logger.logDebug("getNormalQuestionList :" + questionList.toString());
        int count = questionList.length();
        if (count == 0) {
            Logger.logInfo("No favorite");
            mPullRefreshWebView.setMode(4);
            showEmptyTip(emptyTip);
        }
        // With an empty result, the empty view is shown only before loadFinished is set; every
        // other case hides it. Both changes are posted rather than made directly.
        if (count == 0 && !loadFinished) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        return questionList;
    }


    private void showEmptyView() {
        postRunnable(new EmptyViewRunnable(this));
    }

    private void hideEmptyView() {
        postRunnable(new HideEmptyRunnable(this));
    }

    protected JSONArray getIncorrectQuestions(String qid, int index, int kemu) {
        questionList = FavoriteStore.getRecentWrong(qid, index, subject);
        Logger.logDebug("getIncorrectQuestionList", 
                "getIncorrectQuestionList :" 
                + ((questionList != null) ? (questionList.toString()) : ("null")));
        int count = questionList.length();
        if (count == 0) {
            Logger.logInfo("No exercise");
            mPullRefreshWebView.setMode(4);
            showEmptyTip(emptyTip);
        }
        if (count == 0 && !loadFinished) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        return questionList;
    }

    @JavascriptInterface 
    public String getFavorite(String qid, int index, int kemu) {
        String qidList;
        if (mode == 1) {
            qidList = getIncorrectQuestions(qid, index, kemu).toString();
        } else if (mode == 2) {
            JSONArray allFavorite = FavoriteStore.getCollectionsBefore(qid, index, subject);
            int count = allFavorite.length();
            if (count == 0) {
                showEmptyTip(emptyTip);
            }
            if (count == 0 && !loadFinished) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            qidList = allFavorite.toString();
        } else {
            qidList = getNormalQuestions(qid, index, kemu).toString();
        }
        return qidList;
    }

    @JavascriptInterface 
    public void openDetail(String qid, String pos) {
        try {
            Logger.logInfo("qid is " + qid + ", pos: " + pos);
            Intent intent = new Intent(getActivity(), QuestionDetail.class);
            Bundle bundle = new Bundle();
            bundle.putString("qid", qid);
            bundle.putInt("pageKemu", subject);
            bundle.putString("title", title + "(" + KemuCatalog.getKemuLabel(subject) + ")");
            bundle.putString("qIndex", pos);
            // flag-type is 32 for mode 1, 31 for mode 2 and 30 otherwise, and shouldFetch is put
            // as false only for modes 1 and 2.
            if (mode == 1) {
                bundle.putInt("flag-type", 32);
                bundle.putBoolean("shouldFetch", false);
            } else if (mode == 2) {
                bundle.putInt("flag-type", 31);
                bundle.putBoolean("shouldFetch", false);
            } else {
                bundle.putInt("flag-type", 30);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            EventReporter.logException("openDetail", e);
        }

    }

    protected void showEmptyTip(String tip) {
        // The flag is set even when no toast is shown, so a call before loadFinished also uses up
        // the tip; ResetFlagRunnable is posted 5 000 ms later.
        if (!hasShownTip) {
            hasShownTip = true;
            if (loadFinished)
                showToast(tip, ToastColors.blueColor);
            postRunnableDelayed(new ResetFlagRunnable(this), 5 * 1000L);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request and result code 200 and a non-null data intent; the page reloads only
        // when HasCollect is false.
        if (requestCode == 200 && resultCode == 200) {
            if(!data.getExtras().getBoolean("HasCollect")) {
                loadFavoriteHtml(webView);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean b = defaultSharedPreferences.getBoolean("has_deleted_qid", false);
        // The flag is cleared after the reload, so a later resume reloads again only if the flag
        // is set once more.
        if(b) {
            loadFavoriteHtml(webView);
            defaultSharedPreferences.edit().putBoolean("has_deleted_qid",false).commit();
        }

    }

}
