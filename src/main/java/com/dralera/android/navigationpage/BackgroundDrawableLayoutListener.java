/*
 * Gives the activity's enter button a rounded background that changes when pressed, once the
 * button's height is known after layout. On each global layout pass it checks
 * activity.pendingFlag. It builds the drawable only the first time and then sets the flag, so
 * later passes do nothing.
 */
package com.dralera.android.navigationpage;

import android.graphics.drawable.StateListDrawable;
import android.view.ViewTreeObserver;

import com.telvivia.apptifen2016.R;

import unnamed.RoundedDrawable;

class BackgroundDrawableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NavigationPageActivity activity;

	BackgroundDrawableLayoutListener(NavigationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if(!activity.pendingFlag) {
			// Half the height gives fully rounded ends. Before layout the height is 0, which is
			// why this runs from a layout listener. For example, a height of 96 gives a radius of
			// 48.
			int radius = activity.enterButton.getHeight()/2;
			StateListDrawable stateListDrawable = new StateListDrawable();
			// The pressed fill keeps the RGB of the blue color but forces alpha to 0x40, about a
			// quarter opaque. Both states share the stroke of width 2 in the full color.
			RoundedDrawable pressed = new RoundedDrawable(radius, radius, radius, radius,
					true, 0x40000000 | (0xffffff & activity.getResources().getColor(R.color.normal_text_bule_color)));
			pressed.setStrokeWidth(2);
			pressed.setStrokeColor(activity.getResources().getColor(R.color.normal_text_bule_color));
			// States are matched in order, pressed first; the negated attribute below marks the
			// not-pressed entry.
			stateListDrawable.addState(new int [] {android.R.attr.state_pressed}, pressed);
			RoundedDrawable normal = new RoundedDrawable(radius, radius, radius, radius, true, 0x00000000);
			normal.setStrokeWidth(2);
			normal.setStrokeColor(activity.getResources().getColor(R.color.normal_text_bule_color));
			stateListDrawable.addState(new int [] {-android.R.attr.state_pressed}, normal);
			activity.enterButton.setBackgroundDrawable(stateListDrawable);
			activity.pendingFlag = true;
		}
		
	}

}
