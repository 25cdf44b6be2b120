/*
 * Screen setup for the scanner page. It gives the toolbar a white title and a back navigation
 * icon, with QRCodeBackClickListener handling the icon, and it adds the scanner fragment into
 * qrcode_content; goBack just finishes the activity.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dralera.android.fragment.QRCodeFragment;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

/**
 * 扫一扫: hosts the camera scanner of QRCodeFragment under a title bar with a back button.
 */
public class QRCodeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		Toolbar toolbar = (Toolbar) findViewById(R.id.qrcode_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("扫一扫");
		toolbar.setLogoDescription("扫一扫");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);
		toolbar.setNavigationOnClickListener(new QRCodeBackClickListener(this));

		// Adds the fragment only on a fresh start, because after recreation the fragment manager
		// restores the existing QRCodeFragment, and adding it again would stack a second scanner
		// in qrcode_content.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.qrcode_content, new QRCodeFragment())
					.commit();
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
}
