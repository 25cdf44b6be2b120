/*
 * Builds an exercise screen as a RelativeLayout, with an inflated title bar of back, calc, ask,
 * delete and more icons on top and, below it, a content FrameLayout holding a ViewFlipper. Clicks
 * on every icon except more are delayed by 320 ms and then forwarded to the single listener set
 * through setOnClickListener. The more icon opens a popup menu whose rows forward their clicks to
 * that same listener, with each row's view id set to its action id. The class also recolours
 * itself for day or night, shows an error-report dialog whose fields ErrorSubmitListener reads
 * back, and overlays a full-size sketch layer that hides the title bar icons while it is shown.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.dralera.android.web.NetworkUtils;
import com.dralera.base.BaseActivity;
import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppExecutor;
import unnamed.BundleTransform;
import unnamed.Logger;
import unnamed.RoundedDrawable;
import unnamed.ScreenUtils;
import unnamed.ShelfDialog;
import unnamed.WebPageActivity;

public class ExerciseTitleBar extends RelativeLayout implements View.OnClickListener {
	private ImageView backButton;
	private ImageView askButton;
	private ImageView calcButton;
	private ImageView deleteButton;
	private ImageView moreButton;

	/**
	 * Receives all forwarded clicks. The overridden setOnClickListener stores the listener here,
	 * and the delayed runnables and menu rows read it.
	 */
	View.OnClickListener externalClickListener;
	/**
	 * Recreated on each showMoreMenu call, and dismissed on a configuration change and shortly
	 * after a menu row is clicked.
	 */
	PopupWindow popupWindow;

	/**
	 * Form controls of the latest error dialog. showErrorDialog replaces them each time it
	 * inflates a new dialog, and ErrorSubmitListener reads them.
	 */
	CheckBox formatErrorBox;
	CheckBox questionErrorBox;
	CheckBox answerErrorBox;
	CheckBox otherErrorBox;
	EditText reportEditText;

	private ViewFlipper viewFlipper;
	private LinearLayout titleBarLayout;
	private FrameLayout contentFrame;
	private int leftMargin = 0;
	private int dayHeaderColor, nightHeaderColor;
	private int titleBarHeight = 0;

	private ThemeMode themeMode = ThemeMode.DAY;
	/**
	 * Shared handler used to post delayed clicks and the popup dismissal.
	 */
	final Handler handler = AppExecutor.getHandler();
	
	private FrameLayout sketchLayout;
	private SketchControlView sketchView;
	private boolean sketchShown = false;
	/**
	 * Chooses the highlighted collect icon the next time the menu is built; setting it does not
	 * change a menu that is already open.
	 */
	private boolean collectFlag = false;
	public ExerciseTitleBar(Context context) {
		super(context);
		initLayout(context);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		this.externalClickListener = listener;
	}

	private void initLayout(Context context) {
		Logger.logError();
		leftMargin = (int) getResources().getDimension(R.dimen.leftMargin);
		titleBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		dayHeaderColor = getResources().getColor(R.color.header_color);
		nightHeaderColor = getResources().getColor(R.color.night_header_bg_color);
		this.createTitleBar(context);
		// This layout takes the content_frame id, and the content area's BELOW rule refers to the
		// titlebar id that createTitleBar assigns to the bar layout.
		super.setId(R.id.content_frame);
		contentFrame = new FrameLayout(context);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, R.id.titlebar);
		viewFlipper = new ViewFlipper(context);
		viewFlipper.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		contentFrame.addView(viewFlipper);
		this.addView(contentFrame, lp);
	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	// Here are some code deal with Header
	private void createTitleBar(Context context) {
		titleBarLayout = new LinearLayout(context);
		titleBarLayout.setId(R.id.titlebar);
		titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View titleBar = inflater.inflate(R.layout.exercise_titlebar, null);
		backButton = (ImageView) titleBar.findViewById(R.id.action_home);
		calcButton = (ImageView) titleBar.findViewById(R.id.action_yansuan);
		askButton = (ImageView) titleBar.findViewById(R.id.action_tiwen);
		deleteButton = (ImageView) titleBar.findViewById(R.id.action_offline);
		moreButton = (ImageView) titleBar.findViewById(R.id.action_more);
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		calcButton.setOnClickListener(this);
		// The bar gets a fixed action-bar height, and the inflated row fills it with weight 1.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1.0f);
		titleBarLayout.addView(titleBar, layoutParams);
		this.addView(titleBarLayout, params);
	}

	// controls the "action delete" button
	// true: hide, false: show
	public void setDeleteVisible(boolean invisible) {
		if (invisible) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	public void refreshDeleteIcon(ThemeMode mode) {
		// The icon is chosen from the stored themeMode, which setThemeMode updates.
		boolean isDay = this.themeMode == ThemeMode.DAY;
		deleteButton.setImageResource(isDay ? R.drawable.shanchu_day : R.drawable.shanchu_night);
	}

	/**
	 * 改变主题
	 */
	public void setThemeMode(ThemeMode themeMode) {
		this.themeMode = themeMode;
		// The bar background, every icon and the whole layout background switch together; an open
		// popup menu keeps its colours until it is reopened.
		boolean isDay = this.themeMode == ThemeMode.DAY;
		titleBarLayout.setBackgroundColor(isDay ? dayHeaderColor : nightHeaderColor);
		backButton.setImageResource(isDay ? R.drawable.fanhui_day : R.drawable.fanhui_night);
		moreButton.setImageResource(isDay ? R.drawable.gengduo_day : R.drawable.gengduo_night);
		deleteButton.setImageResource(isDay ? R.drawable.shanchu_day : R.drawable.shanchu_night);
		calcButton.setImageResource(isDay ? R.drawable.yansuan_day : R.drawable.yansuan_night);
		askButton.setImageResource(isDay ? R.drawable.tiwen_day : R.drawable.tiwen_night);
		this.setBackgroundColor(getResources()
				.getColor(isDay ? R.color.day_wholepage_bg_color : R.color.night_wholepage_bg_color));

	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any open menu is closed on a configuration change and has to be reopened from the more
		// icon.
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_more) {
			showMoreMenu(v);
		} else {
			// Every other icon is forwarded after 320 ms through DelayedClickRunnable rather than
			// at once.
			handler.postDelayed(new DelayedClickRunnable(this,v), 320);
		}
	}

	private void showMoreMenu(View v) {
		Logger.logInfo();
		popupWindow = new PopupWindow(getContext());
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A fixed width of 120 dp is converted to pixels; the height wraps the three rows.
		int popWidth = ScreenUtils.dpToPx(getContext(), 120.0F);
		popupWindow.setWidth(popWidth);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();
		boolean isDay = themeMode == ThemeMode.DAY;
		ListView listView = new ListView(getContext());
		listView.setBackgroundColor(isDay ? dayHeaderColor : nightHeaderColor);
		listView.setDividerHeight(0);
		List<PageQuery> items = new ArrayList<PageQuery>();
		// PageQuery serves as a menu item: pageSize holds the icon drawable, keyword the label,
		// page the view id given to the row, and enabled the day flag that MenuAdapter uses for
		// the text colour.
		PageQuery pickerror = new PageQuery();
		pickerror.setPageSize(isDay ? R.drawable.tiaocuo_day : R.drawable.tiaocuo_night);
		pickerror.setKeyword("挑错");
		pickerror.setPage(R.id.action_pickerror);
		pickerror.setEnabled(isDay);
		PageQuery switchMode = new PageQuery();
		// The label and the icon flip with the current mode.
		switchMode.setPageSize(isDay ? R.drawable.yejian : R.drawable.baitian);
		switchMode.setKeyword(isDay ? "夜间" : "白天");
		switchMode.setPage(R.id.action_thememode);
		switchMode.setEnabled(isDay);
		PageQuery collect = new PageQuery();
		if(collectFlag){
			collect.setPageSize(isDay ? R.drawable.shoucang_pre_day : R.drawable.shoucang_pre_night);
		}else{
			collect.setPageSize(isDay ? R.drawable.shoucang_day : R.drawable.shoucang_night);
		}
		collect.setKeyword("收藏");
		collect.setPage(R.id.action_collect);
		collect.setEnabled(isDay);
		// Rows appear in the order collect, pickerror, theme switch.
		items.add(collect);
		items.add(pickerror);
		items.add(switchMode);
		
		listView.setAdapter(new MenuAdapter(this, items, getContext()));
		popupWindow.setContentView(listView);
		popupWindow.showAsDropDown(v, 0, 0);
	}

	public void showErrorDialog(Activity activity, final BundleTransform callback) {
		// Without a network only a toast is shown, and only when the activity is a BaseActivity;
		// no dialog is built.
		boolean validNetwork = NetworkUtils.isNetworkAvailable(activity);
		if (!validNetwork) {
			if (activity instanceof BaseActivity) {
				BaseActivity bActivity = (BaseActivity) activity;
				bActivity.showDefaultToast("网络不存在,请检查网络");
			}
		} else {
			// A fresh layout is inflated on each call, and the form fields are pointed at it
			// before ErrorSubmitListener is attached.
			View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_pickuperror, null);
			Button submit = (Button) layout.findViewById(R.id.submit);
			reportEditText = (EditText) layout.findViewById(R.id.et_reportcontent);
			formatErrorBox = (CheckBox) layout.findViewById(R.id.format_error);
			questionErrorBox = (CheckBox) layout.findViewById(R.id.question_error);
			answerErrorBox = (CheckBox) layout.findViewById(R.id.answer_error);
			otherErrorBox = (CheckBox) layout.findViewById(R.id.other_error);
			setCheckBoxPadding(formatErrorBox, questionErrorBox, answerErrorBox, otherErrorBox);
			final ShelfDialog dialog = ShelfDialog.create(activity);
			dialog.setTitle("挑错").hideButtons(true).setCustomView(layout).show();
			// 5 dp converted to pixels and passed with the stroke colour to RoundedDrawable for
			// the submit button's background.
			int cornerBackground = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
					.getDisplayMetrics());
			int strokeColor = Color.parseColor("#FF17b6ed");
			RoundedDrawable bg = new RoundedDrawable(cornerBackground, false, strokeColor);
			// setBackground exists from API 16 on, so older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT > 15) {
				submit.setBackground(bg);
			} else {
				submit.setBackgroundDrawable(bg);
			}
			submit.setOnClickListener(new ErrorSubmitListener(this, dialog, callback));

		}

	}

	private void setCheckBoxPadding(CheckBox... boxes) {
		final float scale = getResources().getDisplayMetrics().density;
		for (CheckBox box : boxes) {
			// Adds 8 dp to the left padding, rounded to the nearest pixel: density 2.0 gives 16.5,
			// which truncates to 16 px.
			box.setPadding(box.getPaddingLeft() + (int) (8 * scale + 0.5f), box.getPaddingTop(),
					box.getPaddingRight(), box.getPaddingBottom());
		}
	}

	/**
	 * Clears the text and unchecks each checked box; ErrorSubmitListener calls this after a report
	 * is sent.
	 */
	protected void resetErrorForm(EditText editText, CheckBox... boxes) {
		editText.setText("");
		for (CheckBox box : boxes) {
			if (box.isChecked())
				box.setChecked(false);
		}
	}
	public void showSketch(final WebPageActivity activity) {
		// The sketch layer is built once and then reused; later calls only refresh its theme and
		// show it.
		if(sketchLayout==null){
			sketchLayout = new FrameLayout(activity);
			sketchView = new SketchControlView(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The layer matches the parent and aligns to its top, so it covers the title bar as
			// well as the content.
			params.addRule(ALIGN_PARENT_TOP);
			sketchLayout.addView(sketchView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			sketchView.setVisibility(View.VISIBLE);
			addView(sketchLayout, params);
			// SketchSaveCallback either saves a screenshot or closes the layer through
			// hideSketchLayer.
			sketchView.setOnDrawSketchLisenter(new SketchSaveCallback(this,activity));
		}
		sketchView.setThemeMode(themeMode==ThemeMode.DAY);
		showSketchLayer();
	}
	public void clearSketch(){
		if(sketchView!=null)
			sketchView.clearAll();
	}
	public boolean isSketchShown() {
	   return sketchShown;	
	}
	private void showSketchLayer(){
		sketchShown= true;
		sketchLayout.setVisibility(View.VISIBLE);
		// Title bar children are made INVISIBLE, which keeps their space, while the sketch is
		// shown.
		for(int i=0;i<titleBarLayout.getChildCount();i++){
			View child = titleBarLayout.getChildAt(i);
			child.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Requires showSketch to have created sketchLayout first; it hides the layer and makes the
	 * title bar children visible again.
	 */
	public void hideSketchLayer(){
		sketchShown= false;
		sketchLayout.setVisibility(View.GONE);
		for(int i=0;i<titleBarLayout.getChildCount();i++){
			View child = titleBarLayout.getChildAt(i);
			child.setVisibility(View.VISIBLE);
		}
	}

	public FrameLayout getContent() {
		return contentFrame;
	}

	public void setCollectFlag(boolean flag) {
		this.collectFlag = flag;
	}

}
