/*
 * Lists the signed-in user's own questions or answers in a paged, pull-to-refresh list.
 * onViewCreated picks the URL segment and adapter from the type-tag argument. It then schedules a
 * user-status sync when there is no user code, or loads page 0 when there is one. fetchPage sets
 * the loading flag and starts a CDN request, whose callback hands the results to parseItems. The
 * refresh and scroll listeners receive this fragment and share its comments list, loading flag and
 * type string.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import com.dralera.android.adapter.AnswerHistoryAdapter;
import com.dralera.android.adapter.AskHistoryAdapter;
import com.dralera.android.entity.Comment;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.CommunityCallback;
import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.UserInfo2;

public class CommunityAskAnswerFragment extends BaseFragment {
    /**
     * The same list instance is passed to whichever adapter is chosen and is then cleared and
     * appended in place, so the adapter always reads the current items.
     */
    ArrayList<Comment> comments = new ArrayList<>();

    @InjectView(R.id.include_declaration)
    View include_declaration;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.rl_loading)
    View rl_loading;

    @InjectView(R.id.tv_empty)
    TextView tv_empty;

    private RecyclerView.Adapter adapter;
    private String userCode;

    LinearLayoutManager layoutManager;
    /**
     * Holds the type-tag argument until onViewCreated replaces it with the URL segment problems or
     * solutions.
     */
    String type;

    private CommunityCallback callback;
    public static CommunityAskAnswerFragment newInstance(Bundle bundle) {
        CommunityAskAnswerFragment fragment = new CommunityAskAnswerFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Set before each request; parseItems clears it only after a full page of 10, so after a
     * shorter page it stays true.
     */
    boolean loading = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_history, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or tag leaves type null, which fails the equals check below and selects
        // the answers branch.
        type = getArguments() != null ? getArguments().getString("type-tag") : null;
        callback = new CommunityAskAnswerDeleteCallback(this);
        if("我的提问".equals(type)){
            type = "problems";
            tv_empty.setText("你还没有提问过问题哦");
            adapter = new AskHistoryAdapter(comments, getActivity(), callback);
        }else{
            type = "solutions";
            tv_empty.setText("你还没有回答过问题哦");
            adapter = new AnswerHistoryAdapter(comments, getActivity(), callback);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new CommunityAskAnswerRefreshListener(this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one,
                R.color.srp_two, R.color.srp_three, R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new CommunityAskAnswerScrollListener(this));
        ImageLoaderHelper.attachScrollPauser(mRecyclerView);
        include_declaration.setVisibility(View.GONE);
        userCode = UserInfo2.getUserCode();
        // Without a user code no request is made, the adapter is never attached and
        // pull-to-refresh is switched off.
        if (TextUtils.isEmpty(userCode)) {
            UserStatusSync.schedule();
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mRecyclerView.setAdapter(adapter);
            // The spinner is shown before the request starts so it covers the whole fetch.
            showLoading(true);
            fetchPage(0);
        }
    }

    /**
     * Builds the path from the user code and segment, so user code u1 with problems gives
     * /wenda/users/u1/problems, and asks for 10 items. The page argument is sent unchanged as the
     * offset.
     */
    void fetchPage(final int page) {
        loading = true;
        String url = "/wenda/users/" + userCode + "/" + type;
        RequestParams p = new RequestParams();
        p.put("limit", 10);
        p.put("stage", AppSettings.getStage());
        p.put("offset", String.valueOf(page));
        Logger.logDebug("fetchProblemsQuestion" + url);
        // The callback receives this fragment, a log label built from type and URL, and the page
        // number, so it can tell a first page from a later one.
        ApiClient.getCdn(url, p, new CommunityAskAnswerCallback(this,"[Fetch" + type + "Question](" + url + ")", page));
    }

    /**
     * The int parameter type hides the type field. A value of 0 clears the list first; any other
     * value appends to it.
     */
    void parseItems(JSONArray array, int type) {
        if (type == 0) {
            comments.clear();
        }
        GsonBuilder gb = new GsonBuilder();
        gb.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gb.create();
        Type comtype = new CommunityAnswerListTypeToken(this).getType();
        // Only Comment fields marked with Expose are filled, because the builder excludes all
        // other fields.
        ArrayList<Comment> temp = gson.fromJson(array.toString(), comtype);
        // a full page means more items may follow, so allow the next fetch
        if (temp.size() == 10) {
            loading = false;
        }
        int startPosition = comments.size();
        // Inserting at the current size appends the new items, but notifyDataSetChanged then
        // redraws the whole list, not just the new range.
        comments.addAll(startPosition, temp);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
    /**
     * Hides the whole refresh layout when the list is empty, which also removes its swipe gesture
     * until items appear.
     */
    final void updateEmptyView() {
        if(comments.size()==0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    void showLoading(boolean show) {
        // The null check lets late callbacks call this after reset has nulled the injected views.
        if (rl_loading != null) {
            rl_loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    void setRefreshingState(boolean refreshing) {
        // The null check guards against callbacks that arrive after the view has been torn down.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
