package com.dralera.android.view;

/**
 * Tap on a tag of CourseFilterPopup: its position and the Course it shows.
 */
public interface OnTagClickListener {
	void onTagClick(int position, Object data);
}
