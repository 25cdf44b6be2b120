/*
 * Binds ResultCardFragment's views from its layout and attaches its two click handlers. reset
 * clears the bound fields.
 */
package com.dralera.android.reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ResultCardFragment$$ViewInjector<T extends ResultCardFragment> implements Injector<T> {
   @Override
   public void inject(Finder finder, T target, Object source) {
      // The description string names the field or method in ButterKnife's error when the id is
      // missing from the layout.
      target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field \'mRecyclerView\'"), R.id.recycler_view, "field \'mRecyclerView\'");
      target.score = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.score, "field \'score\'"), R.id.score, "field \'score\'");
      // The incorrect view is looked up once and used both as the incorrect field and as the
      // target of IncorrectClickListener. The analysis view gets only a listener, with no field.
      View view = (View)finder.findRequiredView(source, R.id.incorrect, "field \'incorrect\' and method \'goIncorrect\'");
      target.incorrect = (TextView)finder.castView(view, R.id.incorrect, "field \'incorrect\'");
      view.setOnClickListener(new IncorrectClickListener(this, target));
      View view1 = (View)finder.findRequiredView(source, R.id.analysis, "method \'goAnalysis\'");
      view1.setOnClickListener(new AnalysisClickListener(this, target));
   }

   @Override
   public void reset(T target) {
      target.mRecyclerView = null;
      target.score = null;
      target.incorrect = null;
   }
}
