/*
 * Supplies the three pages of a pager, building each page as a RelativeLayout and caching it in
 * activity.pageViews by position. instantiateItem has three paths: append a newly built page when
 * the cache list is too short, fill a null slot in place, or re-add the cached page and restart
 * its arrow animation. destroyItem only detaches the page and resets its contents, leaving it in
 * the cache, so the next instantiateItem for that position takes the reuse path. Both methods find
 * children through fixed ids that the build code assigns.
 */
package com.dralera.android.navigationpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telvivia.apptifen2016.R;

class NavigationPagerAdapter extends PagerAdapter {

	final NavigationPageActivity activity;

	NavigationPagerAdapter(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Fixed at 3 to match the three switch cases. activity.quoteIds must hold at least this
		// many entries, since it is indexed by position.
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page layout itself as the
		// key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// First path: no slot exists yet for this position. Example: with an empty cache and
		// position 2, the loop below adds two nulls, so the page appended afterwards lands at
		// index 2.
		if(activity.pageViews.size() <= position){
			// pad the cache so the new page is appended at its own position
			while(activity.pageViews.size() < position){
				activity.pageViews.add(null);
			}
			// The page root fills the pager container. Every size and margin below goes through
			// activity.scaleToScreen.
			RelativeLayout relativeLayout = new RelativeLayout(activity);
			relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.FILL_PARENT));

			ScaleImageView quotesImage = new ScaleImageView(activity);
			// Id 1 marks the quote image; destroyItem looks it up by this id to call hide.
			quotesImage.setId(1);
			quotesImage.setImageResource(activity.quoteIds[position]);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 
					(int) activity.scaleToScreen(200.0f));
			params.setMargins(0, (int) activity.scaleToScreen(140.0f), 0, 0);
			relativeLayout.addView(quotesImage, params);

			ScaleCircleView imageView = null;
			// The circle view type depends on the page: positions 0, 1 and 2 get InnerPagesView,
			// BoardView and BubbleView. getCount keeps positions within these three cases.
			switch (position) {
			case 0:
				imageView = new InnerPagesView(activity);
				break;
			case 1:
				imageView = new BoardView(activity);
				break;
			case 2:
				imageView = new BubbleView(activity);
				break;
			default:
				break;
			}
			// Id 2 marks the circle view. destroyItem casts the view with this id to
			// ScaleCircleView to reset it, and the arrow below is positioned relative to it.
			imageView.setId(2);
			params = new LayoutParams((int) activity.scaleToScreen(450.0f), 
					(int) activity.scaleToScreen(450.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The circle view is 450 by 450 scaled units, centered horizontally, 370 scaled units
			// from the top.
			params.setMargins(0, (int) activity.scaleToScreen(370.0f), 0, 0);
			relativeLayout.addView(imageView, params);

			// The id 3 indicator sits near the top with no anchor; id 4 is placed under it through
			// the BELOW rule on id 3.
			IndicatorCircleView progress = new IndicatorCircleView(activity);
			progress.setColor(activity.accentColor);
			progress.setId(3);
			params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
					(int) activity.scaleToScreen(50.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.setMargins(0, (int) activity.scaleToScreen(10.0f), 0, 0);
			relativeLayout.addView(progress, params);

			progress = new IndicatorCircleView(activity);
			progress.setColor(activity.accentColor);
			progress.setId(4);
			params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
					(int) activity.scaleToScreen(50.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, 3);
			params.setMargins(0, (int) activity.scaleToScreen(10.0f), 0, 0);
			relativeLayout.addView(progress, params);

			// On the first page the second indicator is INVISIBLE rather than GONE, so it still
			// keeps its space in the layout.
			if (position == 0) {
				progress.setVisibility(View.INVISIBLE);
			}

			// Only pages 0 and 1 get the two bottom indicators and the down arrow. The last page
			// has none, which is why the reuse path checks the arrow for null.
			if(position < 2){
				progress = new IndicatorCircleView(activity);
				progress.setColor(activity.accentColor);
				progress.setId(5);
				params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
						(int) activity.scaleToScreen(50.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				// Bottom margins of 70 and 10 scaled units stack id 5 above id 6 along the
				// parent's bottom edge.
				params.setMargins(0, 0, 0, (int) activity.scaleToScreen(70.0f));
				relativeLayout.addView(progress, params);

				progress = new IndicatorCircleView(activity);
				progress.setColor(activity.accentColor);
				progress.setId(6);
				params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
						(int) activity.scaleToScreen(50.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, (int) activity.scaleToScreen(10.0f));
				relativeLayout.addView(progress, params);

				ScaleImageView arrowView = new ScaleImageView(activity);
				arrowView.setImageResource(R.drawable.navigation_down_arrow);
				arrowView.setId(7);
				params = new LayoutParams((int) activity.scaleToScreen(60.0f), 
						(int) activity.scaleToScreen(60.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.BELOW, 2);
				// The negative top margin pulls the arrow up 30 scaled units, so it overlaps the
				// lower edge of the circle view.
				params.setMargins(0, (int) activity.scaleToScreen(-30.0f), 0, 0);
				// Translates the arrow from no offset toward half its own height downward. It
				// repeats without end in 700 ms cycles, and TriangleInterpolator shapes the
				// motion.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
				translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
				translateAnimation.setInterpolator(new TriangleInterpolator(activity));
				translateAnimation.setDuration(700L);
				arrowView.startAnimation(translateAnimation);
				relativeLayout.addView(arrowView, params);
			}

			// Attach to the pager, then cache the page. After the padding loop the list size
			// equals position, so add places the page at that index.
			container.addView(relativeLayout);
			activity.pageViews.add(relativeLayout);
			return relativeLayout;

		}

		else if(activity.pageViews.get(position) == null){
			// Second path: the slot exists but holds null, left by padding for a later position.
			// The build steps mirror the first path, so layout changes must be made in both.
			RelativeLayout relativeLayout = new RelativeLayout(activity);
			relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.FILL_PARENT));

			ScaleImageView quotesImage = new ScaleImageView(activity);
			quotesImage.setId(1);
			quotesImage.setImageResource(activity.quoteIds[position]);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 
					(int) activity.scaleToScreen(200.0f));
			params.setMargins(0, (int) activity.scaleToScreen(140.0f), 0, 0);
			relativeLayout.addView(quotesImage, params);

			ScaleCircleView imageView = null;
			switch (position) {
			case 0:
				imageView = new InnerPagesView(activity);
				break;
			case 1:
				imageView = new BoardView(activity);
				break;
			case 2:
				imageView = new BubbleView(activity);
				break;
			default:
				break;
			}
			imageView.setId(2);
			params = new LayoutParams((int) activity.scaleToScreen(450.0f), (int) activity.scaleToScreen(450.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.setMargins(0, (int) activity.scaleToScreen(370.0f), 0, 0);
			relativeLayout.addView(imageView, params);

			IndicatorCircleView progress = new IndicatorCircleView(activity);
			progress.setColor(activity.accentColor);
			progress.setId(3);
			params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
					(int) activity.scaleToScreen(50.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.setMargins(0, (int) activity.scaleToScreen(10.0f), 0, 0);
			relativeLayout.addView(progress, params);

			progress = new IndicatorCircleView(activity);
			progress.setColor(activity.accentColor);
			progress.setId(4);
			params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
					(int) activity.scaleToScreen(50.0f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, 3);
			params.setMargins(0, (int) activity.scaleToScreen(10.0f), 0, 0);
			relativeLayout.addView(progress, params);

			if (position == 0) {
				progress.setVisibility(View.INVISIBLE);
			}
			if(position < 2){
				progress = new IndicatorCircleView(activity);
				progress.setColor(activity.accentColor);
				progress.setId(5);
				params = new LayoutParams((int) activity.scaleToScreen(50.0f),
						(int) activity.scaleToScreen(50.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, (int) activity.scaleToScreen(70.0f));
				relativeLayout.addView(progress, params);

				progress = new IndicatorCircleView(activity);
				progress.setColor(activity.accentColor);
				progress.setId(6);
				params = new LayoutParams((int) activity.scaleToScreen(50.0f), 
						(int) activity.scaleToScreen(50.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, (int) activity.scaleToScreen(10.0f));
				relativeLayout.addView(progress, params);

				ScaleImageView arrowView = new ScaleImageView(activity);
				arrowView.setImageResource(R.drawable.navigation_down_arrow);
				arrowView.setId(7);
				params = new LayoutParams((int) activity.scaleToScreen(60.0f), 
						(int) activity.scaleToScreen(60.0f));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.BELOW, 2);
				params.setMargins(0, (int) activity.scaleToScreen(-30.0f), 0, 0);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 
						0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
				translateAnimation.setRepeatCount(Animation.INFINITE);
				translateAnimation.setInterpolator(new TriangleInterpolator(activity));
				translateAnimation.setDuration(700L);
				arrowView.startAnimation(translateAnimation);
				relativeLayout.addView(arrowView, params);
			}
			container.addView(relativeLayout);
			// set keeps the list size unchanged and fills the padded slot.
			activity.pageViews.set(position, relativeLayout);
			return relativeLayout;

		} else {
			// Third path: reuse the cached page that destroyItem detached. addView fails if the
			// page still has a parent.
			container.addView(activity.pageViews.get(position));
			// findViewById returns null on the last page, which has no arrow. A fresh animation is
			// started because startAnimation replaces any animation the view held.
			View arrowView = ((ViewGroup)activity.pageViews.get(position)).findViewById(7);
			if(arrowView != null){
				TranslateAnimation translateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 
						0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
				translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
				translateAnimation.setInterpolator(new TriangleInterpolator(activity));
				translateAnimation.setDuration(700L);
				arrowView.startAnimation(translateAnimation);
			}
			return activity.pageViews.get(position);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page stays in pageViews. Its circle view is reset through reset2 and its quote image
		// hidden, so a later instantiateItem reuses this same page object.
		container.removeView(activity.pageViews.get(position));
		((ScaleCircleView)((ViewGroup)activity.pageViews.get(position)).findViewById(2)).reset2();
		((ScaleImageView)((ViewGroup)activity.pageViews.get(position)).findViewById(1)).hide();
	}


};
