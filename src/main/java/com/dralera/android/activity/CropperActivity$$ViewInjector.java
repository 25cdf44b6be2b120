/*
 * Wires CropperActivity to its layout: inject finds the toolbar and crop view by id, casts them
 * into the activity's fields, and hooks the rotate and save buttons to click listeners that hold
 * the target. reset only clears the two fields, so the listeners stay attached to their views.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.telvivia.apptifen2016.R;

public class CropperActivity$$ViewInjector<T extends CropperActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The description string names the field so that a missing or wrongly typed view can be
    // reported against it.
    target.mToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.cropper_toolbar, "field 'mToolBar'"), R.id.cropper_toolbar, "field 'mToolBar'"));
    target.cropView = ((CropImageView)finder.castView((View)finder.findRequiredView(source, R.id.cropImageView, "field 'cropView'"), R.id.cropImageView, "field 'cropView'"));
    ((View)finder.findRequiredView(source, R.id.rotate, "method 'rotate'")).setOnClickListener(new CropperRotateClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.save, "method 'save'")).setOnClickListener(new CropperSaveClickListener(this, target));
  }
  
  @Override
  public void reset(T target)
  {
    target.mToolBar = null;
    target.cropView = null;
  }
}
