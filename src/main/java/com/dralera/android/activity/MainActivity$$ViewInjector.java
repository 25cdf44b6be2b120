/*
 * Binds the three tab TextViews of MainActivity by view id: inject looks up each required view in
 * the source, casts it to TextView and assigns the matching field, and reset sets the same fields
 * back to null so the activity stops holding the views.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.tab2 = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tab2, "field 'tab2'"), R.id.tab2, "field 'tab2'");
        target.tab3 = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tab3, "field 'tab3'"), R.id.tab3, "field 'tab3'");
        target.tab4 = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tab4, "field 'tab4'"), R.id.tab4, "field 'tab4'");
    }

    @Override
    public void reset(T target) {
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
    }
}
