/*
 * Gives the app's fragments shared behavior: page-name logging and analytics on view creation,
 * resume and pause, ButterKnife unbinding when the view is destroyed, and toast and runnable
 * helpers. It also provides no-op hooks (onSetupData, goBack, handleKeyEvent) for subclasses. The
 * image helpers do no work themselves but forward to the hosting BaseActivity, so they need the
 * fragment to be attached to one.
 */
package com.dralera.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import unnamed.ApplicationHelper;
import unnamed.AppExecutor;
import unnamed.GaTracker;
import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

public class BaseFragment extends Fragment {
	
	/**
	 * Obtained from AppExecutor.getHandler(), as in BaseActivity; the post helpers queue work on
	 * it.
	 */
	public Handler handler = AppExecutor.getHandler();

    public void postRunnableDelayed(Runnable runnable, long delay) {
        this.handler.postDelayed(runnable, delay);
    }

    public void postRunnable(Runnable runnable) {
    	this.handler.post(runnable);
    }

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The base Fragment creates no view here, so a subclass that needs one must override this
		// method.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
        // The page name is logged at view creation, resume and pause, which gives a trace of this
        // fragment's lifecycle.
        Logger.logInfo(this.getPageName());
	}

	@Override
	public void onPause() {
		super.onPause();
        Logger.logInfo(this.getPageName());
        // Ends the page for analytics, paired with the page start in onResume().
        MobclickAgent.onPageEnd(this.getPageName());
	}

	@Override
	public void onResume() {
		super.onResume();
        Logger.logInfo(this.getPageName());
        // Starts the page for analytics with the same name that onPause() later ends.
        GaTracker.sendScreenView(this.getPageName());
        MobclickAgent.onPageStart(this.getPageName());
    }

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Clears views bound by ButterKnife, after super.onDestroyView() has run.
		ButterKnife.reset(this);
        ApplicationHelper.setupObject(this);
	}

    protected String getPageName() {
        // Uses the simple class name, as in BaseActivity. Overriding it changes the analytics key
        // for both page start and page end, which must stay equal.
        return this.getClass().getSimpleName();
    }
	
	/**
	 * color is passed straight to ToastUtil, e.g. ToastColors.blueColor as showShortToast uses.
	 */
	public void showToast(String toast, int color) {
		ToastUtil.showToast(toast, color);
	}

    /**
     * 显示普通格式Toast
     * @param text
     */
    public void showShortToast(String text){
        ToastUtil.showToast(text, ToastColors.blueColor);
    }
    
    /**
     * 显示错误信息Toast
     * @param text
     */
    public void showLongToast(String text){
    	// Differs from showShortToast only by the red color; the same ToastUtil call is used, so
    	// the display length does not change.
    	ToastUtil.showToast(text, ToastColors.redColor);
    }

    public void onSetupData(Bundle savedInstanceState){

    };

    public void goBack(){

    };

    public boolean handleKeyEvent(int keyCode, KeyEvent event){
        // Returning false makes BaseActivity.onKeyDown fall back to its super handling. Subclasses
        // return true to consume a key.
        return false;
    }

    /**
     * Returns null when the host from getActivity() is not a BaseActivity, which includes a null host.
     */
    public Uri saveBitmapToUri(Context context, Bitmap inImage) {
        Uri res = null;

        BaseActivity activity = null;
        FragmentActivity host = this.getActivity();
        if (host instanceof BaseActivity) {
            activity = (BaseActivity)host;
        }
        if (activity != null) {
            res = activity.saveBitmapToUri(context, inImage);
        }
        
        return res;
    }

    public String getPathFromUri(Uri contentUri) {
        String res = null;

        BaseActivity activity = null;
        FragmentActivity host = this.getActivity();
        // Same host check as saveBitmapToUri: null when detached or hosted by another activity
        // type, otherwise the activity's first-row data path lookup.
        if (host instanceof BaseActivity) {
            activity = (BaseActivity)host;
        }
        if (activity != null) {
            res = activity.getPathFromUri(contentUri);
        }

        return res;
    }
}
