/*
 * Binds TeachingMaterialSetting's toolbar, list and next-button fields to views looked up in the
 * given source, and routes the button's clicks to nextClick; reset clears the fields again. Run
 * inject only after the layout is set, because each lookup is required and fails when its id is
 * missing.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

public class TeachingMaterialSetting$$ViewInjector<T extends TeachingMaterialSetting>
    implements butterknife.ButterKnife.Injector<T>
{

    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        target.mToolBar = (Toolbar)finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
        target.mRecyclerView = (RecyclerView)finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // The next_btn view is looked up once and reused, both for the field cast and for the
        // click listener. Its description string names both uses, so a missing-view error reports
        // both.
        View view = (View)finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'nextClick'");
        target.next_btn = (TextView)finder.castView(view, R.id.next_btn, "field 'next_btn'");
        // Butterknife's debouncing listener filters back-to-back taps before they reach nextClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View v) {
                target.nextClick(v);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        // Nulling the fields lets the activity drop its references to the views.
        target.mToolBar = null;
        target.mRecyclerView = null;
        target.next_btn = null;
    }
}
