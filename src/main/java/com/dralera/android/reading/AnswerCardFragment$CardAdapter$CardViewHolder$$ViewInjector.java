/*
 * Finds the cell's image by R.id.imageView inside an item view and stores it on the holder,
 * clearing it again on reset; the lookup is required, so an item view without that id fails
 * injection.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class AnswerCardFragment$CardAdapter$CardViewHolder$$ViewInjector<T extends AnswerCardFragment.CardAdapter.CardViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'image'");
        target.image = finder.castView(view, R.id.imageView, "field 'image'");
    }

    @Override public void reset(T target) {
        target.image = null;
    }
}
