package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.EventReporter;
import unnamed.LicenseDialogFragment;

/**
 * 关于: hosts AboutFragment (version, stage logo, WeChat account, service phone) above a glowing
 * gradient, and handles its back, rate and licence rows.
 */
public class AboutActivity extends BaseActivity {

	@InjectView(R.id.gradient_view)
	View gradientView;

	/**
	 * Radial glow in the header colour. GradientLayoutListener sizes and centres it once the view
	 * is measured.
	 */
	private GradientDrawable gradientDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout holds AboutFragment as a fragment tag, so its rows exist once this returns
		// and the injector can bind them.
		setContentView(R.layout.activity_about);
		ButterKnife.inject(this);
		gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{getResources().getColor(R.color.header_color), Color.TRANSPARENT});
		gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		gradientDrawable.setGradientRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
				getResources().getDisplayMetrics()));
	}

	/**
	 * The window's observer is used: one taken from a view before it is attached dies on attach,
	 * and GradientLayoutListener removes itself from the observer it is given.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new GradientLayoutListener(this, gradientDrawable, observer));
	}

	@OnClick(R.id.img_back)
	public void back(View view) {
		finish();
	}

	/**
	 * Opens this app's page in a market app of the user's choice.
	 */
	@OnClick(R.id.score)
	public void score(View view) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, "评分"));
		EventReporter.logAndReportEvent("setting", "启动", "评价");
	}

	/**
	 * 用户协议, rendered from assets/license.md.
	 */
	@OnClick(R.id.licence)
	public void licence(View view) {
		LicenseDialogFragment.newInstance().show(getSupportFragmentManager(), "licence");
		EventReporter.logAndReportEvent("setting", "启动", "用户协议");
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
