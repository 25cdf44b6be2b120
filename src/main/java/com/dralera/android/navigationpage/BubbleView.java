/*
 * Animates a book, a pen and nine bubbles over the inherited circle. Counting from its call,
 * playAnimation schedules the book rise at 500 ms, the pen rise at 700 ms, the looping pen stroke
 * at 1200 ms, and one bounce-in per bubble. Every animator writes through a Property whose setter
 * stores the float and invalidates, and onDraw rebuilds the matrices from those floats. reset2
 * zeroes every value and ends the looping stroke. Bitmaps are recycled on detach and decoded again
 * on attach.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

public class BubbleView extends ScaleCircleView {
    /**
     * Nine resource ids read by index in the constructor; the per-bubble arrays below also have
     * length 9, and the loops hard-code that count.
     */
    private static final int[] bubbleDrawables = {R.drawable.bubble_1, R.drawable.bubble_2, R.drawable.bubble_3, R.drawable.bubble_4, R.drawable.bubble_5, R.drawable.bubble_6, R.drawable.bubble_7, R.drawable.bubble_8, R.drawable.bubble_9};
    /**
     * Filled in index order by setAnimationForBubble, so position i holds the animator built for
     * bubble i.
     */
    final ArrayList<ObjectAnimator> bubbleAnimators = new ArrayList<>();
    private final Bitmap[] bubbleBitmaps = new Bitmap[9];
    private final Matrix[] bubbleMatrices = new Matrix[9];
    private final float[] bubbleScales = new float[9];
    private final ArrayList<IndexedProperty> bubbleScaleProperties = new ArrayList<>();
    private final Property<BubbleView, Float> bookTransformProperty = new BookTransformProperty(this, Float.class, "bookTransform");
    private float bookTransform;
    /**
     * Built in a field initializer, which works because bookTransformProperty is declared, and so
     * initialized, just above it.
     */
    final ObjectAnimator bookTransformAnimator = ObjectAnimator.ofFloat(this, this.bookTransformProperty, 0.0f, 1.0f);
    private Bitmap bookBitmap;
    private final Matrix bookMatrix;
    /**
     * Assigned in the constructor after all field initializers have run, so penDrawProperty,
     * declared below, is already set when it is used.
     */
    final ObjectAnimator penDrawAnimator;
    private final Property<BubbleView, Float> penDrawProperty = new PenDrawProperty(this, Float.class, "penDraw");
    private float penDraw;
    private Bitmap penBitmap;
    private final Matrix penMatrix;
    final ObjectAnimator penTransformAnimator;
    private final Property<BubbleView, Float> penTransformProperty = new PenTransformProperty(this, Float.class, "penTransform");
    private float penTransform;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bookTransformAnimator.setDuration(500);
        this.bookTransformAnimator.setInterpolator(new DecelerateInterpolator());
        this.penTransformAnimator = ObjectAnimator.ofFloat(this, this.penTransformProperty, 0.0f, 1.0f);
        this.penTransformAnimator.setDuration(500);
        this.penTransformAnimator.setInterpolator(new DecelerateInterpolator());
        this.penDrawAnimator = ObjectAnimator.ofFloat(this, this.penDrawProperty, 0.0f, 1.0f);
        this.penDrawAnimator.setDuration(700);
        // A repeat count of -1 is ValueAnimator.INFINITE, so this animator keeps running until
        // end() is called.
        this.penDrawAnimator.setRepeatCount(-1);
        this.penDrawAnimator.setInterpolator(new PingPongInterpolator(this));
        Bitmap book = BitmapFactory.decodeResource(getResources(), R.drawable.nav_book);
        Bitmap pen = BitmapFactory.decodeResource(getResources(), R.drawable.nav_pen);
        this.bookBitmap = scaleBitmap(book);
        this.penBitmap = scaleBitmap(pen);
        this.bookMatrix = new Matrix();
        this.penMatrix = new Matrix();
        // Each bubble gets its matrix, its animator and its bitmap at the same index.
        for (int i = 0; i < 9; i++) {
            this.bubbleMatrices[i] = new Matrix();
            setAnimationForBubble(i);
            this.bubbleBitmaps[i] = scaleBitmap(BitmapFactory.decodeResource(getResources(), bubbleDrawables[i]));
        }
    }

    private void setAnimationForBubble(int index) {
        // The index goes to the property so it can address one bubble; the property name carries
        // it too, e.g. bubbleScale3.
        IndexedValueProperty bubbleProperty = new IndexedValueProperty(this, Float.class, "bubbleScale" + index, index);
        this.bubbleScaleProperties.add(bubbleProperty);
        ObjectAnimator bubbleAnimator = ObjectAnimator.ofFloat(this, bubbleProperty, 0.0f, 1.0f);
        bubbleAnimator.setDuration(500);
        // BounceInterpolator makes the bubble settle at full size with a few bounces over 500 ms.
        bubbleAnimator.setInterpolator(new BounceInterpolator());
        this.bubbleAnimators.add(bubbleAnimator);
    }

    /**
     * Precondition: index must be 0 to 8, otherwise the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setBubbleScale(int index, float bubbleScale) {
        this.bubbleScales[index] = bubbleScale;
        invalidate();
    }

    public float getBubbleScale(int index) {
        return this.bubbleScales[index];
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        // Ending the looping stroke first keeps a previous run from still looping while this one
        // is scheduled.
        this.penDrawAnimator.end();
        postDelayed(new StartBookTransformAnimationTask(this), 500);
        postDelayed(new StartPenTransformAnimationTask(this), 700);
        postDelayed(new StartPenDrawAnimationTask(this), 1200);
        // Bubbles pop in one after another, 150 ms apart
        long postDelay = 1200;
        // With the first start at 1200 ms and 150 ms steps, the ninth bubble starts at 1200 + 8 *
        // 150 = 2400 ms.
        for (int i = 0; i < 9; i++) {
            postDelayed(new StartIndexedAnimatorTask(this, i), postDelay);
            postDelay += 150;
        }
    }

    @Override
    public void reset2() {
        super.reset2();
        setBookTransform(0.0f);
        setPenTransform(0.0f);
        setPenDraw(0.0f);
        for (int i = 0; i < 9; i++) {
            setBubbleScale(i, 0.0f);
        }
        // Without this, the repeating stroke animator would keep updating penDraw after the reset.
        this.penDrawAnimator.end();
    }

    public void setBookTransform(float bookTransform) {
        this.bookTransform = bookTransform;
        invalidate();
    }

    public float getBookTransform() {
        return this.bookTransform;
    }

    public void setPenTransform(float penTransform) {
        this.penTransform = penTransform;
        invalidate();
    }

    public float getPenTransform() {
        return this.penTransform;
    }

    public void setPenDraw(float penDraw) {
        this.penDraw = penDraw;
        invalidate();
    }

    public float getPenDraw() {
        return this.penDraw;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the book and pen are tested; detach recycles the bubbles together with them, so
        // this check also covers the bubble bitmaps.
        if (this.bookBitmap.isRecycled() || this.penBitmap.isRecycled()) {
            Bitmap book = BitmapFactory.decodeResource(getResources(), R.drawable.nav_book);
            Bitmap pen = BitmapFactory.decodeResource(getResources(), R.drawable.nav_pen);
            this.bookBitmap = scaleBitmap(book);
            this.penBitmap = scaleBitmap(pen);
            for (int i = 0; i < 9; i++) {
                // Here the bubble resources are looked up by name, bubble_1 to bubble_9 in the
                // app's package, through getIdentifier rather than bubbleDrawables.
                this.bubbleBitmaps[i] = scaleBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(getContext().getPackageName() + ":drawable/bubble_" + (i + 1), null, null)));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.bookBitmap.recycle();
        this.penBitmap.recycle();
        for (int i = 0; i < 9; i++) {
            this.bubbleBitmaps[i].recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.bookBitmap.isRecycled()) {
            // The book fades in with its rise: alpha is 255 * bookTransform.
            this.paint.setAlpha((int) (255.0f * this.bookTransform));
            this.bookMatrix.reset();
            // Top edge is centerY + w / 2 - (w + h) / 2 * bookTransform, with w = width * scale
            // and h the book height: at 0 it is centerY + w / 2, and at 1 it is centerY - h / 2,
            // leaving the book centered on centerY.
            this.bookMatrix.postTranslate((float) ((this.width - this.bookBitmap.getWidth()) / 2), ((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f) - ((((float) this.width) * this.scale) + ((float) this.bookBitmap.getHeight())) / 2.0f * this.bookTransform);
            canvas.drawBitmap(this.bookBitmap, this.bookMatrix, this.paint);
        }
        // Drawn between the book and the pen, so the wave covers the book while the pen and
        // bubbles lie above it.
        drawWave(canvas);
        if (!this.penBitmap.isRecycled()) {
            this.paint.setAlpha((int) (255.0f * this.penTransform));
            this.penMatrix.reset();
            // Rotation pivots on the bitmap's bottom-left corner and tilts the pen by up to 30
            // degrees as penDraw nears 1. The same value shifts it right by up to one pen width,
            // which together form the stroke.
            this.penMatrix.postRotate(-30.0f * this.penDraw, 0.0f, (float) this.penBitmap.getHeight());
            // The pen's left edge starts half a pen width right of center; its top rises from
            // centerY + w / 2 by w / 1.7 * penTransform, with w = width * scale.
            this.penMatrix.postTranslate((float) ((this.width / 2) + (this.penBitmap.getWidth() / 2)) + ((float) this.penBitmap.getWidth()) * this.penDraw, (((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) - ((((float) this.width) * this.scale) / 1.7f) * this.penTransform);
            canvas.drawBitmap(this.penBitmap, this.penMatrix, this.paint);
        }
        // Bubbles sit on an arc around the center, 40 degrees apart
        for (int i = 0; i < 9; i++) {
            this.paint.setAlpha((int) (255.0f * this.bubbleScales[i]));
            // The angle i * 40 - 145 degrees runs from -145 for bubble 0 to 175 for bubble 8, and
            // with y growing downward, negative angles lie above the center; the radius is centerX
            // * scale.
            Point location = offsetPoint(new Point(this.centerX, this.centerY), Math.toRadians((double) ((i * 40) - 145)), (double) (((float) this.centerX) * this.scale));
            this.bubbleMatrices[i].reset();
            // Scaling comes first so the translate below can use the scaled size to center the
            // bubble on its arc point: at scale 0.5, a 100-pixel bubble shifts 25 pixels left of
            // the point.
            this.bubbleMatrices[i].postScale(this.bubbleScales[i], this.bubbleScales[i]);
            this.bubbleMatrices[i].postTranslate(((float) location.x) - (((float) this.bubbleBitmaps[i].getWidth()) * this.bubbleScales[i]) / 2.0f, ((float) location.y) - (((float) this.bubbleBitmaps[i].getHeight()) * this.bubbleScales[i]) / 2.0f);
            canvas.drawBitmap(this.bubbleBitmaps[i], this.bubbleMatrices[i], this.paint);
        }
    }

    /**
     * Returns a new Point at angle radians and distance amount from point; each offset is
     * truncated toward zero before adding, so a cosine term of 12.9 adds 12.
     */
    private Point offsetPoint(Point point, double angle, double amount) {
        Point offset = new Point();
        offset.x = ((int) (Math.cos(angle) * amount)) + point.x;
        offset.y = ((int) (Math.sin(angle) * amount)) + point.y;
        return offset;
    }
}
