/*
 * Binds the card holder's image field to the child with id imageView and clears it on reset. The
 * lookup requires that child to exist.
 */
package com.dralera.android.reading;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ResultCardFragment$CardAdapter$CardViewHolder$$ViewInjector<T extends ResultCardFragment$CardAdapter$CardViewHolder> implements Injector<T> {
   @Override
   public void inject(Finder finder, T target, Object source) {
      target.image = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imageView, "field \'image\'"), R.id.imageView, "field \'image\'");
   }

   @Override
   public void reset(T target) {
      target.image = null;
   }
}
