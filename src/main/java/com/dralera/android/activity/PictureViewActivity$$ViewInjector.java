/*
 * Connects a PictureViewActivity to its layout. inject stores iv_photo and sends clicks from the
 * back, rotate-left and rotate-right buttons to the single controlPicture method, which tells them
 * apart by view id. reset clears only iv_photo, since the three buttons are never stored.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

import uk.co.senab.photoview.PhotoView;

public class PictureViewActivity$$ViewInjector<T extends PictureViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.iv_photo = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    // The same lookup and debouncing listener pattern repeats for each button. All three forward
    // to one method.
    view = (View) finder.findRequiredView(source, R.id.return_prepage, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.turnleft, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.turnright, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_photo = null;
  }
}
