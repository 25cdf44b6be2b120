/*
 * Binds the task tip screen's five text views to the activity's fields and attaches click
 * listeners to its start and ignore buttons, each built from this injector and the target.
 * findRequiredView fails with the description when an id is missing. reset clears just the text
 * view fields and leaves the listeners on the buttons.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class TaskTipActivity$$ViewInjector<T extends TaskTipActivity> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.task_ref_tv, "field 'task_ref_tv'");
        target.task_ref_tv = finder.castView(view, R.id.task_ref_tv, "field 'task_ref_tv'");
        // The field task_alerttime is filled from the view whose id is task_alerttime_tv, so the
        // two names differ here.
        view = finder.findRequiredView(source, R.id.task_alerttime_tv, "field 'task_alerttime'");
        target.task_alerttime = finder.castView(view, R.id.task_alerttime_tv, "field 'task_alerttime'");
        view = finder.findRequiredView(source, R.id.task_count, "field 'task_count'");
        target.task_count = finder.castView(view, R.id.task_count, "field 'task_count'");
        view = finder.findRequiredView(source, R.id.tips_tv1, "field 'tips_tv1'");
        target.tips_tv1 = finder.castView(view, R.id.tips_tv1, "field 'tips_tv1'");
        view = finder.findRequiredView(source, R.id.tips_tv2, "field 'tips_tv2'");
        target.tips_tv2 = finder.castView(view, R.id.tips_tv2, "field 'tips_tv2'");
        view = finder.findRequiredView(source, R.id.task_start_btn, "method 'setOnClickTaskStart'");
        view.setOnClickListener(new TaskTipStartClickListener(this, target));
        view = finder.findRequiredView(source, R.id.task_ignore_btn, "method 'setOnClickTaskCancle'");
        view.setOnClickListener(new TaskTipCancelClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.task_ref_tv = null;
        target.task_alerttime = null;
        target.task_count = null;
        target.tips_tv1 = null;
        target.tips_tv2 = null;
    }
}
