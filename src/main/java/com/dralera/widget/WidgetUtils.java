package com.dralera.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helpers of the widget library: resources by id, the status bar height, backgrounds that work
 * on every API level, over-scroll settings and the property names used by view animations.
 */
public class WidgetUtils {
    /**
     * View property names for property animators (for example ObjectAnimator.ofFloat(view,
     * WidgetUtils.ALPHA, 1f, 0f)).
     */
    public static final String ALPHA = "alpha";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Height in pixels of the system status bar, from the platform dimension "status_bar_height";
     * 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * setBackground from API 16, setBackgroundDrawable before it. A null drawable removes the
     * background.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    /**
     * Shows the shape drawable behind the view's image.
     */
    public static void applyShape(View view, Drawable shape) {
        setBackground(view, shape);
    }

    /**
     * Gives the view its own copy of the button style, so views of different sizes can share one
     * style.
     */
    public static void applyButtonStyle(View view, ButtonStyleBuilder style) {
        setBackground(view, style.copy());
    }

    /**
     * removeOnGlobalLayoutListener from API 16, removeGlobalOnLayoutListener before it. The
     * observer must still be alive.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeOnGlobalLayoutListener(listener);
        } else {
            observer.removeGlobalOnLayoutListener(listener);
        }
    }

    public static void removeLayoutListener(ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeOnGlobalLayoutListener(observer, listener);
    }

    /**
     * Turns off the over-scroll glow and bounce of a scrolling view (web page, list, pager,
     * scroll view).
     */
    @SuppressLint("NewApi")
    public static void setupView(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setup(View webView) {
        setupView(webView);
    }

    public static void setupWebView(View webView) {
        setupView(webView);
    }

    public static void setupScrollView(View scrollView) {
        setupView(scrollView);
    }

    public static void setupListView(View listView) {
        setupView(listView);
    }

    public static void setupRecyclerView(View recyclerView) {
        setupView(recyclerView);
    }

    public static void applyStyle(View markdownView) {
        setupView(markdownView);
    }
}
