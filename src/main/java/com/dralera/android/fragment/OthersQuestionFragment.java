/*
 * Shows a paged list of another user's questions or answers, chosen by the type_of_question
 * argument: 2 means answers, anything else means questions. onViewCreated sets up the list and
 * swipe refresh and requests offset 0, and pull-to-refresh requests offset 0 again.
 * QuestionScrollListener is attached only while the fragment is resumed. onDataLoaded replaces the
 * shared questions list for offset 0 or appends to it otherwise, notifies the adapter and toggles
 * the empty tip.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

import unnamed.AppSettings;
import unnamed.ImageLoaderHelper;
import unnamed.Logger;

public class OthersQuestionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;

	@InjectView(R.id.ll_empty_tip)
	LinearLayout ll_empty_tip;

	@InjectView(R.id.tv_empty_tip)
	TextView tv_empty_tip;
    
    /**
     * Shared with the adapter, which reads it directly. Notify the adapter after every change.
     */
    final LinkedList<Comment> questions = new LinkedList<Comment>();
    private int questionType;
    private String userCode;
    private OthersQuestionFragment$QuestionAdapter adapter;
    
    /**
     * Values go through the arguments Bundle, which the platform keeps when it re-creates the
     * fragment.
     */
    public static OthersQuestionFragment newInstance(String userCode, int type_of_question) {
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        args.putInt("type_of_question", type_of_question);
        OthersQuestionFragment fragment = new OthersQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if(args != null) {
			userCode = args.getString("user_code");
			// Defaults to 1 when missing; only 2 selects answers here, in loadData and in the
			// empty tip.
			questionType = args.getInt("type_of_question", 1);
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_others_question, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    /*
     * Views should be loaded here
     */
    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);

        // A plain top-to-bottom vertical list.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new OthersQuestionFragment$QuestionAdapter(this);
        this.mRecyclerView.setAdapter(adapter);
        ImageLoaderHelper.attachScrollPauser(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three,
                R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        // Shows the spinner for the offset-0 load started just below.
        mSwipeRefreshLayout.setRefreshing(true);

        loadData(0);
    }

	private android.support.v7.widget.RecyclerView.OnScrollListener scrollListener = new QuestionScrollListener(this);
    
    @Override
    public void onResume() {
    	super.onResume();
        // The listener is removed again in onPause(); keep these two calls paired so it is never
        // attached twice.
        mRecyclerView.addOnScrollListener(scrollListener);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

	@Override
	public void onRefresh() {
		loadData(0);
	}

    /**
     * Set when a request starts. While it is true, loadData returns without sending anything, so
     * extra calls are dropped rather than queued.
     */
    boolean loading = false;
    
    void loadData(final int offset) {
		if (!loading) {
			loading = true;
			String type;
			if(questionType == 2) {
				type = "solutions";
			} else {
				type = "problems";
			}
			// For example, userCode abc with type 2 gives /wenda/users/abc/solutions.
			String url = "/wenda/users/"+userCode+"/"+type;
			RequestParams params = new RequestParams();

			// Asks for up to 10 items, with the offset sent as a string and the current stage
			// included.
			params.put("limit", 10);
			params.put("stage", AppSettings.getStage());
			params.put("offset", String.valueOf(offset));
			Logger.logDebug("fetchProblemsQuestion"+url);
			// The callback gets a log tag built from the upper-cased type and the URL, plus the
			// type and the offset.
			ApiClient.getCdn(url, params, new OthersQuestionCallback(this, "[Fetch"+type.toUpperCase()+"Question]" +"("+ url +")", type, offset));	

		}
	}
     
    protected void onDataLoaded(final JSONArray dailyResults, final int pos) {
         Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
         ArrayList<Comment> tempQuestions = gson.fromJson(dailyResults.toString(), new EntityListTypeToken(this).getType());
         int oldSize = questions.size();
         if(pos == 0) {
         	questions.clear();
         	questions.addAll(tempQuestions);
         	adapter.notifyDataSetChanged();
         } else {
         	// Inserting at oldSize is the same as appending at the end.
         	questions.addAll(oldSize, tempQuestions);
         	adapter.notifyItemRangeInserted(pos, tempQuestions.size());
         }
         // The empty tip follows the list after the update, so an empty later page keeps the
         // earlier rows and hides the tip.
         if (questions.size() == 0){
    		 if(questionType == 2){
    			 tv_empty_tip.setText("TA还没有回答过问题");
    		 }else{
    			 tv_empty_tip.setText("TA还没有问过问题");
    		 }
    		 ll_empty_tip.setVisibility(View.VISIBLE);
    	 }else{
    		 ll_empty_tip.setVisibility(View.GONE);
    	 }
    }
}
