/*
 * Draws three board bitmaps over the inherited circle and wave, animating them in two phases.
 * playAnimation posts the board slide-and-fade animator to start after 500 ms and the content
 * bounce animator after 900 ms. Each animator writes its float through a Property whose setter
 * stores it and invalidates, and onDraw rebuilds all three matrices from those floats on every
 * frame. reset2 zeroes both values, detach recycles the bitmaps, and attach decodes them again if
 * any was recycled.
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

import unnamed.ElasticEaseOut;

public class BoardView extends ScaleCircleView {
    private final Property<BoardView, Float> boardScaleProperty = new BoardScaleProperty(this, Float.class, "boardScale");
    private final Property<BoardView, Float> contentBounceProperty = new ContentBounceProperty(this, Float.class, "contentBounce");
    private float boardScale;
    private Bitmap chalkBoardBitmap;
    private final Matrix chalkBoardMatrix;
    private float contentBounce;
    final ObjectAnimator boardScaleAnimator;
    final ObjectAnimator contentBounceAnimator;
    private Bitmap emc2BoardBitmap;
    private final Matrix emc2BoardMatrix;
    private Bitmap whiteBoardBitmap;
    private final Matrix whiteBoardMatrix;

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Bitmap whiteBoard = BitmapFactory.decodeResource(getResources(), R.drawable.white_board);
        Bitmap emc2Board = BitmapFactory.decodeResource(getResources(), R.drawable.board_emc2);
        Bitmap chalkBoard = BitmapFactory.decodeResource(getResources(), R.drawable.board_chalk);
        this.whiteBoardBitmap = scaleBitmap(whiteBoard);
        this.emc2BoardBitmap = scaleBitmap(emc2Board);
        this.chalkBoardBitmap = scaleBitmap(chalkBoard);
        // Runs 0 to 1 over 400 ms; started at 500 ms it finishes at 900 ms, the moment the content
        // bounce is posted to start.
        this.boardScaleAnimator = ObjectAnimator.ofFloat(this, this.boardScaleProperty, 0.0f, 1.0f);
        this.boardScaleAnimator.setDuration(400);
        this.boardScaleAnimator.setInterpolator(new DecelerateInterpolator());
        // Ends at 0.9 rather than 1, so the emc2 board keeps a 3 degree tilt ((1 - 0.9) * 30) and
        // the chalk board stays 0.1 of its 60-unit drop below its final line.
        this.contentBounceAnimator = ObjectAnimator.ofFloat(this, this.contentBounceProperty, 0.0f, 0.9f);
        this.contentBounceAnimator.setDuration(1200);
        this.contentBounceAnimator.setInterpolator(new ElasticEaseOut());
        this.whiteBoardMatrix = new Matrix();
        this.emc2BoardMatrix = new Matrix();
        this.chalkBoardMatrix = new Matrix();
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        // Both delays count from this call, after the superclass animation has been started.
        postDelayed(new StartBoardScaleRunnable(this), 500);
        postDelayed(new StartContentBounceRunnable(this), 900);
    }

    @Override
    public void reset2() {
        super.reset2();
        // Zeroing both values puts the boards below the circle and fully transparent, ready for
        // the next playAnimation.
        setBoardScale(0.0f);
        setContentBounce(0.0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach recycles all three bitmaps, so a reattached view needs fresh copies before it can
        // draw them.
        if (this.whiteBoardBitmap.isRecycled() || this.emc2BoardBitmap.isRecycled() || this.chalkBoardBitmap.isRecycled()) {
            Bitmap whiteBoard = BitmapFactory.decodeResource(getResources(), R.drawable.white_board);
            Bitmap emc2Board = BitmapFactory.decodeResource(getResources(), R.drawable.board_emc2);
            Bitmap chalkBoard = BitmapFactory.decodeResource(getResources(), R.drawable.board_chalk);
            this.whiteBoardBitmap = scaleBitmap(whiteBoard);
            this.emc2BoardBitmap = scaleBitmap(emc2Board);
            this.chalkBoardBitmap = scaleBitmap(chalkBoard);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.whiteBoardBitmap.recycle();
        this.emc2BoardBitmap.recycle();
        this.chalkBoardBitmap.recycle();
    }

    public float getBoardScale() {
        return this.boardScale;
    }

    public void setBoardScale(float boardScale) {
        this.boardScale = boardScale;
        invalidate();
    }

    public float getContentBounce() {
        return this.contentBounce;
    }

    public void setContentBounce(float contentBounce) {
        this.contentBounce = contentBounce;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.whiteBoardBitmap.isRecycled() || !this.emc2BoardBitmap.isRecycled() || !this.chalkBoardBitmap.isRecycled()) {
            this.whiteBoardMatrix.reset();
            // Top edge is base * (1 - boardScale) + scaleToScreen(40), with base = centerY + width
            // * scale / 2: at boardScale 0 the board sits base below the top, and at 1 it has
            // risen to scaleToScreen(40). The x offset uses integer division, so an odd leftover
            // width loses half a pixel.
            this.whiteBoardMatrix.postTranslate((float) ((this.width - this.whiteBoardBitmap.getWidth()) / 2), (((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) - ((((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) * this.boardScale) + scaleToScreen(40.0f));
            this.emc2BoardMatrix.reset();
            // Shares the white board's rising offset and sits a further 20% of the white board's
            // height lower.
            this.emc2BoardMatrix.postTranslate((float) ((this.width - this.emc2BoardBitmap.getWidth()) / 2), ((((((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) - ((((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) * this.boardScale)) + scaleToScreen(40.0f)) + (((float) this.whiteBoardBitmap.getHeight()) * 0.2f)));
            // preRotate applies the tilt about the bitmap's own center before the translation, so
            // the board spins in place; the angle falls from 30 degrees at contentBounce 0 to 3 at
            // 0.9.
            this.emc2BoardMatrix.preRotate((1.0f - this.contentBounce) * 30.0f, (float) (this.emc2BoardBitmap.getWidth() / 2), (float) (this.emc2BoardBitmap.getHeight() / 2));
            this.chalkBoardMatrix.reset();
            // The x offset puts the chalk bitmap's right edge on the horizontal center. It sits
            // 40% of the white board's height down, plus an extra scaleToScreen(60) * (1 -
            // contentBounce) that shrinks as the bounce plays.
            this.chalkBoardMatrix.postTranslate((float) (this.width / 2 - this.chalkBoardBitmap.getWidth()), ((((((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) - ((((float) this.centerY) + ((((float) this.width) * this.scale) / 2.0f)) * this.boardScale)) + scaleToScreen(40.0f)) + (((float) this.whiteBoardBitmap.getHeight()) * 0.4f) + (scaleToScreen(60.0f) * (1.0f - this.contentBounce))));
            // One alpha fades all three bitmaps with boardScale: 0.5 gives 127.
            this.paint.setAlpha((int) (255.0f * this.boardScale));
            canvas.drawBitmap(this.whiteBoardBitmap, this.whiteBoardMatrix, this.paint);
            canvas.drawBitmap(this.emc2BoardBitmap, this.emc2BoardMatrix, this.paint);
            canvas.drawBitmap(this.chalkBoardBitmap, this.chalkBoardMatrix, this.paint);
        }
        // Drawn after the boards, so the wave lies on top of them.
        drawWave(canvas);
    }
}
