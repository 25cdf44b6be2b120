/*
 * Singleton that fills a caller-supplied layout with a banner and later hides it. showBanner
 * fetches the banner list from CommunityApi, parses it with Gson and shows only the first entry,
 * either as an asynchronously loaded image or as a scrolling title. Both paths store that
 * BannerInfo as the layout's tag, which hideBanner reads to report the closed banner id.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.entity.BannerInfo;
import com.telvivia.apptifen2016.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class BannerManager {

	/**
	 * Handler used to delay the final hide step until after the slide-out animation has started.
	 */
	private final Handler handler = AppExecutor.getHandler();

	private static BannerManager instance = new BannerManager();

	private BannerManager() {
	}

	public static BannerManager getInstance() {
		return instance;
	}

	/**
	 * 显示
	 */

	public void showBanner(final RelativeLayout layout) {
		final ImageView show_banner_iv = (ImageView) layout.findViewById(R.id.show_banner_iv);
		final TextView show_banner_tv = (TextView) layout.findViewById(R.id.show_banner_tv);
		ImageView banner_close = (ImageView) layout.findViewById(R.id.banner_close);
		banner_close.setOnClickListener(new BannerCloseListener(this, layout));
		JSONArray array = CommunityApi.getBanners();
		GsonBuilder builder = new GsonBuilder();
		// Only Expose fields with the @Expose annotation
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		// The TypeToken subclass keeps the generic ArrayList<BannerInfo> type at runtime, so Gson
		// builds BannerInfo elements rather than plain maps.
		Type listType = new BannerTypeToken(this).getType();
		ArrayList<BannerInfo> banners = gson.fromJson(array.toString(), listType);
		if(banners.size() > 0) {
            final BannerInfo info1 = banners.get(0);
            // A missing URL and the literal text "null" both count as no image, and either one
            // selects the text branch.
            if (!TextUtils.isEmpty(info1.getImg_url()) && !"null".equals(info1.getImg_url())) {
        		show_banner_iv.setVisibility(View.VISIBLE);
        		show_banner_tv.setVisibility(View.GONE);
        		ImageLoaderHelper.displayImage(show_banner_iv, info1
        				.getImg_url(), new BannerImageLoadCallback(this, show_banner_iv, info1, layout));
        	} else {
        		show_banner_iv.setVisibility(View.GONE);
        		show_banner_tv.setVisibility(View.VISIBLE);
        		
        		TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 100f,
        				Animation.ABSOLUTE, -100f, Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0f);
        		animation.setDuration(5000);
        		animation.setInterpolator(new LinearInterpolator());
        		animation.setRepeatMode(Animation.RESTART);
        		animation.setRepeatCount(Animation.INFINITE);
        		// Unlike the image branch, the tag and visibility are set at once, because no load
        		// has to finish first.
        		layout.setTag(info1);
        		layout.setVisibility(View.VISIBLE);
        		show_banner_tv.setText(info1.getTitle());
        		show_banner_tv.setSelected(true);
        		show_banner_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        		show_banner_tv.setSingleLine(true);
        		show_banner_tv.setOnClickListener(new ActivityLinkClickListener(this, info1, layout));
        	}
        } else {
        	Logger.logInfo("No banner had recived!");
            layout.setVisibility(View.GONE);
        }	
	}

	public void hideBanner(final RelativeLayout layout) {
		layout.startAnimation(AnimationUtils.loadAnimation(layout.getContext(),
				R.anim.slide_out_left));
		// The delay runs HideLayoutRunnable 550 ms later instead of immediately, which leaves the
		// slide-out animation time to play.
		handler.postDelayed(new HideLayoutRunnable(this, layout), 550);
		BannerInfo info = (BannerInfo) layout.getTag();
    	// The tag is null if no banner was shown yet, for example while its image is still
    	// loading. In that case no close is reported.
    	if(info != null) {
    		CommunityApi.markBannerClosed(info.getId());
    	}
	}

}
