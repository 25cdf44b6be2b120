/*
 * Binds a community-notification row's views into ViewHolder4CommunityHistory and clears them
 * again on reset. Lookups are optional, so an id that is absent leaves its field null.
 */
package com.dralera.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/** 
* Butter knife inject file
* 
*/
public class ViewHolder4CommunityHistory$$ViewInjector<T extends ViewHolder4CommunityHistory> implements ButterKnife.Injector<T> {
		@Override
		public void inject(ButterKnife.Finder finder, T target, Object source) {
			View view;
			// CommunityHistoryAdapter uses every one of these fields without null checks, so
			// item_community_message must contain each id.
			view = finder.findOptionalView(source, R.id.pointflag, null);
			// pointFlag is declared as a plain View, so it needs no cast.
			target.pointFlag = view;
			view = finder.findOptionalView(source, R.id.qHead, null);
			target.qHead = finder.castView(view, R.id.qHead, "field 'qHead'");
			view = finder.findOptionalView(source, R.id.qName, null);
			target.qName = finder.castView(view, R.id.qName, "field 'qName'");
			view = finder.findOptionalView(source, R.id.qTime, null);
			target.qTime = finder.castView(view, R.id.qTime, "field 'qTime'");
			view = finder.findOptionalView(source, R.id.qContent, null);
			target.qContent = finder.castView(view, R.id.qContent, "field 'qContent'");
		}

		@Override
		public void reset(T target) {
			target.pointFlag = null;
			target.qHead = null;
			target.qName = null;
			target.qTime = null;
			target.qContent = null;
		}
	}
