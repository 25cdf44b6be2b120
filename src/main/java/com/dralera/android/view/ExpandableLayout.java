package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical layout with a header (first child) and a content part (second child) that slides open
 * and shut. The content starts closed. Header and content taps go to the ExpandableLayoutCallback
 * once setup() has wired them; the default callback toggles the content.
 */
public class ExpandableLayout extends LinearLayout {

	/**
	 * Length of the open and close animations, in ms.
	 */
	long duration = 300;
	/**
	 * Set while an animation runs, so taps during it are ignored.
	 */
	boolean isAnimationRunning = false;
	/**
	 * True once the content has fully opened, false once it has fully closed.
	 */
	boolean isOpened = false;
	View headerLayout;
	View contentLayout;
	ExpandableLayoutCallback listener = new ExpandableLayoutListener(this);

	public ExpandableLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headerLayout = getChildAt(0);
		contentLayout = getChildAt(1);
		if (contentLayout != null) {
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Routes header taps to the callback's onExpand and content taps to its onCollapse.
	 */
	public void setup() {
		if (headerLayout != null) {
			headerLayout.setOnClickListener(new HeaderClickListener(this));
		}
		if (contentLayout != null) {
			contentLayout.setOnClickListener(new ContentClickListener(this));
		}
	}

	/**
	 * null leaves header and content taps without effect.
	 */
	public void setOnOnExpandableClickListener(ExpandableLayoutCallback listener) {
		this.listener = listener;
	}

	public boolean isExpanded() {
		return contentLayout != null && contentLayout.getVisibility() == View.VISIBLE;
	}

	public void expand() {
		expand(true);
	}

	/**
	 * Opens the content, sliding it open when animated is true and at once otherwise.
	 */
	public void expand(boolean animated) {
		if (contentLayout == null || isExpanded()) {
			return;
		}
		if (animated) {
			expand(contentLayout);
		} else {
			contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.requestLayout();
			isOpened = true;
		}
	}

	public void collapse() {
		if (contentLayout == null || !isExpanded()) {
			return;
		}
		collapse(contentLayout);
	}

	/**
	 * Measures the view at its full height, then grows it from 0 to that height.
	 */
	void expand(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int targetHeight = view.getMeasuredHeight();
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		ExpandAnimation animation = new ExpandAnimation(this, view, targetHeight);
		animation.setDuration(duration);
		isAnimationRunning = true;
		view.startAnimation(animation);
		postDelayed(new ClearExpandingRunnable(this), duration);
	}

	/**
	 * Shrinks the view from its current height to 0, then hides it.
	 */
	void collapse(View view) {
		CollapseAnimation animation = new CollapseAnimation(this, view, view.getMeasuredHeight());
		animation.setDuration(duration);
		isAnimationRunning = true;
		view.startAnimation(animation);
		postDelayed(new ClearCollapsingRunnable(this), duration);
	}
}
