/*
 * Binds the charts toolbar from the layout in inject, and reset nulls it again; the Finder fails
 * if the toolbar id is absent.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class ChartsActivity$$ViewInjector<T extends ChartsActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.charts_toolbar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.charts_toolbar, "field 'mToolBar'");
	}

	@Override
	public void reset(T target)
	{
		target.mToolBar = null;
	}
}
