package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the gradient view and the back, rate and licence rows. The rows live in the layout of the
 * hosted AboutFragment, which is inflated with the activity's layout.
 */
public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Kept as a plain View with no cast; only its size, tag and background are used.
        view = finder.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
        target.gradientView = view;
        view = finder.findRequiredView(source, R.id.img_back, "method 'back'");
        view.setOnClickListener(new AboutBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.score, "method 'score'");
        view.setOnClickListener(new AboutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.licence, "method 'licence'");
        view.setOnClickListener(new LicenceClickListener(this, target));
    }

    /**
     * Clears the field only. The click listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.gradientView = null;
    }
}
