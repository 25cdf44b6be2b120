/*
 * Binds EditActivity's view fields to their layout views by id and attaches its two click
 * listeners, then clears those fields on reset. inject finds each id through the Finder with
 * findRequiredView, casts the view to the field's type and stores it on the target; the quoted
 * text describes the binding in the error raised when a view is absent. reset nulls the same ten
 * fields that inject sets and leaves the listeners on the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class EditActivity$$ViewInjector<T extends EditActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.title_edit, "field 'title_edit'");
    target.title_edit = finder.castView(view, R.id.title_edit, "field 'title_edit'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'content_edit'");
    target.content_edit = finder.castView(view, R.id.content_edit, "field 'content_edit'");
    // This view serves both a field and the imageChooser method, so the description names both,
    // and the same view reference then receives the listener.
    view = finder.findRequiredView(source, R.id.card_image, "field 'card_image' and method 'imageChooser'");
    target.card_image = finder.castView(view, R.id.card_image, "field 'card_image'");
    view.setOnClickListener(new EditImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_seleced_tag, "field 'll_seleced_tag'");
    target.ll_seleced_tag = finder.castView(view, R.id.ll_seleced_tag, "field 'll_seleced_tag'");
    view = finder.findRequiredView(source, R.id.tv_seleced_tag, "field 'tv_seleced_tag'");
    target.tv_seleced_tag = finder.castView(view, R.id.tv_seleced_tag, "field 'tv_seleced_tag'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    // content_layout is declared as a plain View, so it is stored without a cast.
    target.content_layout = view;
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    // submit is looked up only to attach its listener; no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new EditSubmitClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
    target.count = null;
    target.title_edit = null;
    target.content_edit = null;
    target.card_image = null;
    target.ll_seleced_tag = null;
    target.tv_seleced_tag = null;
    target.loading = null;
    target.content_layout = null;
    target.rv_tags = null;
  }
}
