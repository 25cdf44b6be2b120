/*
 * Binds and unbinds the two DebugActivity views. inject looks up the toolbar and description views
 * by id in the given source and casts them into the target's fields, and reset sets both fields
 * back to null.
 */
package com.dralera.android.preference;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class DebugActivity$$ViewInjector<T extends DebugActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text when the id is absent, so the layout
        // must contain both ids.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.desc, "field 'descTextView'");
        target.descTextView = finder.castView(view, R.id.desc, "field 'descTextView'");
    }

    @Override public void reset(T target) {
        target.mToolBar = null;
        target.descTextView = null;
    }
}
