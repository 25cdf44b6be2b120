/*
 * Full-screen viewer for one picture whose URLs arrive as the pic_url and pic_small_url intent
 * extras. loadImage sets a 0.6 minimum zoom and defers loading by 300 ms to PictureLoadRunnable,
 * which receives this activity and both URLs. The rotate buttons act only while rotateEnabled is
 * true. They turn the image in 90-degree steps, track the total in currentAngle and may rescale
 * the view using currentScale.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import uk.co.senab.photoview.PhotoView;

import unnamed.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PictureViewActivity extends BaseActivity {

    @InjectView(R.id.iv_photo) PhotoView iv_photo;
	/**
	 * Running total of rotation that can go negative. Two left turns give -180, and -180 % 180 is
	 * 0, so that counts as upright.
	 */
	private int currentAngle;
    /**
     * Starts at 0, which is below the 0.6 minimum scale, so rotations do not rescale until this is
     * set to a value within the view's range.
     */
    float currentScale;
    boolean initialized = true;
    boolean rotateEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_view);
		ButterKnife.inject(this);

		loadImage();
	}

	private void loadImage() {
	    iv_photo.setMinimumScale(0.6f);
		String imgUrl = getIntent().getStringExtra("pic_url");
		String imgSmallUrl = getIntent().getStringExtra("pic_small_url");
		Logger.logDebug("imgUrl = " + imgUrl);
		Logger.logDebug("imgSmallUrl = " + imgSmallUrl);

		iv_photo.postDelayed(new PictureLoadRunnable(this, imgUrl, imgSmallUrl), 300);
	}

	@OnClick({ R.id.return_prepage, R.id.turnleft, R.id.turnright })
	public void controlPicture(View view) {
		int id = view.getId();

		if (id == R.id.return_prepage) {
	          finish();
		} else if (rotateEnabled) {
		    if (id == R.id.turnleft) {
                iv_photo.setRotationBy(-90);
                currentAngle -= 90;
		    } else if (id == R.id.turnright) {
		        iv_photo.setRotationBy(90);
		        currentAngle += 90;
		    }
	        Logger.logDebug("currentAngle = " + currentAngle);
		    // Rescaling happens only when currentScale lies within the view's zoom range. At 0 or
		    // 180 degrees the scale returns to 1. At 90 or 270 it becomes 1/currentScale, so 1.5
		    // gives about 0.667.
		    if (currentScale >= iv_photo.getMinimumScale() && currentScale <= iv_photo.getMaximumScale()) {
		        if (currentAngle % 180 == 0) {
		            iv_photo.setScale(1, true);
		        } else {
		            iv_photo.setScale(1.0f / currentScale, true);
		            Logger.logDebug("scale = " + currentScale);
		        }
		    }
		}
	}

	final Bitmap getCurrentBitmap() {
	    Bitmap bitmap = null;
	    // Returns null when nothing is displayed yet. A non-null drawable is cast to
	    // BitmapDrawable.
	    Drawable drawable = iv_photo.getDrawable();
	    if (drawable != null) {
	        bitmap = ((BitmapDrawable) drawable).getBitmap();
	    }
	    return bitmap;
	}

	/**
	 * Builds the display options for the picture.
	 */
	final DisplayImageOptions buildDisplayOptions() {
	    // download_default is shown while loading, for an empty URI and on failure. The view is
	    // cleared before each load, loading waits 100 ms, and results are cached in memory and on
	    // disk.
	    return new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.download_default)
	    .showImageForEmptyUri(R.drawable.download_default)
	    .showImageOnFail(R.drawable.download_default)
	    .resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true)
	    .build();
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

}
