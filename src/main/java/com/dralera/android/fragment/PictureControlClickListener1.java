/*
 * Butter Knife click binding for one of the picture controls. Debounced taps pass the tapped view
 * to the fragment's controlPicture. That view is the only argument that differs between the three
 * bindings sharing this method.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureControlClickListener1 extends DebouncingOnClickListener{
    final AnswerExperienceFragment$$ViewInjector injector;
    final AnswerExperienceFragment fragment;

    PictureControlClickListener1(AnswerExperienceFragment$$ViewInjector injector, AnswerExperienceFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.controlPicture(view);
    }
}
