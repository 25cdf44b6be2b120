/*
 * Shows the signed-in user's community messages in a pull-to-refresh list. When a user code
 * exists, onViewCreated sets up the list, creates the message list and adapter and calls
 * loadMessages. Without a user code it only schedules a user-status sync and leaves messages and
 * adapter null. The request handler passes results to parseMessages, which unpacks each message,
 * converts it with Gson and updates the list, spinner and refresh indicator. refresh lets other
 * code ask the adapter to reload.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.adapter.CommunityHistoryAdapter;
import com.dralera.android.entity.PushMessage;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.CommunityApi;
import unnamed.CommunityCallback;
import unnamed.ImageLoaderHelper;
import unnamed.UserInfo2;

public class CommunityMessageFragment extends BaseFragment {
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

    private LinearLayoutManager layoutManager;

    /**
     * Stays null until a user code is found; parseMessages and updateEmptyView read it without a
     * null check, while refresh guards on adapter, which is assigned at the same point.
     */
    private ArrayList<PushMessage> messages;
    private CommunityHistoryAdapter adapter;

    private CommunityCallback callback;
    private String userCode;

    public static CommunityMessageFragment newInstance(Bundle bundle) {
        CommunityMessageFragment fragment = new CommunityMessageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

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
        tv_empty.setText("你还没有消息哦");
        // The callback receives this fragment and is handed to the adapter when one is created.
        callback = new CommunityMessageCallback(this);

        mSwipeRefreshLayout.setOnRefreshListener(new CommunityMessageRefreshListener(this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one,
                R.color.srp_two, R.color.srp_three, R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(layoutManager);

        ImageLoaderHelper.attachScrollPauser(mRecyclerView);
        include_declaration.setVisibility(View.GONE);
        userCode = UserInfo2.getUserCode();
        if (TextUtils.isEmpty(userCode)) {
            UserStatusSync.schedule();
        } else {
            messages = new ArrayList<>();
            adapter = new CommunityHistoryAdapter(messages, getActivity(), callback);
            mRecyclerView.setAdapter(adapter);
            // The request is started before the spinner is shown; parseMessages hides the spinner
            // when results arrive.
            loadMessages();
            showLoading(true);
        }
    }

    final void loadMessages() {
        CommunityApi.fetchMessages(new CommunityMessageRequestHandler(this));
    }

    /**
     * An offset of 0 replaces the list; any other offset appends to it.
     */
    void parseMessages(int offset, JSONArray array) {
        if (offset == 0) {
            messages.clear();
        }
        JSONArray messageArray = new JSONArray();
        try {
            // each message's content is a JSON string; merge the envelope fields into it
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A message without content, or with content that is not a JSON object, throws and
                // ends the loop. Messages converted before it are kept and the rest are dropped.
                String content = o.getString("content");
                JSONObject c = new JSONObject(content);
                c.put("id", o.opt("id"));
                c.put("read", o.opt("read"));
                // A missing or non-numeric time becomes 0. id, read and type are left out when
                // absent, because putting a null value removes the key.
                c.put("time", o.optLong("time"));
                c.put("type", o.opt("type"));
                messageArray.put(c);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        GsonBuilder gb = new GsonBuilder();
        gb.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gb.create();
        Type mtype = new MessageListType(this).getType();
        // Only PushMessage fields marked with Expose are filled.
        LinkedList<PushMessage> temp = gson.fromJson(messageArray.toString(), mtype);
        int startPosition = messages.size();
        messages.addAll(startPosition, temp);
        adapter.notifyDataSetChanged();
        // The spinner and refresh indicator are cleared only here, once parsing is done.
        showLoading(false);
        setRefreshingState(false);
        // Hides the refresh layout when no messages remain, the same rule that updateEmptyView
        // applies.
        if(messages.size()==0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    void showLoading(boolean show) {
        if (rl_loading != null) {
            rl_loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setRefreshingState(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void refresh() {
        // Does nothing when no user code was found, because the adapter is created only in that
        // branch.
        if (adapter != null) {
            adapter.refreshMessages();
            updateEmptyView();
        }
    }

    final void updateEmptyView() {
        // The empty check hides the whole refresh layout, including its swipe gesture, until
        // messages exist.
        if(messages.size()==0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
