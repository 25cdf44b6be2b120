/*
 * Builds the question screen entirely in code, as a RelativeLayout tree. An input bar is pinned to
 * the bottom, and a root layout fills the space above it. The root layout holds a content layout
 * (web view, drawing view and a top panel) plus a title bar. A second panel, a quarter of the
 * screen tall, is anchored to the bottom. RelativeLayout rules such as ABOVE and BELOW resolve
 * only against sibling ids in the same parent, so the add order and the ids set here matter.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

import unnamed.ScreenUtils;

/**
 * 总布局
 * 
 */
public class AskLayout extends RelativeLayout {
	
	private RelativeLayout contentLayout;
	private DraleraWebView webView;
	private DrawView drawView;
	private RelativeLayout rootLayout;
	private View upperPanel,lowerPanel;
	/**
	 * Every child view is created and attached during construction, so the layout is complete as
	 * soon as the constructor returns.
	 */
	public AskLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(final Context context) {
		int actionBarHeight = (int) getResources().getDimension(
				R.dimen.abc_action_bar_default_height_material);
		setId(R.id.content_frame);
		// The input bar is attached before the other children. The params below use ABOVE
		// R.id.inputlayout to sit over it.
		addInputBar(context);
		
		rootLayout = new RelativeLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.setId(R.id.cutAskReLayout);
		// Together these rules stretch the root layout from the top of this view down to the input
		// bar.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);		
		params.addRule(RelativeLayout.ABOVE, R.id.inputlayout);
		contentLayout = new RelativeLayout(context);
		contentLayout.setId(R.id.askcontent);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// BELOW applies only if a child of rootLayout carries R.id.capture_titlebar. The title bar
		// added later in addTitleBar is the only other child placed there.
		params2.addRule(RelativeLayout.BELOW, R.id.capture_titlebar);
		params2.addRule(RelativeLayout.ABOVE, R.id.inputlayout);

		webView = new DraleraWebView(context);
		webView.setId(R.id.ask_webview);
		LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentLayout.addView(webView, params3);

		drawView = new DrawView(context);
		// The drawing view is added after the web view, so it draws over it. CENTER_IN_PARENT
		// keeps it centered in the content area.
		drawView.setId(R.id.cut_image);
		LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params4.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(drawView, params4);

		upperPanel = LayoutInflater.from(context).inflate(
				R.layout.uprect_pop, null);
		FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				actionBarHeight);
		// The top panel's height is overridden to a quarter of the screen height. For example, a
		// 1920 px screen gives 480 px.
		params5.height = ScreenUtils.getScreenHeight(context)/4;
		contentLayout.addView(upperPanel, params5);

		lowerPanel = LayoutInflater.from(context).inflate(
				R.layout.downrect_pop, null);
		LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The bottom panel gets the same quarter-screen height and sits on this view directly, not
		// inside the content layout.
		params6.height = ScreenUtils.getScreenHeight(context)/4;

		rootLayout.addView(contentLayout, params2);
		// Children of a RelativeLayout draw in the order they are added. The bottom panel is added
		// after the root layout, so it draws on top of it.
		addView(rootLayout, params);
		addView(lowerPanel, params6);
		// The title bar is added last so it draws above the content inside rootLayout.
		addTitleBar(context);
	}
	
	private void addTitleBar(Context context) {
		View titleBar = LayoutInflater.from(context).inflate(
				R.layout.capture_title, null);
		LayoutParams params = new LayoutParams(
		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_TOP);
		rootLayout.addView(titleBar, params);
        
	}
	
	private void addInputBar(Context context) {
		View inputLay = LayoutInflater.from(context).inflate(
				R.layout.include_input_ask_problem, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(inputLay, params);
	}
}
