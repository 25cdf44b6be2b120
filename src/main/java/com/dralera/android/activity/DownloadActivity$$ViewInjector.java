/*
 * Wires DownloadActivity to its layout: inject looks up the toolbar and the loading overlay by id
 * and casts them into the activity's fields, and reset sets both fields back to null.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class DownloadActivity$$ViewInjector<T extends DownloadActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.mToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.download_toolbar, "field 'mToolBar'"), R.id.download_toolbar, "field 'mToolBar'"));
    target.rl_loading = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.mToolBar = null;
    target.rl_loading = null;
  }
}
