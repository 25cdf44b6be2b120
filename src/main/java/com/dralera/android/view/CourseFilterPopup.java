package com.dralera.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseKind;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

/**
 * Tag grid that drops down under the subject tabs to pick a subject, textbook or chapter. The
 * course whose index is 1 is highlighted; a tap goes to the OnTagClickListener, which hides the
 * popup. The dimmed area below the grid hides it too.
 */
public class CourseFilterPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	final Activity activity;
	private final LinearLayout contentView;
	private final GridView gridView;
	private final CourseFilterPopup$TagAdapter adapter;
	private View anchorView;
	private OnTagClickListener tagClickListener;

	public CourseFilterPopup(Activity activity) {
		super(activity);
		this.activity = activity;

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		contentView = new LinearLayout(activity);
		contentView.setOrientation(LinearLayout.VERTICAL);
		// Alpha 130 of 255 dims the list below the grid.
		contentView.setBackgroundColor(Color.argb(130, 0, 0, 0));
		contentView.setOnClickListener(new CourseFilterOverlayListener(this));

		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setVerticalSpacing(padding);
		gridView.setHorizontalSpacing(padding);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new CourseFilterPopup$TagAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		contentView.addView(gridView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(contentView);
	}

	/**
	 * The popup opens at the bottom edge of this view.
	 */
	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}

	/**
	 * mode is the tab the courses belong to (1 subject, 2 textbook, 3 chapter); the kind is the
	 * current course kind. Both only decide what the listener does, so the grid shows the courses
	 * alike.
	 */
	public void setCourses(ArrayList<Course> courses, CourseKind kind, int mode) {
		adapter.setCourses(courses);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.tagClickListener = listener;
	}

	/**
	 * Shows the grid from the bottom of the anchor view (or of view when no anchor is set) down to
	 * the bottom of the screen. view supplies the window to show in.
	 */
	public void showAtAnchor(View view) {
		View anchor = anchorView != null ? anchorView : view;
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		int top = location[1] + anchor.getHeight();
		setHeight(Math.max(0, activity.getWindow().getDecorView().getHeight() - top));

		contentView.clearAnimation();
		gridView.clearAnimation();
		contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_in));
		gridView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.title_popup_in));
		showAtLocation(view, Gravity.LEFT | Gravity.TOP, 0, top);
	}

	/**
	 * Plays the exit animations; the popup is dismissed when the slide-out ends.
	 */
	public void hideAnimated() {
		Animation out = AnimationUtils.loadAnimation(activity, R.anim.title_popup_out);
		out.setAnimationListener(new CourseFilterHideListener(this));
		contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out));
		gridView.startAnimation(out);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (tagClickListener != null) {
			tagClickListener.onTagClick(position, adapter.getItem(position));
		}
	}
}
