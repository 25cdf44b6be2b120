/*
 * Shows a paged, pull-to-refresh list of community problems for the current stage and subject.
 * onViewCreated computes display sizes, wires the adapter and scroll listener, shows the loading
 * overlay and starts the first fetch. Refreshes, subject filtering and stage changes all go
 * through fetchProblems, which skips a request while the loading flag is set and hands the cursor
 * to ModuleProblemsCallback. parseProblems turns a JSON array into items and either replaces the
 * list or appends to it before notifying the adapter. The problems list is shared with the
 * adapter, which reads it directly on each bind.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.TFRecyclerView;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseFragment;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

import unnamed.AppSettings;
import unnamed.ImageLoaderHelper;
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.ScreenUtils;

/**
 * 模块内问答
 */

public class CommunityModuleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Holds the stage used at the last load; onResume compares against it to decide whether to
	 * reload.
	 */
	private String stage;
	
	/**
	 * Arguments are set only when given; without them refreshProblems keeps the default tabType of
	 * 1.
	 */
	public static CommunityModuleFragment newInstance(Bundle arg){
		CommunityModuleFragment fragment = new CommunityModuleFragment();
		if(arg != null)
			fragment.setArguments(arg);
		return fragment;
	}
	
	@InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.recycler_view) TFRecyclerView mRecyclerView;
	@InjectView(R.id.rl_loading) RelativeLayout rl_loading;
	LinearLayoutManager layoutManager;
	CommunityModuleFragment$AskParallaxRecyclerAdapter askAdapter;
	/**
	 * Shared with the adapter, which reads it by position; being final, it is cleared and refilled
	 * in place and never replaced.
	 */
	final LinkedList<Comment> problems = new LinkedList<Comment>();
	/**
	 * Set when a query starts; while it is true, fetchProblems sends nothing.
	 */
	boolean loading = false;
	/**
	 * Selects the query's _type and sort_type values; it is read from the tab_tag argument.
	 */
	private int tabType = 1;
	/**
	 * Subject name sent as the tag parameter; the value 全部 sends no tag at all.
	 */
	String tag = "全部";

	
	/**
	 * The icon, its size and the image sizes below are read by the adapter during binding and are
	 * all set in onViewCreated.
	 */
	Drawable solvedIcon;
	float solvedIconHeight , solvedIconWidth;
	float imagePadding; 
	int screenWidth;
	int imageHeight;

	// Package-level access to the private loading helpers
	static void access$2100(CommunityModuleFragment fragment, int cursor, String kemu) {
		// Lets helpers in this package request a page starting from a cursor.
		fragment.fetchProblems(cursor, kemu);
	}

	static void access$2300(CommunityModuleFragment fragment, boolean refreshing) {
		// Lets helpers in this package start or stop the pull-to-refresh spinner.
		fragment.setRefreshing(refreshing);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_community_module, container, false);
		ButterKnife.inject(this, root);
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Converts the badge size of 20 by 45 dip into pixels, e.g. 40 by 90 at density 2.0.
		solvedIconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		solvedIconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
		
		solvedIcon = WidgetUtils.getDrawable(getActivity() , R.drawable.ic_solved);
		stage = AppSettings.getStage();
		screenWidth = ScreenUtils.getScreenSize(getActivity())[0];
		// The image height is 16:9 of the screen width using integer division, e.g. 1080 gives
		// 9720 / 16 = 607.
		imageHeight = screenWidth * 9 / 16;
		imagePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
		
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setStackFromEnd(false);
		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter is created only after the sizes above exist, because binding reads them.
		askAdapter = new CommunityModuleFragment$AskParallaxRecyclerAdapter(this);
		mRecyclerView.setAdapter(askAdapter);
		ImageLoaderHelper.attachScrollPauser(mRecyclerView);
		mRecyclerView.addOnScrollListener(new ModuleScrollListener(this));
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
		mSwipeRefreshLayout.setEnabled(true);
		// The overlay stays visible until hideLoading hides it.
		rl_loading.setVisibility(View.VISIBLE);
		// The first load starts from cursor 0.
		refreshProblems();
	}
	/**
	 * Every refresh re-reads the tab type (when arguments were given) and the current subject,
	 * then starts again from cursor 0.
	 */
	private void refreshProblems(){
		if(getArguments() != null)
			tabType = getArguments().getInt("tab_tag");
		tag = KemuCatalog.getCurrentKemuName();
		fetchProblems(0,tag);
	}

	void fetchProblems(int cursor , String kemu){
		if(!loading){
			loading = true;
			RequestParams params = new RequestParams();
			// A nonzero cursor continues after the last item held, sending that item's problem id,
			// so the list must not be empty then.
			if(cursor != 0){
				params.put( "cursor_id" , problems.getLast().getProblemId());
			}
			params.put( "stage" , AppSettings.getStage());
			if(!kemu.equals("全部"))
				params.put("tag", kemu);
			
			params.put("limit", "10"); 
			String type = "";
			String sort = "";
			// tabType -1 sends _type 2 with an empty sort; 0 sends both values empty; 1 and any
			// other value send sort_type 1 with an empty _type.
			switch(tabType){
			case -1:
				type = "2";
				break;
			case 0:
				break;
			case 1:
				sort = "1";
				break;
			default:
				sort = "1";
				break;
			}
			
			params.put("_type", type);
			params.put("sort_type", sort);
			
			Logger.logInfo(params.toString());
			
			// The callback receives this fragment, a label for the request and the cursor the page
			// was asked from.
			ApiClient.getCdn("/wenda/problems/query", params , 
					
					new ModuleProblemsCallback(this, "[FetchProblemsQuestion](/wenda/problems/query)" , cursor));
		}
	}
	final void hideLoading(){
		// rl_loading is null once the injected views are reset, so this check avoids a
		// NullPointerException on a late call.
		if(rl_loading != null){
			if(rl_loading.getVisibility() == View.VISIBLE)
				rl_loading.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unlike refreshProblems, this keeps the given subject instead of reading the current one, and
	 * shows the refresh spinner first.
	 */
	public void filterByTag(String kemu){
		tag = kemu;
		setRefreshing(true);
		fetchProblems(0, tag);
	}

	protected void parseProblems(JSONArray problems, int increment) {
		// Only fields marked with @Expose on Comment are filled.
		Gson gson  = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		Type type = new ModuleListType(this).getType();
		ArrayList<Comment> list = gson.fromJson(problems.toString(), type);
		// An increment of 0 replaces the whole list and redraws it; any other value appends the
		// new items at the end.
		if (increment == 0) {
			this.problems.clear();
			this.problems.addAll(list);
			askAdapter.notifyDataSetChanged();
		} else {
			int startPosition = this.problems.size();
			this.problems.addAll(startPosition, list);
			// The insert notification starts at the position given by increment, e.g. an increment
			// of 10 with 10 new items reports positions 10 to 19.
			askAdapter.notifyItemRangeInserted(increment, list.size());
		}
	}
	
	void setRefreshing(boolean refreshing){
		if(mSwipeRefreshLayout != null){
			mSwipeRefreshLayout.setRefreshing(refreshing);
		}
	}
	
	@Override
	public void onRefresh() {
		refreshProblems();
	}

	@Override
	public void  onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		Logger.logError();
		// Acts only when both the request code and the result code are 1; the returned comment
		// carries its list position and its new solution count.
		if(requestCode == resultCode && resultCode == 1 ){
			Comment comment = (Comment) data.getSerializableExtra("q-answer-tag");
			if(comment != null){
				int position = comment.getPosition();
				if(position != -1){
					// Only the solution count is copied into the held item, and just that row is
					// redrawn.
					problems.get(position).setSolutionsTotal(comment.getSolutionsTotal());
					askAdapter.notifyItemChanged(position);
				}
			}
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		String newStage = AppSettings.getStage();
		// Reloads from cursor 0 only when the stage differs from the one stored at the last load.
		if(!newStage.equals(stage)){
			stage = newStage;
			refreshProblems();
		}
	}
}
