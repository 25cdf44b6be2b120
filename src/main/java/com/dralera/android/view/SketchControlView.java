/*
 * A three-page sketch pad. It inflates sketch_control and adds three SketchCanvasViews to the draw
 * area, showing only the one at currentIndex (0 to 2). Three indicator points show the current
 * page, and five buttons handle close, save, clean, previous and next. Switching pages hides the
 * current canvas with a slide, fades in the target, and recomputes button alphas (255 active, 85
 * dimmed) and indicator widths. Close and save call the listener without a null check, so
 * setOnDrawSketchLisenter must run before they are tapped.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.RoundedDrawable;

/**
 * @brief 控制草稿板界面的View
 */
public class SketchControlView extends RelativeLayout implements View.OnClickListener {

  /**
   * Widths of the highlighted and normal indicator points in pixels: 12 dp and 6 dp. At a display
   * density of 2.0 these are 24 and 12 px. Because they are static, every construction recomputes
   * them for all instances.
   */
  private static int selectedWidth;
  private static int normalWidth;
  private SketchActionListener callback;
  private final ArrayList<SketchCanvasView> sketchViews = new ArrayList<SketchCanvasView>();
  /**
   * Package-visible so SketchControlCallback can check whether the first canvas is showing.
   */
  int currentIndex = 0;
  /**
   * Animations are loaded from the application context during field initialization, so that
   * context must exist before this view is built.
   */
  private final Animation fadeInAnim = AnimationUtils.loadAnimation(
      AppSettings.getAppContext(), R.anim.alpha_in);
  private final Animation slideLeftAnim = AnimationUtils.loadAnimation(
      AppSettings.getAppContext(), R.anim.slide_out_left);
  private final Animation slideRightAnim = AnimationUtils.loadAnimation(
      AppSettings.getAppContext(), R.anim.slide_out_right);
  private RelativeLayout drawLayout;
  private ImageView closeButton;
  /**
   * These three buttons are package-visible so SaveReenableTask and SketchControlCallback can
   * change them.
   */
  ImageView saveButton;
  ImageView cleanButton;
  private ImageView prevButton;
  ImageView nextButton;
  private View firstPoint;
  private View secondPoint;
  private View thirdPoint;
  private RoundedDrawable grayBackground;
  private RoundedDrawable whiteBackground;
  private Context context;

  public SketchControlView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public void setOnDrawSketchLisenter(SketchActionListener callback) {
    this.callback = callback;
  }

  private void initViews() {

    selectedWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
        getResources().getDisplayMetrics());

    normalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
        getResources().getDisplayMetrics());

    LayoutInflater li = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View contentLayout = li.inflate(R.layout.sketch_control, null);
    drawLayout = (RelativeLayout) contentLayout.findViewById(R.id.drawlayout);
    firstPoint = contentLayout.findViewById(R.id.firstPoint);
    secondPoint = contentLayout.findViewById(R.id.secondPoint);
    thirdPoint = contentLayout.findViewById(R.id.thirdPoint);

    sketchViews.removeAll(sketchViews);
    LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    // Each canvas starts hidden and gets its own callback bound to this control. resetState then
    // shows the first one.
    for (int i = 0; i < 3; i++) {
      SketchCanvasView sketchView = new SketchCanvasView(context);
      sketchView.setVisibility(View.GONE);
      sketchView.setOnSketchTouchLinster(new SketchControlCallback(this));
      sketchViews.add(sketchView);
    }
    for (int i = 0; i < sketchViews.size(); i++) {
      // Adding at index i keeps child order equal to page order.
      drawLayout.addView(sketchViews.get(i), i, frameParams);
    }

    closeButton = (ImageView) contentLayout.findViewById(R.id.close);
    saveButton = (ImageView) contentLayout.findViewById(R.id.save);
    cleanButton = (ImageView) contentLayout.findViewById(R.id.clean);
    prevButton = (ImageView) contentLayout.findViewById(R.id.prev);
    nextButton = (ImageView) contentLayout.findViewById(R.id.next);

    closeButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    cleanButton.setOnClickListener(this);
    prevButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    addView(contentLayout, frameParams);
    int gray = Color.parseColor("#CCCCCC");
    int white = Color.parseColor("#FFFFFF");
    grayBackground = new RoundedDrawable(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
            .getDisplayMetrics()), false, gray);
    whiteBackground = new RoundedDrawable(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
            .getDisplayMetrics()), false, white);
    // Initialize and enforce the correct reset state.
    resetState();
  }

  private void highlightPoint(View pointView) {
    // The indicator points must be children of a LinearLayout in the inflated layout, or this cast
    // throws.
    LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) pointView
        .getLayoutParams();
    params.width = selectedWidth;
    pointView.setLayoutParams(params);
    pointView.setBackgroundDrawable(whiteBackground);
  }

  private void dimPoint(View pointView) {
    LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) pointView
        .getLayoutParams();
    params.width = normalWidth;
    pointView.setLayoutParams(params);
    pointView.setBackgroundDrawable(grayBackground);
  }

  /**
   * 重置为第一个草稿画布
   */
  private void resetState() {
    // resetState runs after setOnClickListener, which marks a view clickable. That keeps this
    // setClickable(false) on the next button in effect until the first stroke.
    currentIndex = 0;
    sketchViews.get(currentIndex).setVisibility(View.VISIBLE);
    sketchViews.get(currentIndex).startAnimation(fadeInAnim);
    cleanButton.setAlpha(85);
    nextButton.setAlpha(85);
    prevButton.setAlpha(85);
    nextButton.setClickable(false);
    highlightPoint(firstPoint);
    dimPoint(secondPoint);
    dimPoint(thirdPoint);
  }

  /**
   * 重置为前一个草稿画布
   */
  public void previous() {
    // At index 0 nothing moves, but the button and indicator states below are still recomputed.
    if (currentIndex > 0) {
      sketchViews.get(currentIndex).setVisibility(View.GONE);
      sketchViews.get(currentIndex).startAnimation(slideRightAnim);
      currentIndex--;
      sketchViews.get(currentIndex).setVisibility(View.VISIBLE);
      sketchViews.get(currentIndex).startAnimation(fadeInAnim);
    }
    if (sketchViews.get(currentIndex).isDrawn()) {
      cleanButton.setAlpha(255);
    } else {
      cleanButton.setAlpha(85);
    }
    // Any index reached here other than 0 is 1, which highlights the second point. When the index
    // is 0, the block below overrides this with the first point.
    if (currentIndex != 2) {
      nextButton.setAlpha(255);
      highlightPoint(secondPoint);
      dimPoint(firstPoint);
      dimPoint(thirdPoint);
    }
    if (currentIndex == 0) {
      prevButton.setAlpha(85);
      highlightPoint(firstPoint);
      dimPoint(secondPoint);
      dimPoint(thirdPoint);
    }
    EventReporter.logAndReportEvent("behavior", "click", "pre-sketch");
  }

  /**
   * 重置为下一个草稿画布
   */
  public void next() {
    // Going from 1 to 2, the second point is highlighted first and then replaced by the third in
    // the last block.
    if (currentIndex < 2) {
      sketchViews.get(currentIndex).setVisibility(View.GONE);
      sketchViews.get(currentIndex).startAnimation(slideLeftAnim);
      currentIndex++;
      sketchViews.get(currentIndex).setVisibility(View.VISIBLE);
      sketchViews.get(currentIndex).startAnimation(fadeInAnim);
    }
    if (sketchViews.get(currentIndex).isDrawn()) {
      cleanButton.setAlpha(255);
    } else {
      cleanButton.setAlpha(85);
    }
    if (currentIndex != 0) {
      prevButton.setAlpha(255);
      dimPoint(firstPoint);
      dimPoint(thirdPoint);
      highlightPoint(secondPoint);
    }
    if (currentIndex == 2) {
      nextButton.setAlpha(85);
      dimPoint(firstPoint);
      dimPoint(secondPoint);
      highlightPoint(thirdPoint);
    }
    EventReporter.logAndReportEvent("behavior", "click", " next-sketch");
  }

  /**
   * 清空三个画布，重置为初始画布
   */
  public void clearAll() {
    // Each reset also reports an empty canvas, so the clean button ends up dimmed.
    for (SketchCanvasView sketchView : sketchViews) {
      sketchView.reset();
    }
    // Steps back one page at a time, running each transition. From page 2 this calls previous
    // twice and logs two events.
    while (currentIndex > 0) {
      previous();
    }
    nextButton.setAlpha(85);
    nextButton.setClickable(false);
  }

  /**
   * 按键监听
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.close) {
      callback.onClose();
    } else if (id == R.id.clean) {
      // Clean only clears the visible canvas. The other two keep their strokes.
      sketchViews.get(currentIndex).reset();
      EventReporter.logAndReportEvent("behavior", "click", " clear-sketch");
    } else if (id == R.id.save) {
      // 防止重复点击
      saveButton.setClickable(false);
      // The button stays unclickable for 3000 ms. Repeat taps in that time do not reach onSave.
      postDelayed(new SaveReenableTask(this), 3 * 1000);
      callback.onSave();
    } else if (id == R.id.prev) {
      previous();
    } else if (id == R.id.next) {
      next();
    }
  }

  /**
   * @brief 日夜模式
   */
  public void setThemeMode(boolean isDayMode) {
    closeButton.setImageResource(isDayMode ? R.drawable.day_close : R.drawable.night_close);
    saveButton.setImageResource(isDayMode ? R.drawable.day_save : R.drawable.night_save);
    cleanButton.setImageResource(isDayMode ? R.drawable.day_clean : R.drawable.night_clean);
    prevButton.setImageResource(isDayMode ? R.drawable.day_prev : R.drawable.night_prev);
    nextButton.setImageResource(isDayMode ? R.drawable.day_next : R.drawable.night_next);
    for (int i = 0; i < sketchViews.size(); i++) {
      // setColor also recolors strokes already drawn, so switching theme repaints existing
      // sketches in the new color.
      sketchViews.get(i).setColor(isDayMode ? Color.WHITE : getResources().getColor(R.color.night_paint));
    }
  }

}
