/*
 * Binds one community row's views to its holder's fields and clears them again. Every lookup is
 * optional, so an id missing from the row layout leaves its field null instead of failing. Eight
 * views are cast to their field types, while layout_content is stored as a plain View.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder$$ViewInjector<T extends com.dralera.android.fragment.CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.qHead, null);
    // castView's description names the field if the found view is not of the field's type.
    target.qHead = finder.castView(view, R.id.qHead, "field 'qHead'");
    view = finder.findOptionalView(source, R.id.qName, null);
    target.qName = finder.castView(view, R.id.qName, "field 'qName'");
    view = finder.findOptionalView(source, R.id.qTime, null);
    target.qTime = finder.castView(view, R.id.qTime, "field 'qTime'");
    view = finder.findOptionalView(source, R.id.qTitle, null);
    target.qTitle = finder.castView(view, R.id.qTitle, "field 'qTitle'");
    view = finder.findOptionalView(source, R.id.qContent, null);
    target.qContent = finder.castView(view, R.id.qContent, "field 'qContent'");
    view = finder.findOptionalView(source, R.id.qTag, null);
    target.qTag = finder.castView(view, R.id.qTag, "field 'qTag'");
    view = finder.findOptionalView(source, R.id.qImage, null);
    target.qImage = finder.castView(view, R.id.qImage, "field 'qImage'");
    view = finder.findOptionalView(source, R.id.qReply, null);
    target.qReply = finder.castView(view, R.id.qReply, "field 'qReply'");
    view = finder.findOptionalView(source, R.id.layout_content, null);
    // No cast is needed because the field is declared as View.
    target.layout_content = view;
  }

  @Override public void reset(T target) {
    // Nulls all nine fields, the same set that inject fills.
    target.qHead = null;
    target.qName = null;
    target.qTime = null;
    target.qTitle = null;
    target.qContent = null;
    target.qTag = null;
    target.qImage = null;
    target.qReply = null;
    target.layout_content = null;
  }
}
