/*
 * Binds the ask-history row's views into a ViewHolder4AskHistory by id and releases them on reset.
 * The lookups are optional, so an id missing from the inflated layout gives a null field instead
 * of an error. castView gives each found view its field's type.
 */
package com.dralera.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Butter knife inject file
 * 
 */
public class ViewHolder4AskHistory$$ViewInjector<T extends ViewHolder4AskHistory>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.qTag, null);
		target.qTag = finder.castView(view, R.id.qTag, "field 'qTag'");
		view = finder.findOptionalView(source, R.id.qTime, null);
		target.qTime = finder.castView(view, R.id.qTime, "field 'qTime'");
		view = finder.findOptionalView(source, R.id.qContent, null);
		target.qContent = finder.castView(view, R.id.qContent,
				"field 'qContent'");
		view = finder.findOptionalView(source, R.id.qReply, null);
		target.qReply = finder.castView(view, R.id.qReply, "field 'qReply'");
		view = finder.findOptionalView(source, R.id.tv_title, null);
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");		
	}

	@Override
	public void reset(T target) {
		target.qTag = null;
		target.qTime = null;
		target.qContent = null;
		target.qReply = null;
		target.tv_title = null;
	}
}
