/*
 * Opens a banner's link in the in-app web container when its image is tapped, then reports a click
 * event that carries the banner's title. BannerPagerAdapter creates one listener per banner page
 * and supplies the activity used to start the screen.
 */
package com.dralera.android.adapter;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.Stream;

import unnamed.EventReporter;

class BannerClickListener implements View.OnClickListener {
	Stream stream;
	final BannerPagerAdapter adapter;

	public BannerClickListener(BannerPagerAdapter adapter, Stream stream) {
		this.adapter = adapter;
		this.stream = stream;
	}
	@Override
	public void onClick(View view) {
		if (stream.getId() != null) {
			Intent intent = new Intent();
			Stream.DetailEntity detail = stream.getDetail();
			intent.setClass(view.getContext(), WebContainerActivity.class);
			intent.putExtra("tag_url", detail.getLink());
			intent.putExtra("tag_title", detail.getTitle());
			// The URL and title come from the stream's detail, and the web page is opened with
			// refresh turned off.
			intent.putExtra("tag_refresh", false);
			adapter.activity.startActivity(intent);
			EventReporter.logAndReportEvent("behavior", "click", "首页banner-" + detail.getTitle());
		}
	}
}
