/*
 * Binds the six view fields of the capture-problem screen from its layout and clears them again.
 * inject looks up each id through the Finder, which requires the view to be present, and casts it
 * to the field's type. reset nulls every field that inject filled, so the target no longer refers
 * to those views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CaptureProblemActivity$$ViewInjector<T extends CaptureProblemActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// The quoted field name is only a label that the Finder uses in its error message when the
		// id is absent or the cast fails.
		view = finder.findRequiredView(source, R.id.titleBar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.titleBar, "field 'mToolBar'");
		view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.takeapicture, "field 'takePicture'");
		target.takePicture = finder.castView(view, R.id.takeapicture, "field 'takePicture'");
		view = finder.findRequiredView(source, R.id.sendbutton, "field 'send'");
		target.send = finder.castView(view, R.id.sendbutton, "field 'send'");
		view = finder.findRequiredView(source, R.id.sendedit, "field 'sendEdit'");
		target.sendEdit = finder.castView(view, R.id.sendedit, "field 'sendEdit'");
		view = finder.findRequiredView(source, R.id.capture, "field 'capture'");
		target.capture = finder.castView(view, R.id.capture, "field 'capture'");
	}

	@Override
	public void reset(T target)
	{
		// These six assignments mirror inject one for one, so a field added there must also be
		// cleared here.
		target.mToolBar = null;
		target.mWebView = null;
		target.takePicture = null;
		target.send = null;
		target.sendEdit = null;
		target.capture = null;
	}
}
