/*
 * Builds the pages of the home banner carousel from a list of streams. A stream with an empty id
 * becomes the daily-question card, filled from today's results when they are available, or else
 * from a fetch whose callback binds the card again. Any other stream becomes a full-width image
 * whose tap opens its link. The click listeners read the activity field to start screens.
 */
package com.dralera.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dralera.android.entity.Stream;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralera.android.view.FitWidthImageView;
import com.dralera.widget.circlepager.ArrayPagerAdapter;
import com.telvivia.apptifen2016.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.DailyQuestions;
import unnamed.ImageLoaderHelper;

/**
 * BannerPagerAdapter provided page of banner
 */
public class BannerPagerAdapter extends ArrayPagerAdapter {
	/**
	 * Read by BannerClickListener and DailyQuestionClickListener to launch activities.
	 */
	Activity activity;

	public BannerPagerAdapter(Activity activity, List<Stream> streams) {
		super(streams);
		this.activity = activity;
	}

	@Override
	protected View createView(Object object) {
		// The base pager hands back elements of the list given to the constructor, so each one is
		// a Stream.
		return createStreamView((Stream) object);
	}

	/**
	 * Create a banner
	 *
	 * @param stream can be a normal banner or daily question
	 * @return the page view
	 */
	protected View createStreamView(Stream stream) {
		View view;
		if (TextUtils.isEmpty(stream.getId())) {
			// TextUtils.isEmpty(stream.getId()) == true means the daily question
			view = LayoutInflater.from(activity).inflate(R.layout.item_daily_question, null, false);
			BannerViewHolder vh = new BannerViewHolder(this, view);
			bindDailyView(vh);
		} else {
			view = new FitWidthImageView(activity);
			final BannerViewHolder vh = new BannerViewHolder(this, view);
			if (stream != null && stream.getId() != null) {
				vh.imageView.setOnClickListener(new BannerClickListener(this, stream));
				// Each image load waits 100 ms and shows the default banner drawable while
				// loading, for an empty URL and on failure. Loaded images are cached in memory and
				// on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.delayBeforeLoading(100)
						.showImageOnLoading((int)R.drawable.default_banner).showImageForEmptyUri((int)R.drawable.default_banner).imageScaleType(ImageScaleType.NONE)
						.showImageOnFail(R.drawable.default_banner).cacheInMemory(true).cacheOnDisk(true).build();
				ImageLoaderHelper.displayImage(vh.imageView, stream.getDetail().getPicUrl(), options);
			}
		}
		return view;
	}

	void bindDailyView(final BannerViewHolder vh) {
		JSONObject dailyQuestion = DailyQuestions.getTodayResults();
		if (dailyQuestion != null) {
			final boolean hasRead = dailyQuestion.optBoolean("hasread", false);
			final String description = dailyQuestion.optString("description");
			final String todayDateKey = DailyQuestions.todayDateKey();
			// For an eight-character key, characters 4–5 become the month and the last two become
			// the day in the update label.
			int len = todayDateKey.length();
			vh.monthText.setText(todayDateKey.substring(4, len - 2) + "月"
					+ todayDateKey.substring(len - 2, len) + "日已更新");

			vh.dailyView.setOnClickListener(new DailyQuestionClickListener(this, dailyQuestion, description, hasRead));
		} else if (vh.dailyView.getTag() == null) {
			DailyQuestions.fetchDailyQuestions(new DailyLoadCallback(this, vh));
		}
	}
}
