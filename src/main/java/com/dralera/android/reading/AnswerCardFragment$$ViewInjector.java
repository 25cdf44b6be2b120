/*
 * Binds the answer card fragment's views after inflation: the recycler view and the description
 * text go into fields, and the submit view gets a click listener. reset clears both fields again.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class AnswerCardFragment$$ViewInjector<T extends AnswerCardFragment> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.cardDesc, "field 'cardDesc'");
        target.cardDesc = finder.castView(view, R.id.cardDesc, "field 'cardDesc'");
        // The submit view is only looked up to attach its listener and is not stored on the
        // fragment.
        view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
        view.setOnClickListener(new AnswerSubmitListener(this,target));
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.cardDesc = null;
    }
    
}
