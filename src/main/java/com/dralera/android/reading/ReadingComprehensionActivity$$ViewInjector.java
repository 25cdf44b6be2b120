/*
 * Binds the reading activity's views after setContentView: six views go into fields (title,
 * submit, more button, loading view, talk content text and drawer layout), and five views get
 * click listeners that hold the activity. reset nulls the six fields but leaves the listeners in
 * place. Each lookup is required, so a missing id stops injection with the quoted description.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class ReadingComprehensionActivity$$ViewInjector<T extends ReadingComprehensionActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // Submit and the more button are both stored and given a listener; logo, next and goback
        // only get listeners.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new SubmitClickListener(this,target));
        view = finder.findRequiredView(source, R.id.action_more, "field 'action_more' and method 'showMore'");
        target.action_more = finder.castView(view, R.id.action_more, "field 'action_more'");
        view.setOnClickListener(new MoreClickListener(this,target));
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        // The loading view is kept as a plain View, so no cast is needed.
        target.mLoading = view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'talkContent'");
        target.talkContent = finder.castView(view, R.id.tv_content, "field 'talkContent'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.logo, "method 'logoBack'");
        view.setOnClickListener(new LogoBackClickListener(this,target));
        view = finder.findRequiredView(source, R.id.next, "method 'next'");
        view.setOnClickListener(new NextClickListener(this,target));
        view = finder.findRequiredView(source, R.id.goback, "method 'goMain'");
        view.setOnClickListener(new MainClickListener(this,target));
    }

    @Override public void reset(T target) {
        target.title = null;
        target.submit = null;
        target.action_more = null;
        target.mLoading = null;
        target.talkContent = null;
        target.mDrawerLayout = null;
    }
}
