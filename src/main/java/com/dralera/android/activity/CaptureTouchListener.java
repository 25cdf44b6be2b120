/*
 * Drags the capture region by its control bars. A down on the top or bottom bar records the raw
 * touch point and the heights of the three areas. Each move then stores the latest raw point and
 * calls resetCaptureRegion, and an up ends the drag. downX and downY set to -1 mean no drag is
 * active, and touches outside the middle view are consumed.
 */
package com.dralera.android.activity;

import android.view.MotionEvent;
import android.view.View;

import unnamed.Logger;

class CaptureTouchListener implements View.OnTouchListener {

    final CaptureProblemActivity activity;

    CaptureTouchListener(CaptureProblemActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        //触摸点在截取区域内时不处理
        activity.middleView.getLocationOnScreen(activity.captureLocation);
        if ((y > activity.captureLocation[1]) && (y < activity.captureLocation[1] + activity.middleView.getHeight())
                && (x > activity.captureLocation[0]) && (x < activity.captureLocation[0] + activity.middleView.getWidth())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Heights are stored on down so a move can work from them. middleHeightAtDown is
                // read from middleView.
                activity.upperHeightAtDown = activity.upperArea.getLayoutParams().height;
                activity.middleHeightAtDown = activity.middleView.getLayoutParams().height;
                // The lower area is laid out with MATCH_PARENT, so its layout height is not a
                // pixel value; the measured height is taken instead.
                activity.lowerHeightAtDown = activity.lowerArea.getHeight();
                // These are cleared first so that a down outside both bars leaves no drag active.
                activity.downX = -1;
                activity.downY = -1;
                //记录上方控制条的位置 和x，y
                activity.previewImage.getLocationOnScreen(activity.upperLocation);// 获取控件在屏幕上的坐标位置，[0]为x值，[1]为y值
                // The bounds tests are strict, so a touch exactly on a bar's edge does not start a
                // drag.
                if ((y > activity.upperLocation[1]) && (y < activity.upperLocation[1] + activity.previewImage.getHeight())
                        && (x > activity.upperLocation[0]) && (x < activity.upperLocation[0] + activity.previewImage.getWidth())) {
                    activity.downX = event.getRawX();
                    activity.downY = event.getRawY();
                    Logger.logDebug("touch 上方控制条");
                }
                //记录下方控制条的位置 和x，y
                activity.thumbnailImage.getLocationOnScreen(activity.lowerLocation);// 获取控件在屏幕上的坐标位置，[0]为x值，[1]为y值
                if ((y > activity.lowerLocation[1]) && (y < activity.lowerLocation[1] + activity.thumbnailImage.getHeight())
                        && (x > activity.lowerLocation[0]) && (x < activity.lowerLocation[0] + activity.thumbnailImage.getWidth())) {
                    activity.downX = event.getRawX();
                    activity.downY = event.getRawY();
                    Logger.logDebug("touch 下方控制条");
                }
                Logger.logDebug("touch down");
                break;
            case MotionEvent.ACTION_UP:
                activity.downX = -1;
                activity.downY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down on a bar is only logged.
                if ((activity.downX != -1) && (activity.downY != -1)) {
                    activity.lastX = event.getRawX();
                    activity.lastY = event.getRawY();
                    activity.resetCaptureRegion();
                    Logger.logDebug("touch move reset");
                }
                Logger.logDebug("touch move");
                break;
        }
        // Returning true for the down event keeps the following move and up events coming to this
        // listener.
        return true;
    }
}
