/*
 * Slides three page bitmaps up out of the inherited circle, one after another. playAnimation posts
 * starts for the three transform animators at 500, 650 and 800 ms, and each runs 0 to 1 in 300 ms.
 * The animators write through Property adapters whose setters store the float and invalidate, and
 * onDraw places each page from its transform. reset2 and detach both zero all three transforms,
 * and attach decodes the pages again if any bitmap has been recycled.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.telvivia.apptifen2016.R;

public class InnerPagesView extends ScaleCircleView {
    private final Property<InnerPagesView, Float> transform1Property = new Transform1Property(this, Float.class, "transform1");
    private final Property<InnerPagesView, Float> transform2Property = new Transform2Property(this, Float.class, "transform2");
    private final Property<InnerPagesView, Float> transform3Property = new Transform3Property(this, Float.class, "transform3");
    private Bitmap page1;
    private Bitmap page2;
    private Bitmap page3;
    private final Matrix page1Matrix;
    private final Matrix page2Matrix;
    private final Matrix page3Matrix;
    /**
     * How far a page rises at transform 1: page1's height less scaleToScreen(3).
     */
    private final int pageOffsetY;
    /**
     * Taken from page1 and also used to center pages 2 and 3.
     */
    private final int pageWidth;
    private float transform1;
    private float transform2;
    private float transform3;
    /**
     * The start value is transform1 as read during field initialization, still its default 0, so
     * the animator runs 0 to 1.
     */
    final ObjectAnimator transform1Animator = ObjectAnimator.ofFloat(this, this.transform1Property, this.transform1, 1.0f);
    final ObjectAnimator transform2Animator;
    final ObjectAnimator transform3Animator;

    public InnerPagesView(Context context) {
        this(context, null);
    }

    public InnerPagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerPagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.transform1Animator.setDuration(300);
        this.transform1Animator.setInterpolator(new DecelerateInterpolator());
        // transform2 is still 0 here because nothing has set it, giving the same 0 to 1 range as
        // the first animator.
        this.transform2Animator = ObjectAnimator.ofFloat(this, this.transform2Property, this.transform2, 1.0f);
        this.transform2Animator.setDuration(300);
        this.transform2Animator.setInterpolator(new DecelerateInterpolator());
        this.transform3Animator = ObjectAnimator.ofFloat(this, this.transform3Property, this.transform3, 1.0f);
        this.transform3Animator.setDuration(300);
        this.transform3Animator.setInterpolator(new DecelerateInterpolator());
        Bitmap p1 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_1);
        Bitmap p2 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_2);
        Bitmap p3 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_3);
        this.page1 = scaleBitmap(p1);
        this.page2 = scaleBitmap(p2);
        this.page3 = scaleBitmap(p3);
        this.page1Matrix = new Matrix();
        this.page2Matrix = new Matrix();
        this.page3Matrix = new Matrix();
        // Measured after scaleBitmap, so the offsets match the drawn size.
        this.pageWidth = this.page1.getWidth();
        // At transform 1 the page's top moves up by this much, leaving scaleToScreen(3) of its
        // height below its starting top edge.
        this.pageOffsetY = (int) (((float) this.page1.getHeight()) - scaleToScreen(3.0f));
    }

    public void setTransform1(float transform1) {
        this.transform1 = transform1;
        invalidate();
    }

    public void setTransform2(float transform2) {
        this.transform2 = transform2;
        invalidate();
    }

    public void setTransform3(float transform3) {
        this.transform3 = transform3;
        invalidate();
    }

    public float getTransform1() {
        return this.transform1;
    }

    public float getTransform2() {
        return this.transform2;
    }

    public float getTransform3() {
        return this.transform3;
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        postDelayed(new StartTransform1Runnable(this), 500);
        postDelayed(new StartTransform2Runnable(this), 650);
        postDelayed(new StartTransform3Runnable(this), 800);
    }

    @Override
    public void reset2() {
        super.reset2();
        setTransform1(0.0f);
        setTransform2(0.0f);
        setTransform3(0.0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike BoardView and BubbleView, detach here recycles nothing; it only returns the pages
        // to their hidden start positions.
        setTransform1(0.0f);
        setTransform2(0.0f);
        setTransform3(0.0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only when some page bitmap has been recycled; this class itself never recycles
        // them.
        if (this.page1.isRecycled() || this.page2.isRecycled() || this.page3.isRecycled()) {
            Bitmap p1 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_1);
            Bitmap p2 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_2);
            Bitmap p3 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_3);
            this.page1 = scaleBitmap(p1);
            this.page2 = scaleBitmap(p2);
            this.page3 = scaleBitmap(p3);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.page1.isRecycled() && !this.page2.isRecycled() && !this.page3.isRecycled()) {
            // The inherited paint's alpha is set to full before use, so the pages never pick up an
            // alpha left on it.
            this.paint.setAlpha(255);
            this.page3Matrix.reset();
            // Each page rises from centerY + centerX * scale by pageOffsetY * transform. Page 3 is
            // offset scaleToScreen(40) right and down, page 2 by 20, and page 1 by 3 to the right
            // only, so the pages fan out behind one another.
            this.page3Matrix.postTranslate((float) ((this.width - this.pageWidth) / 2) + scaleToScreen(40.0f), ((float) this.centerY) + (((float) this.centerX) * this.scale) - (((float) this.pageOffsetY) * this.transform3) + scaleToScreen(40.0f));
            this.page2Matrix.reset();
            this.page2Matrix.postTranslate((float) ((this.width - this.pageWidth) / 2) + scaleToScreen(20.0f), ((float) this.centerY) + (((float) this.centerX) * this.scale) - (((float) this.pageOffsetY) * this.transform2) + scaleToScreen(20.0f));
            this.page1Matrix.reset();
            this.page1Matrix.postTranslate((float) ((this.width - this.pageWidth) / 2) + scaleToScreen(3.0f), ((float) this.centerY) + (((float) this.centerX) * this.scale) - (((float) this.pageOffsetY) * this.transform1));
            // Drawn back to front: page 3 first, page 1 last and on top.
            canvas.drawBitmap(this.page3, this.page3Matrix, this.paint);
            canvas.drawBitmap(this.page2, this.page2Matrix, this.paint);
            canvas.drawBitmap(this.page1, this.page1Matrix, this.paint);
        }
        // The wave is drawn last, over the pages.
        drawWave(canvas);
    }
}
