/*
 * Binds ReadingItemFragment's view fields to the views of an inflated item layout and attaches
 * click listeners to the eight choice views. Every lookup is required, so inject fails when any
 * listed id is absent from source. reset nulls the same fields afterwards. The A, B, C, D order of
 * the three lists is what lets one index from 0 to 3 name a single choice row.
 */
package com.dralera.android.reading;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.jlatex.LatexView;
import com.telvivia.apptifen2016.R;

public class ReadingItemFragment$$ViewInjector<T extends ReadingItemFragment> implements Injector<T> {
  /**
   * Each lookup passes a description naming the target field or method, so an absent id can be
   * reported by name. castView then converts the found view to the field's declared type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.article, "field 'article'");
    target.article = finder.castView(view, R.id.article, "field 'article'");
    view = (View) finder.findRequiredView(source, R.id.answerDesc, "field 'answerDesc'");
    target.answerDesc = finder.castView(view, R.id.answerDesc, "field 'answerDesc'");
    view = (View) finder.findRequiredView(source, R.id.gistDesc, "field 'gistDesc'");
    target.gistDesc = finder.castView(view, R.id.gistDesc, "field 'gistDesc'");
    view = (View) finder.findRequiredView(source, R.id.gistTag, "field 'gistTag'");
    // gistTag and analysisLayout are declared as plain View, so they are assigned with no cast.
    target.gistTag = view;
    view = (View) finder.findRequiredView(source, R.id.analysisDesc, "field 'analysisDesc'");
    target.analysisDesc = finder.castView(view, R.id.analysisDesc, "field 'analysisDesc'");
    view = (View) finder.findRequiredView(source, R.id.analysis, "field 'analysisLayout'");
    target.analysisLayout = view;
    // Both the text and the icon of each choice get a listener built from this injector and the
    // target. The same ids are looked up again below to fill mTexts and mIcons.
    view = (View) finder.findRequiredView(source, R.id.textA, "method 'performClick'");
    view.setOnClickListener(new ChoiceTextAClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.textB, "method 'performClick'");
    view.setOnClickListener(new ChoiceTextBClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.textC, "method 'performClick'");
    view.setOnClickListener(new ChoiceTextCClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.textD, "method 'performClick'");
    view.setOnClickListener(new ChoiceTextDClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iconA, "method 'performClick'");
    view.setOnClickListener(new ChoiceIconAClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iconB, "method 'performClick'");
    view.setOnClickListener(new ChoiceIconBClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iconC, "method 'performClick'");
    view.setOnClickListener(new ChoiceIconCClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iconD, "method 'performClick'");
    view.setOnClickListener(new ChoiceIconDClickListener(this, target));
    // The order A, B, C, D fixes each row's index. It must match mTexts and mIcons so that one
    // index names the layout, text and icon of the same choice.
    target.mLayouts = Finder.listOf(
        (View) finder.findRequiredView(source, R.id.layoutA, "field 'mLayouts'"), 
        (View) finder.findRequiredView(source, R.id.layoutB, "field 'mLayouts'"), 
        (View) finder.findRequiredView(source, R.id.layoutC, "field 'mLayouts'"), 
        (View) finder.findRequiredView(source, R.id.layoutD, "field 'mLayouts'"));
    target.mTexts = Finder.listOf(
        (LatexView) finder.findRequiredView(source, R.id.textA, "field 'mTexts'"), 
        (LatexView) finder.findRequiredView(source, R.id.textB, "field 'mTexts'"), 
        (LatexView) finder.findRequiredView(source, R.id.textC, "field 'mTexts'"), 
        (LatexView) finder.findRequiredView(source, R.id.textD, "field 'mTexts'"));
    target.mIcons = Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.iconA, "field 'mIcons'"), 
        (ImageView) finder.findRequiredView(source, R.id.iconB, "field 'mIcons'"), 
        (ImageView) finder.findRequiredView(source, R.id.iconC, "field 'mIcons'"), 
        (ImageView) finder.findRequiredView(source, R.id.iconD, "field 'mIcons'"));
  }

  /**
   * Clears every field that inject set. The click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.article = null;
    target.answerDesc = null;
    target.gistDesc = null;
    target.gistTag = null;
    target.analysisDesc = null;
    target.analysisLayout = null;
    target.mLayouts = null;
    target.mTexts = null;
    target.mIcons = null;
  }
}
