package com.dralera.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Vertical index bar: the letters share the view's height in equal rows. Touching or sliding over
 * a letter reports it to the listener once per change and shows it in the overlay text view
 * until the finger is lifted.
 */
public class SideBar extends View {
    private ArrayList<String> letters = new ArrayList<String>();
    private OnLetterChangeListener listener;
    private TextView overlay;
    /**
     * Row of the letter under the finger, -1 when none is touched.
     */
    private int touchedIndex = -1;

    private Paint paint;
    private float maxTextSize;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // Letters are at most 14sp, and smaller when the rows are lower than that.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces the letters shown, top to bottom.
     */
    public void setIndexText(ArrayList<String> letters) {
        this.letters = letters;
        touchedIndex = -1;
        invalidate();
    }

    /**
     * The view that shows the touched letter in large; it is made visible while touching and
     * invisible afterwards.
     */
    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = letters.size();
        if (count == 0) {
            return;
        }
        int width = getWidth();
        float rowHeight = (float) getHeight() / count;
        paint.setTextSize(Math.min(maxTextSize, rowHeight * 0.8f));
        for (int i = 0; i < count; i++) {
            if (i == touchedIndex) {
                paint.setColor(0xFF00BFFF);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(0xFF666666);
                paint.setFakeBoldText(false);
            }
            // The baseline is placed so the letter is centred in its row.
            float y = rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = letters.size();
        int index = (int) (event.getY() / getHeight() * count);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Inside the bar only; sliding past either end keeps the last letter.
                if (index >= 0 && index < count && index != touchedIndex) {
                    touchedIndex = index;
                    String letter = letters.get(index);
                    if (listener != null) {
                        listener.onLetterSelected(letter);
                    }
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                setBackgroundColor(0x22000000);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
