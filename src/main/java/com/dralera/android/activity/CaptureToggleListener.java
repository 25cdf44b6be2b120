/*
 * Shows the capture region on click, building its three parts the first time. These are an upper
 * shaded area, the middle control layout with its top and bottom control bars, and a lower shaded
 * area. The built views are stored on CaptureProblemActivity. CaptureTouchListener reads
 * middleView, previewImage and thumbnailImage from there, so this click must happen before that
 * listener receives touches.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvivia.apptifen2016.R;

class CaptureToggleListener implements View.OnClickListener {

    final CaptureProblemActivity activity;

    CaptureToggleListener(CaptureProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.capture.isShown()) {
            // The null check means the build happens once. Later clicks only call showCapture, so
            // views are never added twice.
            if (activity.middleView == null) {
                final Context context = activity;
                //Init and add control layout
                activity.middleView = LayoutInflater.from(context).inflate(
                        R.layout.layout_capture_region, null);
                activity.previewImage = (ImageView) activity.middleView.findViewById(R.id.captureControlTop);//获取上方控制条控件
                activity.thumbnailImage = (ImageView) activity.middleView
                        .findViewById(R.id.captureControlBottom);//获取下方控制条控件
                //Init upper area and lower area
                activity.upperArea = new View(context);
                activity.lowerArea = new View(context);

                // The upper area and the middle view each get a third of the height left after the
                // action bar and status bar. For example, (1920 - 168 - 72) / 3 = 560 pixels.
                final int height = (int) ((activity.screenHeight
                        - activity.actionBarHeight - activity.statusBarHeight) / 3);//可用高度的三分之一
                final LinearLayout.LayoutParams paramsUpper = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                activity.upperArea.setBackgroundResource(R.color.ask_problem_bg);
                activity.lowerArea.setBackgroundResource(R.color.ask_problem_bg);
                final LinearLayout.LayoutParams paramsLower = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //Add layouts to capture layout
                activity.capture.addView(activity.upperArea, 0, paramsUpper);
                // The fixed indices 0, 1 and 2 put the views in top-to-bottom order. The lower
                // area uses MATCH_PARENT, so it takes whatever space remains below the middle
                // view.
                activity.capture.addView(activity.middleView, 1, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height));
                activity.capture.addView(activity.lowerArea, 2, paramsLower);
            }
            activity.showCapture();
        }
    }

}
