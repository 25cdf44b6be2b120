/*
 * Builds the tag views for CourseFilterPopup's grid from its own copy of the course list.
 * setCourses replaces that copy and refreshes the grid. getView reuses or creates a centred
 * single-line TextView, then styles it by course index: index 1 gets a filled rounded background
 * in the header colour with white text, and any other course gets a transparent outlined
 * background with text in the secondary text colour.
 */
package com.dralera.android.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralera.android.entity.Course;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.RoundedDrawable;

/**
 * Course tags of CourseFilterPopup. A course with index 1 is the current one and is drawn filled.
 */
class CourseFilterPopup$TagAdapter extends BaseAdapter {
	final CourseFilterPopup popup;
	private final ArrayList<Course> courses = new ArrayList<Course>();
	private final int radius;
	private final int selectedColor;
	private final int normalTextColor;

	CourseFilterPopup$TagAdapter(CourseFilterPopup popup) {
		this.popup = popup;
		// Converts 13 dp to pixels, e.g. 39 px at density 3; the radius rounds the corners and,
		// halved, pads each tag.
		radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F,
				popup.activity.getResources().getDisplayMetrics());
		selectedColor = popup.activity.getResources().getColor(R.color.header_color);
		normalTextColor = popup.activity.getResources().getColor(R.color.text_color_lv2);
	}

	void setCourses(ArrayList<Course> list) {
		// The adapter keeps its own list, so later changes to the caller's list show only after
		// another setCourses call; null leaves the grid empty.
		courses.clear();
		if (list != null) {
			courses.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Course getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is assumed to be a TextView built here.
		TextView tag = (TextView) convertView;
		if (tag == null) {
			int padding = radius / 2;
			tag = new TextView(popup.activity);
			tag.setGravity(Gravity.CENTER);
			tag.setSingleLine(true);
			tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tag.setPadding(padding, padding, padding, padding);
		}
		Course course = courses.get(position);
		// Style is set on every call because a recycled view may still carry the other style.
		if (course.index == 1) {
			RoundedDrawable background = new RoundedDrawable(radius, false, selectedColor);
			tag.setBackgroundDrawable(background);
			tag.setTextColor(Color.WHITE);
		} else {
			RoundedDrawable background = new RoundedDrawable(radius, true, Color.TRANSPARENT);
			background.setStrokeWidth(1);
			background.setStrokeColor(normalTextColor);
			tag.setBackgroundDrawable(background);
			tag.setTextColor(normalTextColor);
		}
		tag.setText(course.name);
		return tag;
	}
}
