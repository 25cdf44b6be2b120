/*
 * Shows a question page in a web view, with a toolbar, a text entry, a send button and a capture
 * panel that starts hidden. onCreate sets the layout, binds the views, styles the toolbar and
 * stores screen and bar sizes. It then calls initViews, which registers the activity as the page's
 * "android" script object and loads test_light.html with the question JSON. showCapture and
 * hideCapture switch the panel and rebuild the menu, so the confirm item appears only while the
 * panel is shown. The close-dialogs receiver is registered in onResume and unregistered in
 * onPause, and these two calls must stay paired.
 */
package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.WebPageActivity;

public class CaptureProblemActivity extends WebPageActivity
{

	@Override
	public boolean shouldApplyTheme()
	{
		return false;
	}

	@InjectView(R.id.titleBar)
	Toolbar mToolBar;

	@InjectView(R.id.webview)
	DraleraWebView mWebView;

	/**
	 * Page script can call this through the "android" interface, and onBackPressed uses it as a
	 * fallback, so either path closes the activity.
	 */
	@Override
	@JavascriptInterface
	public void goBack()
	{
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking()
	{
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_captureproblem);
		// ADJUST_RESIZE shrinks the window above the soft keyboard, keeping the send box
		// reachable, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Must run before the toolbar setup below, because mToolBar and the other bound fields
		// stay null until injection.
		ButterKnife.inject(this);

		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("提问");
		mToolBar.setLogoDescription("提问");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		mToolBar.setNavigationOnClickListener(new CaptureClickListener(this));

		// All four values are in pixels, because getDimension already converts the resource.
		statusBarHeight = WidgetUtils.getStatusBarHeight(this);
		actionBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		initViews();
	}

	/**
	 * Reads the inherited extras without a null check, so a missing bundle throws here; it must
	 * also run after injection, since it touches the bound views.
	 */
	private void initViews()
	{
		kemuType = KemuCatalog.getKemuIndex(extras.getString("kemutag"));
		questionId = extras.getString("questionId");
		// Registers under the name "android", so page script can reach goBack, getPageConfig and
		// getNextQuestionId.
		mWebView.addJavascriptInterface(this, "android");
		List<BasicNameValuePair> headData = new LinkedList<BasicNameValuePair>();
		// The page receives the same JSON that script gets from getNextQuestionId, e.g.
		// {"type":4,"qid":"123","isLast":true}.
		headData.add(new BasicNameValuePair("item", getNextQuestionId()));
		mWebView.loadPageWithParams("test_light.html", headData);
		takePicture.setImageResource(R.drawable.capture);
		send.setClickable(false);
		sendEdit.addTextChangedListener(new SendTextWatcher(this));
		// Starting hidden keeps the confirm menu item hidden too, because onPrepareOptionsMenu
		// reads capture.isShown().
		capture.setVisibility(View.GONE);
		capture.setOnTouchListener(new CaptureTouchListener(this));
		takePicture.setOnClickListener(new CaptureToggleListener(this));
	}

	@InjectView(R.id.capture)
	LinearLayout		capture;

	// capture region editors
	View				upperArea, lowerArea, middleView;

	ImageView			thumbnailImage, previewImage;

	/**
	 * Values stored when a drag begins; resetCaptureRegion measures each move against them instead
	 * of against the previous move.
	 */
	float				downY, lastY, upperHeightAtDown, middleHeightAtDown, lowerHeightAtDown;

	float				downX, lastX;

	int					statusBarHeight, actionBarHeight, screenHeight;

	private int			screenWidth;

	@InjectView(R.id.sendbutton)
	Button				send;

	@InjectView(R.id.sendedit)
	EditText			sendEdit;

	@InjectView(R.id.takeapicture)
	ImageView			takePicture;

	/**
	 * Invalidating the menu makes onPrepareOptionsMenu run again and read the new visibility of
	 * the panel.
	 */
	final void showCapture()
	{
		capture.setVisibility(View.VISIBLE);
		getSupportActionBar().setTitle("返回");
		mToolBar.setBackgroundColor(getResources().getColor(R.color.ask_problem_bg));
		supportInvalidateOptionsMenu();
	}

	final void hideCapture()
	{
		capture.setVisibility(View.GONE);
		getSupportActionBar().setTitle("提问");
		mToolBar.setBackgroundColor(getResources().getColor(R.color.header_color));
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The item id Menu.FIRST is the key that onPrepareOptionsMenu and onOptionsItemSelected
		// use to find this item.
		menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, buildMenuTitle());
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem titleItem = menu.findItem(Menu.FIRST);
		// isShown is true only if the panel and all its ancestors are visible, so the item is both
		// hidden and disabled while the panel is gone.
		titleItem.setEnabled(capture.isShown());
		titleItem.setVisible(capture.isShown());
		MenuItemCompat.setShowAsAction(titleItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onPrepareOptionsMenu(menu);
	}

	public SpannableString buildMenuTitle()
	{
		String title = "确定修改";

		SpannableString spanString = new SpannableString(title);
		// AbsoluteSizeSpan(20) without the dip flag means 20 pixels, so the title's physical size
		// changes with screen density.
		AbsoluteSizeSpan absSpan = new AbsoluteSizeSpan(20);

		spanString.setSpan(absSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Even after handling the item, the event still goes on to the superclass.
		if (item.getItemId() == Menu.FIRST)
		{
			onCaptureItemSelected();
		}
		return super.onOptionsItemSelected(item);
	}

	private void onCaptureItemSelected()
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The receiver is registered only while the activity is in the foreground; onPause must
		// unregister it, or the next register or unregister call fails.
		registerReceiver(closeDialogReceiver, closeDialogFilter);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		unregisterReceiver(closeDialogReceiver);
	}

	/**
	 * A single static filter serves every instance, while each activity gets its own receiver that
	 * holds that activity.
	 */
	private static final IntentFilter	closeDialogFilter	= new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

	private final BroadcastReceiver		closeDialogReceiver	= new CloseSystemDialogsReceiver(this);

	// resizes the areas around the capture region by the vertical drag distance
	final void resetCaptureRegion()
	{
		// Drag down 30 px (dy=30): upper becomes upperHeightAtDown+30 and middle
		// middleHeightAtDown+30. Drag up 30 px (dy=-30): lower becomes lowerHeightAtDown+30 and
		// middle middleHeightAtDown-30.
		float dy = lastY - downY;
		Logger.logDebug("touch move resetCaptureRegin dy:" + dy);
		ViewGroup.LayoutParams lpUpper = upperArea.getLayoutParams();
		ViewGroup.LayoutParams lpLower = lowerArea.getLayoutParams();
		if (dy > 0)
		{
			lpUpper.height = (int) (upperHeightAtDown + dy);
			upperArea.setLayoutParams(lpUpper);
		}
		else
		{
			lpLower.height = (int) (lowerHeightAtDown - dy);
			lowerArea.setLayoutParams(lpLower);
		}
		ViewGroup.LayoutParams lpMiddle = middleView.getLayoutParams();
		// The middle view follows the signed dy in both branches, while only one of the outer
		// areas changes.
		lpMiddle.height = (int) (middleHeightAtDown + dy);
		middleView.setLayoutParams(lpMiddle);
	}

	@Override
	@JavascriptInterface
	public String getPageConfig()
	{
		// pageType is set before delegating, so the inherited configuration is built after the
		// change.
		pageType = 1;
		return super.getPageConfig();
	}

	/**
	 * Taken from the "questionId" extra in initViews; it may be null.
	 */
	private String					questionId;

	@JavascriptInterface
	public String getNextQuestionId()
	{
		// org.json drops a key whose value is null, so "eid" never appears, and "qid" is left out
		// when questionId is null. If put throws, the JSON built so far is still returned.
		JSONObject json = new JSONObject();
		try
		{
			json.put("type", 4);
			json.put("qid", questionId);
			json.put("eid", null);
			json.put("isLast", true);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Back navigation is passed to the page's uiCtrl.onBack; the activity closes only if
			// loadUrl throws, after the exception is logged.
			mWebView.loadUrl("javascript:uiCtrl.onBack()");
		}
		catch (Exception e)
		{
			EventReporter.logException("[Back]", e);
			goBack();
		}
	}

	int[]	captureLocation	= new int[2]
							,
							upperLocation = new int[2], lowerLocation = new int[2];
}
