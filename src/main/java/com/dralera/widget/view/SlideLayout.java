package com.dralera.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two children: the first is the main content, the second a panel along the bottom edge. When
 * expanded the panel shows at its panel height; when collapsed it slides down until only its own
 * first child (its handle bar) is left on screen. The main content fills the space above the
 * panel. It starts expanded.
 */
public class SlideLayout extends FrameLayout {
    private static final long SLIDE_DURATION = 250;

    /**
     * Expanded panel height in pixels; -1 until setPanelHeight, meaning half of this layout.
     */
    private int panelHeight = -1;
    private boolean collapsed;
    /**
     * 1 when the panel is fully expanded, 0 when fully collapsed; animated in between.
     */
    private float slideOffset = 1f;
    private ValueAnimator animator;

    public SlideLayout(Context context) {
        super(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Height of the expanded panel in pixels; 0 hides the panel.
     */
    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void expand() {
        collapsed = false;
        slideTo(1f);
    }

    /**
     * Collapses an expanded panel and expands a collapsed one; isCollapsed gives the new state at
     * once, while the panel is still sliding.
     */
    public void toggle() {
        if (collapsed) {
            expand();
        } else {
            collapsed = true;
            slideTo(0f);
        }
    }

    private void slideTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new SlideUpdateListener(this));
        animator.start();
    }

    void setSlideOffset(float slideOffset) {
        this.slideOffset = slideOffset;
        requestLayout();
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getPanelView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int expandedHeight(int height) {
        return panelHeight < 0 ? height / 2 : Math.min(panelHeight, height);
    }

    /**
     * Height left on screen when collapsed: the panel's first child, never more than the
     * expanded height.
     */
    private int collapsedHeight(View panel, int expandedHeight) {
        if (panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0) {
            return Math.min(((ViewGroup) panel).getChildAt(0).getMeasuredHeight(), expandedHeight);
        }
        return 0;
    }

    private int visiblePanelHeight(View panel, int height) {
        int expanded = expandedHeight(height);
        int collapsedHeight = collapsedHeight(panel, expanded);
        return collapsedHeight + Math.round((expanded - collapsedHeight) * slideOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        View panel = getPanelView();
        int visible = 0;
        if (panel != null) {
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(expandedHeight(height), MeasureSpec.EXACTLY));
            visible = visiblePanelHeight(panel, height);
        }
        View main = getMainView();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - visible, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View panel = getPanelView();
        int visible = 0;
        if (panel != null) {
            visible = visiblePanelHeight(panel, height);
            // The part of the panel below the visible height lies outside this layout.
            int panelTop = height - visible;
            panel.layout(0, panelTop, width, panelTop + panel.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            main.layout(0, 0, width, height - visible);
        }
    }
}
