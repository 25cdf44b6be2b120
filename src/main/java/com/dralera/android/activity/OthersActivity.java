/*
 * Shows another user's profile: avatar, nickname, reputation and counts of asked and answered
 * questions. The user is a Comment read from the extra "tag-target", or from saved state after
 * recreation, and is saved back in onSaveInstanceState. loadUserCount shows the loading view and
 * requests the counts from the API, handing the result to OthersCountCallback. The two list
 * buttons open OthersQuestionsActivity with the same user and a question type.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.grobas.PolygonImageView;
import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;
import unnamed.Logger;

public class OthersActivity extends BaseActivity {
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	@InjectView(R.id.header)
	View header;
	@InjectView(R.id.head_icon)
	PolygonImageView head_icon;
	@InjectView(R.id.nick)
	TextView nickText;
	@InjectView(R.id.fame)
	TextView fameText;
	@InjectView(R.id.ask_count)
	TextView ask_count;
	@InjectView(R.id.answer_count)
	TextView answer_count;
	@InjectView(R.id.loading)
	View loading;
	/**
	 * Must be non-null by the time loadUserCount and the text setters run; both dereference it.
	 */
	Comment userTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others);
		ButterKnife.inject(this);

		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("");
		mToolBar.setLogoDescription("");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		mToolBar.setNavigationOnClickListener(new OthersBackClickListener(this));

		// Clips the avatar to the shape drawn by HeadIconShape.
		ShapeDrawable shape = new ShapeDrawable(new HeadIconShape(OthersActivity.this));
		WidgetUtils.applyShape(head_icon, shape);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Start and end colors can be in ARGB format
		int[] colorsRadial = new int[] { 0xff00bfff, 0xff0099fe };
		// Set liner gradient
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				colorsRadial);
		// Set radius, this is optional
		float radius = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm);
		gradientDrawable.setGradientRadius(radius);
		// Or set radial gradient
		gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		// The gradient is passed with the observer to HeaderLayoutListener, which is called once
		// the layout has been measured.
		final ViewTreeObserver viewTreeObserver = head_icon.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new HeaderLayoutListener(this, viewTreeObserver,
				gradientDrawable));

		// Both branches load the counts; they differ only in where userTarget comes from.
		if (savedInstanceState == null) {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				userTarget = (Comment) b.getSerializable("tag-target");
			}
			loadUserCount();
		} else {
			userTarget = (Comment) savedInstanceState.getSerializable("tag-target");
			loadUserCount();
		}

		nickText.setText(userTarget.getUserName());
		fameText.setText("声望 " + userTarget.getWendaScore());

		Logger.logError(userTarget.getHeadIcon());
		ImageLoaderHelper.displayAvatar(head_icon, userTarget.getHeadIcon());
	}

	private void loadUserCount() {
		loading.setVisibility(View.VISIBLE);
		String username = userTarget.getUserCode();
		RequestParams params = new RequestParams();
		params.put("id", username);
		// For a user code "abc" the request path is "/wenda/users/abc/count"; the code is also
		// sent as the "id" parameter.
		String path = "/wenda/users/" + username + "/count";
		ApiClient.getCdn(path, params, new OthersCountCallback(this, path));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Lets onCreate restore the same user after recreation without reading the intent.
			outState.putSerializable("tag-target", userTarget);
		}
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

	@OnClick(R.id.ask_list)
	public void showAskList(View v) {
		Intent intent = new Intent(this, OthersQuestionsActivity.class);
		// Type 1 opens the asked list; showAnswerList uses 2 for the answered list.
		intent.putExtra("type_of_question", 1);
		intent.putExtra("AskAndAnswer", userTarget);
		startActivity(intent);
	}

	@OnClick(R.id.answer_list)
	public void showAnswerList(View v) {
		Intent intent = new Intent(this, OthersQuestionsActivity.class);
		intent.putExtra("type_of_question", 2);
		intent.putExtra("AskAndAnswer", userTarget);
		startActivity(intent);
	}

}
