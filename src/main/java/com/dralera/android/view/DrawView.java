/*
 * Lets the user draw red freehand strokes over a bitmap. setImage must be called first, because
 * drawing, undo, redo and clear all use the bitmaps and canvas it creates. A touch-down starts a
 * Path and PathStroke, moves extend it with smoothed curves, and touch-up burns it into a
 * transparent cache bitmap and appends it to the stroke list. Undo and redo move strokes between
 * that list and a redo stack, then rebuild the cache by replaying every remaining stroke.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

 public class DrawView extends View{  
	 /**
	  * The image given to setImage, drawn beneath all strokes.
	  */
	 private Bitmap baseBitmap;  
	 private Canvas cacheCanvas;  
	 /**
	  * Transparent ARGB_8888 bitmap, the same size as the base image, holding only committed
	  * strokes. getDrawBitmap returns it.
	  */
	 private Bitmap cacheBitmap;  
	 private Paint paint;
	 private Paint bitmapPaint;
	 /**
	  * Strokes taken off by undo, available to redo. Committing a new stroke or calling clear
	  * empties it.
	  */
	 private Stack<PathStroke> undoStack = new Stack<PathStroke>();
	 private boolean drawing;  
	 /**
	  * The stroke being drawn right now. It is null between gestures, so onDraw skips it.
	  */
	 private Path drawPath; 
	 /**
	  * The last accepted touch point. Movements smaller than 4 px from it are ignored.
	  */
	 private float mx, my;
	 private PathStroke stroke;
    private int bitmapWidth, bitmapHeight;   
	 /**
	  * Committed strokes in drawing order. Undo and redo replay this list.
	  */
	 private List<PathStroke> strokes; 
	  
    public DrawView(Context context){  
        super(context);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Every stroke stores a reference to this one Paint object. Changing it later would also
        // change how undo and redo replay older strokes.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(5);
        strokes = new ArrayList<PathStroke>();
        drawing = false;
    }  
    
    @Override  
    public void onDraw(Canvas canvas){  
    	canvas.drawColor(0);
    	// Layers are drawn in order: base image, committed strokes, then the live path, so a
    	// stroke shows before it is committed.
    	canvas.drawBitmap(baseBitmap, 0, 0, null);
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);  
        if (drawPath != null) {
        	canvas.drawPath(drawPath, paint);
        }
    }  
     
    public Bitmap setImage(Bitmap bmp){  
    	// A fresh cache is sized to the new image, which drops any strokes drawn on a previous
    	// image from the display.
    	bitmapWidth = bmp.getWidth();
    	bitmapHeight = bmp.getHeight();
        cacheBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);  
        cacheCanvas = new Canvas(cacheBitmap);
        baseBitmap = bmp;
        return bmp;
    }  
    
    public Bitmap getDrawBitmap(){  
        return cacheBitmap;
    }  
      
    private void touchStart(float x, float y){
    	drawPath.moveTo(x, y);
        mx = x;
        my = y;
    }  
    private void touchMove(float x, float y){
    	float dx = Math.abs(x - mx);
        float dy = Math.abs(y - my);

        // Ignore tiny movements; smooth the stroke with a quadratic curve
        if (dx >= 4 || dy >= 4) {
            // The curve runs from the previous point toward the midpoint, using the previous point
            // as control. From (100,100) to (106,100), it ends at (103,100). A move to (102,103)
            // is ignored because both deltas are under 4.
            drawPath.quadTo(mx, my, (x + mx)/2, (y + my)/2);
            mx = x;
            my = y;
        }
    }
      
    private void touchUp()  
    {  
        // Finishes the path at the last accepted point. The midpoint curves always stop short of
        // that point.
        drawPath.lineTo(mx, my);
        cacheCanvas.drawPath(drawPath, paint);
        strokes.add(stroke);
        // A new stroke makes redo history invalid.
        undoStack.clear();
        drawPath = null;
    }
    
    public void undo(){
    	// The cache is replaced with a blank bitmap before the check. With no strokes it stays
    	// blank and no redraw is requested.
    	cacheBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);  
        // Re-targets the existing canvas rather than creating one, so later strokes go onto the
        // new bitmap.
        cacheCanvas.setBitmap(cacheBitmap);
        if (strokes != null && strokes.size() > 0) {
        	undoStack.push(strokes.get(strokes.size()-1));
        	strokes.remove(strokes.size()-1);
        	
        	for (PathStroke stroke : strokes) {
     			cacheCanvas.drawPath(stroke.path, stroke.paint);
     		}
        	invalidate();
        }
    }
    
    public void redo() {
        if (undoStack != null && undoStack.size() > 0) {
        	cacheBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);  
        	cacheCanvas.setBitmap(cacheBitmap);
        	PathStroke s = undoStack.pop();
        	strokes.add(s);
        	for (PathStroke stroke : strokes) {
     			cacheCanvas.drawPath(stroke.path, stroke.paint);
     		}
        	invalidate();
        }
    	
    }
    
    public void clear(){
    	Paint paint = new Paint();
    	// CLEAR mode wipes the cache bitmap to transparent, leaving the base image untouched.
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    	cacheCanvas.drawPaint(paint);
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
     	strokes.clear();
     	undoStack.clear();
     	invalidate();
    }  
  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        float x = event.getX();  
        float y = event.getY();  
          
        switch (event.getAction())  
        {  
        // Each gesture gets its own Path and PathStroke. The stroke is appended to the list only
        // on ACTION_UP.
        case MotionEvent.ACTION_DOWN:
        	drawPath = new Path();
        	stroke = new PathStroke(this);
        	stroke.path = drawPath;
        	stroke.paint = paint;
        	touchStart(x, y);
            invalidate();  
            break;  
        case MotionEvent.ACTION_MOVE:
            touchMove(x, y);
            invalidate();  
            break;  
        case MotionEvent.ACTION_UP:
            touchUp();  
            invalidate();  
            break;  
        }  
        // Returning true claims the gesture so MOVE and UP events keep arriving. Other actions,
        // including cancel, fall through untouched.
        return true;  
    }  
}
