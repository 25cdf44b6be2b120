/*
 * Counts the fully transparent pixels in the scratch card's mask bitmap. Once more than half are
 * cleared, it marks the card cleared, asks for a redraw and tells the progress listener the
 * percentage.
 */
package com.dralera.android.view;

import android.graphics.Bitmap;

import unnamed.Logger;

class ScratchAreaChecker implements Runnable {
	final GuaGuaKa card;
	private int[] pixels;

	ScratchAreaChecker(GuaGuaKa card) {
		this.card = card;
	}

	@Override
	public void run() {
		int width = card.getWidth();
		int height = card.getHeight();
		float allPixels = width * height;
		Bitmap bitmap = card.maskBitmap;
		pixels = new int[width * height];// 保存所有的像素的数组，图片宽×高
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);// 得到图片的所有像素
		float clearPixels = 0;
		for (int i = 0; i < width; i++) for (int j = 0; j < height; j++)
			if (pixels[width * j + i] == 0) clearPixels++;
		if (clearPixels > 0 && allPixels > 0) {
			// The integer cast rounds down, so 5001 clear pixels out of 10000 give 50, which fails
			// the > 50 test.
			int percent = (int) (clearPixels * 100 / allPixels);
			Logger.logInfo(percent + "");
			if (percent > 50) {
				Logger.logInfo("清除区域达到50%，下面自动清除");
				card.cleared = true;
				// postInvalidate is used because, unlike invalidate, it may be called from a
				// thread other than the UI thread.
				card.postInvalidate();
				if (card.progressListener != null) card.progressListener.onPercentCleared(percent);
			}
		}
	}
}
