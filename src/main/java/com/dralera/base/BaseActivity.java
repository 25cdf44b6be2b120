/*
 * Provides the shared base for the app's activities. Lifecycle callbacks report sessions and pages
 * to MobclickAgent and screen views to GaTracker, while back presses, title and home clicks and
 * the matching menu items all call the subclass's goBack. Subclasses must supply goBack and
 * shouldSkipPageTracking, and the latter also turns on key forwarding to the fragment returned by
 * getKeyEventHandler. Helpers cover toasts, posting runnables, cross-fading two views and moving
 * images in and out of MediaStore.
 */
package com.dralera.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

import unnamed.AppExecutor;
import unnamed.ApplicationHelper;
import unnamed.GaTracker;
import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.MultiDexHelper;
import unnamed.ToastColors;
import unnamed.ToastUtil;

/**
 * Base class for the app's activities
 */
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Handler from AppExecutor that postRunnable and postRunnableDelayed queue work on.
	 */
	protected Handler handler = AppExecutor.getHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MultiDexHelper.install();
		super.onCreate(savedInstanceState);
        ImageLoaderHelper.init(this);
	}

	@Override
	protected void onStart() {
        super.onStart();
    }

	@Override
	protected void onPause() {
	    super.onPause();
        // Page end is skipped under the same condition that skips page start in onResume, which
        // keeps the two paired. The session pause is reported either way.
        if (!shouldSkipPageTracking()) {
            MobclickAgent.onPageEnd(getPageName());
        }
        MobclickAgent.onPause(this);
	}

    /**
     * The default page name is the runtime class's simple name, e.g. MainActivity for a subclass
     * of that name. onPause and onResume must see the same value for page start and end to match.
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

	@Override
	protected void onResume() {
        super.onResume();
        if (!shouldSkipPageTracking()) {
            GaTracker.sendScreenView(getPageName());
            MobclickAgent.onPageStart(getPageName());
        }
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	}

	@Override
	protected void onRestart() {
	    super.onRestart();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
        ToastUtil.dismissToasts();
        ApplicationHelper.setupObject(this);
	}

	@Override
	public void onBackPressed() {
        // Back presses never reach super.onBackPressed; the subclass's goBack decides whether and
        // how the activity closes.
        this.goBack();
	}

	public abstract void goBack();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		// Both the title and home menu ids call goBack, yet the return value still comes from
		// super, so this branch does not by itself mark the item as handled.
		if (menuId == android.R.id.title || menuId == android.R.id.home) {
			Logger.logDebug("onOptionsItemSelected");
			this.goBack();
		}
	    return super.onOptionsItemSelected(item);
	}

	/**
	 * 点击标题栏
	 * @param view
	 */
	@OnClick(android.R.id.title)
	@Optional
	public void titleClick(View view){
		goBack();
	}

	/**
	 * 点击标题Logo
	 * @param view
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OnClick(android.R.id.home)
	@Optional
	public void homeClick(View view){
		goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

    public void postRunnableDelayed(Runnable runnable, long delay) {
        this.handler.postDelayed(runnable, delay);
    }

    public void postRunnable(Runnable runnable) {
    	this.handler.post(runnable);
    }

    /**
     * To be Override for setup data.
     */
    public void onSetupData(Bundle savedInstanceState){

    };

	/**
	 * 显示普通格式Toast
	 * @param text
	 */
	public void showToast(String text){
		ToastUtil.showToast(text, ToastColors.blueColor);
	}

	/**
	 * 显示错误信息Toast
	 * @param text
	 */
	public void showDefaultToast(String text){
		ToastUtil.showErrorToast(text);
	}

    public synchronized void crossFade(final View fromView, final View toView) {
        // Cancel running animations, then fade toView in and fromView out
        ViewCompat.animate(toView).cancel();
        ViewCompat.animate(fromView).cancel();

        ViewCompat.setAlpha(toView, 0.0F);
        // Clearing the listener drops any CrossFadeListener left on toView's animator from an
        // earlier call in which it was fromView, which would otherwise hide it when this fade
        // ends.
        ViewCompat.animate(toView).alpha(1.0F).setDuration(200L).setListener((ViewPropertyAnimatorListener) null).start();
        // Visibility changes only in this listener once fromView's fade ends: fromView becomes
        // GONE and toView VISIBLE.
        ViewCompat.animate(fromView).alpha(0.0F).setDuration(200L).setListener(new CrossFadeListener(this, fromView, toView)).start();
    }

	/**
	 * Returning true skips page start, page end and screen views in onResume and onPause, and also
	 * enables key forwarding in onKeyDown.
	 */
	public abstract boolean shouldSkipPageTracking();

    /**
     * 处理按键事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the fragment only when page tracking is skipped, the handler is non-null and
        // its isAdded() check passes. A false from handleKeyEvent falls back to super.
        if (shouldSkipPageTracking()) {
            BaseFragment kefrag = this.getKeyEventHandler();
            if (kefrag != null && kefrag.isAdded()) {
                return kefrag.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    protected BaseFragment getKeyEventHandler() {
        // The default null keeps onKeyDown on the plain super path. Subclasses return the fragment
        // that should see key events.
        return null;
    }

    /**
     * Returns null for a null Uri, or when the query gives no cursor, no rows or no data column.
     * Only the first row is read, and the cursor is closed either way.
     */
    public String getPathFromUri(Uri contentUri) {
        String res = null;
        if (contentUri == null) {
            return null;
        }
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        if( cursor != null && cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) {
                res = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return res;
    }

    public Uri saveBitmapToUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage stores the bitmap in the shared image store with the title "Title" and no
        // description, and returns its content URI as a string. It returns null if the insert
        // fails, which becomes a null Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
}
