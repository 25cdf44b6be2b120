/*
 * Shows two ranking tabs, switched by a segmented radio control placed in the toolbar, each backed
 * by a WebContentFragment that loads a URL built from the stage and a region. onCreate builds the
 * rounded segment backgrounds, looks up any fragments the manager already holds, then checks the
 * first button, which calls onCheckedChanged. onCheckedChanged creates the chosen fragment the
 * first time and afterwards only hides the other one and shows it. A share item, when selected,
 * shares the visible fragment's web view as an image.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.fragment.WebContentFragment;
import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;
import com.dralera.base.BaseActivity;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.RoundedDrawable;
import unnamed.UrlBuilder;
import unnamed.UserInfo2;

public class ChartsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
	@InjectView(R.id.charts_toolbar)
	Toolbar				mToolBar;

	private FragmentManager			fragmentManager;

	/**
	 * Both stay null until their tab is first selected or the manager returns them by tag.
	 */
	private WebContentFragment	xuequFragment, tibaFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charts);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		// The title is left empty, so the centered segment view is the only header content.
		getSupportActionBar().setTitle("");
		mToolBar.setLogoDescription("排行榜信息");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		final View actionbar = getLayoutInflater().inflate(R.layout.actionbar_charts, null);
		RadioGroup tags = (RadioGroup) actionbar.findViewById(R.id.tags);
		RadioButton xuequBtn = (RadioButton) actionbar.findViewById(R.id.action_xuequ);
		RadioButton tibaBtn = (RadioButton) actionbar.findViewById(R.id.action_tiba);
		tags.setOnCheckedChangeListener(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts dip to pixels and truncates: at density 2.0 the radius is 10 px and the stroke
		// 3 px, and at density 1.5 the stroke is 2.25, cut to 2.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
		int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
		Logger.logInfo("radius:" + radius + " , stroke:" + stroke);
		int headerColor = getResources().getColor(R.color.header_color);
		RoundedDrawable xuequChecked = new RoundedDrawable(radius, 0, radius, 0, true, Color.WHITE);
		xuequChecked.setStrokeColor(Color.WHITE);
		xuequChecked.setStrokeWidth(stroke);

		RoundedDrawable xuequUnchecked = new RoundedDrawable(radius, 0, radius, 0, true, headerColor);
		xuequUnchecked.setStrokeColor(Color.WHITE);
		xuequUnchecked.setStrokeWidth(stroke);
		StateListDrawable xuequBg = new StateListDrawable();
		// The checked state has a white fill and the unchecked state the header color, both with a
		// white stroke; the tiba drawables use the mirrored corner arguments.
		xuequBg.addState(new int[] { android.R.attr.state_checked }, xuequChecked);
		xuequBg.addState(new int[] { -android.R.attr.state_checked }, xuequUnchecked);

		RoundedDrawable tibaChecked = new RoundedDrawable(0, radius, 0, radius, true, Color.WHITE);
		tibaChecked.setStrokeColor(Color.WHITE);
		tibaChecked.setStrokeWidth(stroke);

		RoundedDrawable tibaUnchecked = new RoundedDrawable(0, radius, 0, radius, true, headerColor);
		tibaUnchecked.setStrokeColor(Color.WHITE);
		tibaUnchecked.setStrokeWidth(stroke);
		StateListDrawable tibaBg = new StateListDrawable();
		tibaBg.addState(new int[] { android.R.attr.state_checked }, tibaChecked);
		tibaBg.addState(new int[] { -android.R.attr.state_checked }, tibaUnchecked);

		WidgetUtils.setBackground(xuequBtn, xuequBg);
		WidgetUtils.setBackground(tibaBtn, tibaBg);

		// Fixed 136×30 dip, centered in the toolbar, because the inflated view had no parent to
		// supply layout params.
		int actionbarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136, getResources().getDisplayMetrics());
		int actionbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		Toolbar.LayoutParams lp = new Toolbar.LayoutParams(actionbarWidth, actionbarHeight, Gravity.CENTER);
		mToolBar.addView(actionbar, lp);

		fragmentManager = getSupportFragmentManager();
		// These tags must match the ones used in onCheckedChanged; the statement after the lookup
		// checks the first child, which fires onCheckedChanged and shows or creates that tab.
		xuequFragment = (WebContentFragment) fragmentManager.findFragmentByTag("学区榜");
		tibaFragment = (WebContentFragment) fragmentManager.findFragmentByTag("题霸榜");
		((RadioButton) tags.getChildAt(0)).setChecked(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Clears any items, leaving no menu entries in the toolbar.
		menu.clear();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_share)
		{
			// Only the first visible fragment is shared; any exception, including a failed cast,
			// is printed, and the loop stops after that fragment either way.
			for (Fragment fragment : fragmentManager.getFragments())
			{
				if (!fragment.isVisible()) continue;

				try
				{
					ShareHelper sh = new ShareHelper(this, ((WebContentFragment) fragment).getWebView());
					sh.setSource("学习计划");
					sh.setContent("分享", "晒晒我的刷题排行，一不小心就成了刷题大Boss，给自己点赞！");
					sh.setType(ShareType.IMAGE);
					sh.share();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void goBack()
	{
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking()
	{
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// One transaction per switch; commitAllowingStateLoss avoids an exception when the switch
		// happens after the state is saved.
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (checkedId == R.id.action_xuequ)
		{
			if (xuequFragment == null)
			{
				if (tibaFragment != null)
				{
					transaction.hide(tibaFragment);
				}
				Bundle data = new Bundle();
				// base url + query info
				String province = UserInfo2.getProvince();
				// Without a province the region falls back to 全国; the URL is the base URL plus
				// UrlBuilder.build("/exer/top?region=…&stage=…").
				if (province == null) province = "全国";
				data.putString("tag_url", AppSettings.stageController.getBaseUrl() + UrlBuilder.build("/exer/top?region=" + province + "&stage=" + AppSettings.getStage()));
				xuequFragment = WebContentFragment.newInstance(data);
				transaction.add(R.id.content, xuequFragment, "学区榜");
			}
			else
			{
				if (tibaFragment != null)
				{
					transaction.hide(tibaFragment);
				}
				transaction.show(xuequFragment);
			}

		}
		else if (checkedId == R.id.action_tiba)
		{
			if (tibaFragment == null)
			{
				if (xuequFragment != null)
				{
					transaction.hide(xuequFragment);
				}
				Bundle data = new Bundle();
				// This tab always uses the 全国 region, whatever the user's province.
				data.putString("tag_url", AppSettings.stageController.getBaseUrl() + UrlBuilder.build("/exer/top?region=全国&stage=" + AppSettings.getStage()));
				tibaFragment = WebContentFragment.newInstance(data);
				transaction.add(R.id.content, tibaFragment, "题霸榜");
			}
			else
			{
				if (xuequFragment != null)
				{
					transaction.hide(xuequFragment);
				}
				transaction.show(tibaFragment);
			}
		}
		transaction.commitAllowingStateLoss();
		// The commit runs later, not at once, so the visibility logged may still be the state
		// before this switch; -1 means the fragment does not exist yet.
		Logger.logInfo("TibaFragment status:" + (tibaFragment != null ? tibaFragment.isVisible() : -1) + " ; XuequFragment status:" + (xuequFragment != null ? xuequFragment.isVisible() : -1));
	}
}
