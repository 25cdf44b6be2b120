/*
 * A SurfaceView slider with five nodes labelled 10, 20, 30, 50 and ∞, and an indicator that glides
 * to the chosen node. surfaceCreated measures the view, runs computeLayout and starts a render
 * thread. That thread calls drawFrame and then updateAnimation, with at least 50 ms per pass,
 * until surfaceDestroyed clears running and joins it. A touch or setPosition sets targetPos and
 * position and notifies the listener. updateAnimation moves currentPos toward targetPos in fixed
 * steps and makes the indicator pulse in size. These fields are shared by the UI thread and the
 * render thread, and only running is volatile.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telvivia.apptifen2016.R;

public class AnimPointView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	// 当前选中位置
	public int position = 10;
	/**
	 * Static, so every instance shares them and the most recently created surface sets them.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * X of the moving indicator's centre. It is stepped toward targetPos each frame.
	 */
	private float currentPos;
	private float scaleValue = 1.0F;
	/**
	 * Distance covered inside the current node spacing. It drives the shrink and grow pulse.
	 */
	private float travelled;
	/**
	 * X of the selected node's centre. Every value assigned comes from outerRadius + itemSpacing *
	 * k, k = 0..4.
	 */
	private float targetPos;
	/**
	 * currentPos capped at the fourth node, where the coloured bar meets the grey bar.
	 */
	private float clampedPos;

	private float outerRadius;
	private float middleRadius;
	private float innerRadius;
	private static int barHeight;
	private float smallRadius;

	// 圆点间距离
	private float itemSpacing;
	private float labelSpacing;

	// 标签y轴坐标
	private float labelY;
	private float labelX;

	// 字体大小
	private float smallTextSize;
	private float largeTextSize;

	/**
	 * Label and node style per node: 1 means selected (ring node, large label) and 2 means normal
	 * (solid node, small label).
	 */
	private int highlight1;
	private int highlight2;
	private int highlight3;
	private int highlight4;
	private int highlight5;

	/** 用于绘制的Canvas对象 */
	private Canvas canvas;
	/** 控制绘图的线程启动标识 */
	private volatile boolean running;
	/** 用于绘图的Paint对象 */
	private Paint paint;

	/** 用于绘图的SurfaceHolder对象 */
	private SurfaceHolder holder = null;
	/** 执行绘图线程 */
	private Thread thread = null;

	private OnIndexSelectedListener listener;

	private final float scaleStep = (float) 0.05;

	// 当surface创建时被回调
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 实例化Canvas对象
		canvas = new Canvas();
		// 实例化Paint对象
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.header_color));
		paint.setAntiAlias(true);
		// 让View获得焦点，并触摸
		setFocusable(true);
		// 获取当前view的宽、高
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		// 结合屏幕变量计算绘制所需常量
		computeLayout();

		// 将线程启动标识设置为true
		running = true;
		// 将该线程作为后台线程出来
		thread = new Thread(this);
		// 绘制View
		thread.start();
	}

	public AnimPointView(Context context) {
		super(context);
		holder = this.getHolder();
		holder.addCallback(this);
	}

	public AnimPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = this.getHolder();
		holder.addCallback(this);
	}

	// 计算绘制所需常量
	private void computeLayout() {
		// Integer division happens before the value is stored. With a width of 1080: outer 45,
		// middle 30, inner 24, bar 32, small 19.
		outerRadius = screenWidth / 24;// 外圈绘制圆的半径
		middleRadius = screenWidth / 35;// 中圈绘制圆的半径
		innerRadius = screenWidth / 45;// 内圈绘制圆的半径
		barHeight = screenWidth / 33;// 设置bar的绘画高度
		smallRadius = screenWidth / 55;// 设置小圆半径
		// For a width of 1080: (1080 - 90) / 4 = 247.5, so the node centres sit at 45, 292.5, 540,
		// 787.5 and 1035.
		itemSpacing = (screenWidth - outerRadius * 2) / 4;// 除去2头圆点,算出4个间距
		// Chosen so that three small-dot diameters and four gaps fill the space between the outer
		// circles of the fourth and fifth nodes. For a width of 1080: (247.5 - 90 - 114) / 4 =
		// 10.875.
		labelSpacing = (itemSpacing - outerRadius * 2 - smallRadius * 6) / 4;// 圆点内小圆的间距
		labelY = screenHeight / 2 + outerRadius + middleRadius * 2 + innerRadius;// 设置标签位置

		// Each creation of the surface puts the target and the indicator back on the first node.
		targetPos = outerRadius;// 目标位置设置成外圆半径
		// Labels are drawn from their left edge, so each one starts middleRadius to the left of
		// its node's centre.
		labelX = targetPos - middleRadius;// 第一个标签的x坐标

		smallTextSize = middleRadius * 2; // 中圈直径作为小字体
		largeTextSize = innerRadius * 3; // 内圈半径的3倍作为大字体
		currentPos = outerRadius;// 把外圆半径设置为当前位置
	}

	// 绘制帧动画
	public void drawFrame() {
		try {
			// lockCanvas returns null while the surface is not ready, and that frame is then
			// skipped.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.WHITE);
				if (currentPos <= (outerRadius + itemSpacing * 3)) {
					clampedPos = currentPos;
				} else
					clampedPos = outerRadius + itemSpacing * 3;
				// 绘制进度条
				drawBar(canvas, paint, outerRadius, clampedPos, targetPos, 0);
				drawBar(canvas, paint, clampedPos, outerRadius + itemSpacing * 3, targetPos, 1);
				// 絵制小标1
				drawNode(canvas, paint, outerRadius, screenHeight / 2, highlight1, targetPos);
				drawLabel(canvas, paint, labelX, highlight1, "10");
				// 絵制标签2
				drawLabel(canvas, paint, labelX + itemSpacing, highlight2, "20");
				// 絵制标签3
				drawLabel(canvas, paint, labelX + itemSpacing * 2, highlight3, "30");
				// 絵制标签4
				drawLabel(canvas, paint, labelX + itemSpacing * 3, highlight4, "50");
				// 絵制标签5
				drawLabel(canvas, paint, labelX + itemSpacing * 4, highlight5, "∞");
				// 绘制小标2
				drawNode(canvas, paint, outerRadius + itemSpacing, screenHeight / 2, highlight2, targetPos);
				// 绘制节点3
				drawNode(canvas, paint, outerRadius + itemSpacing * 2, screenHeight / 2, highlight3, targetPos);
				// 绘制节点4
				drawNode(canvas, paint, outerRadius + itemSpacing * 3, screenHeight / 2, highlight4, targetPos);
				// 绘制节点5
				drawNode(canvas, paint, outerRadius + itemSpacing * 4, screenHeight / 2, highlight5, targetPos);
				// 绘制移动点
				canvas.save();
				// Scales around the indicator's own centre, so it pulses in place instead of
				// drifting.
				canvas.scale(scaleValue, scaleValue, currentPos, screenHeight / 2);
				drawNode(canvas, paint, currentPos, screenHeight / 2, 1, targetPos);
				canvas.restore();

				// 绘制子节点
				drawNode(canvas, paint, outerRadius * 2 + itemSpacing * 3 + labelSpacing * 2 + smallRadius * 3, screenHeight / 2, 3, targetPos);
				drawNode(canvas, paint, outerRadius * 2 + itemSpacing * 3 + labelSpacing + smallRadius, screenHeight / 2, 3, targetPos);

				drawNode(canvas, paint, outerRadius * 2 + itemSpacing * 3 + labelSpacing * 3 + smallRadius * 5, screenHeight / 2, 3, targetPos);
			}
		} catch (Exception e) {
			// The finally block still runs after this return, so a canvas that was locked is still
			// posted.
			return;
		} finally {
			if (canvas != null) {
				// 将画布内容显示在主界面上
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	// 绘制标签
	private void drawLabel(Canvas canvas, Paint paint, float x, int highLight, String text) {
		// Resets the colour each time, because drawNode and drawBar leave the paint with whatever
		// colour they set last.
		paint.setColor(getResources().getColor(R.color.header_color));
		switch (highLight) {
		case 0:
			break;
		case 1:
			paint.setTextSize(largeTextSize);
			canvas.drawText(text, x, labelY, paint);
			break;
		case 2:
			paint.setTextSize(smallTextSize);
			canvas.drawText(text, x, labelY, paint);
			break;
		default:
			break;
		}
	}

	// 绘制节点
	private void drawNode(Canvas canvas, Paint paint, float posX, float posY, int highLight, float targetPos) {
		int color;
		// Nodes at or to the left of the target use the header colour, and those to the right use
		// grey.
		if (posX <= targetPos) {
			color = getResources().getColor(R.color.header_color);
		} else
			color = getResources().getColor(R.color.gray);
        switch (highLight) {
		// A filled outer circle, a white middle circle, then an inner dot, which draws a ring with
		// a centre point. Any other highLight value draws nothing.
		case 1:
			paint.setColor(color);
			canvas.drawCircle(posX, posY, outerRadius, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(posX, posY, middleRadius, paint);
			paint.setColor(color);
			canvas.drawCircle(posX, posY, innerRadius, paint);
			paint.setColor(Color.WHITE);

			break;
		case 2:
			paint.setColor(color);
			canvas.drawCircle(posX, posY, outerRadius, paint);

			break;

		case 3:
			paint.setColor(color);
			canvas.drawCircle(posX, posY, smallRadius, paint);
			paint.setColor(Color.WHITE);
			break;
		}
	}

	// 绘制盾条
	private void drawBar(Canvas canvas, Paint paint, float fromPos, float toPos, float targetPos, int highLight) { // 如果有高亮需求，需要将颜色分割矩形
		int color = 0;

		// Header colour when the bar is the leading one (0) or when the target has passed its
		// right end. Otherwise highLight 1 gives grey.
		if (targetPos > toPos || highLight == 0) {
			color = getResources().getColor(R.color.header_color);

		} else if (highLight == 1) {
			color = getResources().getColor(R.color.gray);
		}

		paint.setColor(color);
		// barHeight is an int, so barHeight / 2 truncates. The bar is centred on the node row.
		canvas.drawRect(fromPos, screenHeight / 2 - barHeight / 2, toPos, screenHeight / 2 + barHeight / 2, paint);

		paint.setColor(color);
		canvas.drawRect(fromPos, screenHeight / 2 - barHeight / 2, toPos, screenHeight / 2 + barHeight / 2, paint);
	}

	// 计算动画更新的状态变量
	public void updateAnimation() {
		// All nodes are set back to normal, then the one whose x equals targetPos is marked
		// selected. Exact float equality holds because targetPos is always set from these same
		// expressions.
		highlight5 = 2;
		highlight4 = 2;
		highlight3 = 2;
		highlight2 = 2;
		highlight1 = 2;

		if (targetPos == outerRadius) {
			highlight1 = 1;
		} else if (targetPos == outerRadius + itemSpacing * 1) {
			highlight2 = 1;
		} else if (targetPos == outerRadius + itemSpacing * 2) {
			highlight3 = 1;
		} else if (targetPos == outerRadius + itemSpacing * 3) {
			highlight4 = 1;
		} else if (targetPos == outerRadius + itemSpacing * 4) {
			highlight5 = 1;
		}

		if (targetPos != currentPos) {
			// Steps only while the gap is at least 10 px. A smaller gap falls to the snap branch,
			// so an overshoot of one step is corrected on the next frame.
			if (targetPos > currentPos && Math.abs(targetPos - currentPos) >= 10) {
				// With a width of 1080 the step is 19 px and itemSpacing is 247.5. The indicator
				// shrinks for six frames to 0.7, grows for the next seven, and is reset to 1 when
				// travelled passes 247.5.
				currentPos += screenWidth / 55;// 每次移动小圆半径大小的距离
				travelled += screenWidth / 55;
				if(travelled < itemSpacing / 2){
					scaleValue -= 0.05f;
				}else if(travelled < itemSpacing){
					scaleValue += 0.05f;
				}
				else{
					// Keeps the remainder so the pulse continues in phase into the next spacing.
					travelled %= itemSpacing;
					scaleValue = 1;
				}
			} else if (targetPos < currentPos && Math.abs(targetPos - currentPos) >= 10) {
				currentPos -= screenWidth / 55;// 每次移动小圆半径大小的距离
				travelled += screenWidth / 55;
				if(travelled < itemSpacing / 2){
					scaleValue -= 0.05f;
				}else if(travelled < itemSpacing){
					scaleValue += 0.05f;
				}
				else{
					travelled %= itemSpacing;
					scaleValue = 1;
				}
			} else {
				// Snaps onto the target and clears the pulse state, so later frames leave the
				// indicator at rest.
				currentPos = targetPos;
				scaleValue = 1;
				travelled = 0;
			}
		}

	}

	/**
	 * Values outside 1..5 leave the target unchanged but still report the current position.
	 */
	public void setPosition(int i) {
		switch (i) {
		case 1:
			this.position = 1;
			targetPos = outerRadius;
			break;
		case 2:
			this.position = 2;
			targetPos = outerRadius + itemSpacing * 1;
			break;
		case 3:
			this.position = 3;
			targetPos = outerRadius + itemSpacing * 2;
			break;
		case 4:
			this.position = 4;
			targetPos = outerRadius + itemSpacing * 3;
			break;
		case 5:
			this.position = 5;
			targetPos = outerRadius + itemSpacing * 4;
			break;
		}
		listener.onSelected(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float posX = event.getX();
		float posY = event.getY();
		// Hit-tests the five node circles with radius outerRadius. A touch that misses them all
		// keeps the old selection.
		if (isTouching(outerRadius, screenHeight / 2, posX, posY, outerRadius)) {
			this.position = 1;
			targetPos = outerRadius;
		} else if (isTouching(outerRadius + itemSpacing * 1, screenHeight / 2, posX, posY, outerRadius)) {
			this.position = 2;
			targetPos = (outerRadius + itemSpacing * 1);
		} else if (isTouching(outerRadius + itemSpacing * 2, screenHeight / 2, posX, posY, outerRadius)) {
			this.position = 3;
			targetPos = (outerRadius + itemSpacing * 2);
		} else if (isTouching(outerRadius + itemSpacing * 3, screenHeight / 2, posX, posY, outerRadius)) {
			this.position = 4;
			targetPos = (outerRadius + itemSpacing * 3);
		} else if (isTouching(outerRadius + itemSpacing * 4, screenHeight / 2, posX, posY, outerRadius)) {
			this.position = 5;
			targetPos = (outerRadius + itemSpacing * 4);
		}
		// Runs for every event of a gesture (down, move, up), not just once per tap.
		listener.onSelected(position);

		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	private boolean isTouching(float centreX, float centreY, float posX, float posY, float radius) {
		// Plain Euclidean distance, and a point exactly on the rim counts as a hit.
		return (float) Math.sqrt((centreX - posX) * (centreX - posX) + (centreY - posY) * (centreY - posY)) <= radius;
	}

	@Override
	public void run() {
		while (running) {
			// 获取系统开始值
			long startTime = System.currentTimeMillis();
			// 绘制画面
			drawFrame();
			// 位置更新
			updateAnimation();
			// 获取系统结束时间
			long endTime = System.currentTimeMillis();
			// Pads each pass to 50 ms, so at most about 20 frames per second. A slower pass does
			// not sleep.
			if (endTime - startTime < 50) {// 每帧至少50毫秒
				try {
					Thread.sleep((50 - (endTime - startTime)));
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// The loop ends after its current pass; wait for it before the surface goes.
		running = false;
		// thread is only set in surfaceCreated, so it can still be null here.
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag that join cleared.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * setPosition and onTouchEvent call the listener without checking it, so it has to be set
	 * before either one runs.
	 */
	public void setOnViewClickListener(OnIndexSelectedListener listener2) {
		this.listener = listener2;
	}

}
