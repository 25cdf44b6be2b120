package com.dralera.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number wheel of three rows: the previous value, the current value in the middle and the next
 * value. Dragging down or tapping the top row goes back one value, dragging up or tapping the
 * bottom row goes on one value; a drag moves one value per row height. The values wrap around,
 * so after the maximum comes the minimum.
 */
public class SimpleNumberPicker extends LinearLayout {
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private ValueChangeListener listener;

    private TextView previousText;
    private TextView currentText;
    private TextView nextText;

    private int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SimpleNumberPicker(Context context) {
        this(context, null);
    }

    public SimpleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        previousText = addRow(context, 18, 0xFFBBBBBB);
        currentText = addRow(context, 24, 0xFF333333);
        nextText = addRow(context, 18, 0xFFBBBBBB);
        showValues();
    }

    private TextView addRow(Context context, int textSizeSp, int textColor) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        row.setTextColor(textColor);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        if (value < minValue) {
            value = minValue;
        }
        showValues();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        showValues();
    }

    /**
     * Shows value, kept inside min..max. The listener is not told.
     */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        showValues();
    }

    public void setOnValueChangedListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    private int wrap(int v) {
        int range = maxValue - minValue + 1;
        return minValue + ((v - minValue) % range + range) % range;
    }

    private void showValues() {
        previousText.setText(String.valueOf(wrap(value - 1)));
        currentText.setText(String.valueOf(value));
        nextText.setText(String.valueOf(wrap(value + 1)));
    }

    /**
     * Moves by steps values (negative goes back) and tells the listener.
     */
    private void step(int steps) {
        int oldValue = value;
        value = wrap(value + steps);
        showValues();
        if (listener != null && oldValue != value) {
            listener.onValueChange(this, oldValue, value);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The rows are plain text views, so every touch comes here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / 3f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && rowHeight > 0) {
                    // A finger moving down brings the smaller values into the middle.
                    while (event.getY() - lastY >= rowHeight) {
                        lastY += rowHeight;
                        step(-1);
                    }
                    while (lastY - event.getY() >= rowHeight) {
                        lastY -= rowHeight;
                        step(1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (event.getY() < rowHeight) {
                        step(-1);
                    } else if (event.getY() > rowHeight * 2) {
                        step(1);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
