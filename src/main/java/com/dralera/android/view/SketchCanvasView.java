/*
 * A freehand canvas drawn with straight line segments. Each finished path is stored together with
 * the color it was drawn in, and every frame replays them all, then the path in progress. setColor
 * recolors every stored path as well as future ones. The touch listener is called without a null
 * check on touch-down and in reset, so it must be set before either happens.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SketchCanvasView extends View {

  private Paint strokePaint;
  private Path currentPath;
  private int currentColor;
  private List<Path> completedPaths = new ArrayList<Path>();
  private List<Path> pendingPaths = new ArrayList<Path>();
  /**
   * Maps each completed path to its draw color. onDraw skips paths that have no entry.
   */
  private HashMap<Path, Integer> pathColors = new HashMap<Path, Integer>();
  private OnToggleListener touchListener;
  /**
   * Becomes true when a stroke is completed and false after reset. SketchControlView reads it to
   * decide the clean button's alpha.
   */
  private boolean drawnFlag = false;

  public SketchCanvasView(Context context) {
    super(context);
    initPaint();
  }

  public void setOnSketchTouchLinster(OnToggleListener touchListener) {
    this.touchListener = touchListener;
  }

  public void setColor(int color) {
    strokePaint = new Paint();
    strokePaint.setColor(color);
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(4);
    // Existing strokes are rebound to the new color too. Three red paths become three white ones
    // after setColor(Color.WHITE). The stroke width also drops from the initial 5 to 4.
    this.currentColor = color;
    // Recolor every path already drawn
    HashMap<Path, Integer> rebound = new HashMap<Path, Integer>();
    for (Map.Entry<Path, Integer> entry : pathColors.entrySet()) {
      rebound.put(entry.getKey(), color);
    }
    pathColors.clear();
    pathColors.putAll(rebound);
    postInvalidate();
  }

  public int getColor() {
    // onDraw always ends by restoring currentColor on this paint, so the result matches the last
    // color set.
    return strokePaint.getColor();
  }

  public void reset() {
    completedPaths = new ArrayList<Path>();
    pendingPaths = new ArrayList<Path>();
    pathColors = new HashMap<Path, Integer>();
    currentPath = new Path();
    drawnFlag = false;
    // Reports the canvas as empty. SketchControlCallback then dims the clean button.
    touchListener.onToggled(false);
    postInvalidate();

  }
 
  public Boolean isDrawn() {
    return drawnFlag;
  }

  private void initPaint() {
    setFocusable(true);
    setFocusableInTouchMode(true);
    strokePaint = new Paint();
    strokePaint.setColor(Color.WHITE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(5);
    currentColor = Color.WHITE;
    currentPath = new Path();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // All paths share one Paint whose color is switched per path. It is restored to currentColor
    // afterwards for the live path.
    for (Path path : completedPaths) {
      Integer color = pathColors.get(path);
      if (color != null) {
        strokePaint.setColor(color);
        canvas.drawPath(path, strokePaint);
      }
    }
    strokePaint.setColor(currentColor);
    canvas.drawPath(currentPath, strokePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float eventX = event.getX();
    float eventY = event.getY();

    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      pendingPaths = new ArrayList<Path>();
      // moveTo and lineTo on the same point make even a tap leave a mark.
      currentPath.moveTo(eventX, eventY);
      currentPath.lineTo(eventX, eventY);
      // Notifying on touch-down lets the control enable its buttons before the stroke finishes.
      touchListener.onToggled(true);
      break;
    case MotionEvent.ACTION_MOVE:
      // Update the path with the new point.
      currentPath.lineTo(eventX, eventY);
      break;
    case MotionEvent.ACTION_UP:
      currentPath.lineTo(eventX, eventY);
      // The finished path is stored with the current color, then replaced, so the next gesture
      // starts a separate path.
      completedPaths.add(currentPath);
      pathColors.put(currentPath, currentColor);
      drawnFlag = true;
      currentPath = new Path();
      break;
    default:
      break;
    }
    invalidate();
    return true;
  }

 



}
