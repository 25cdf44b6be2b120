/*
 * Connects the loading fragment's bundle callback to the exercise screen. It ignores the incoming
 * bundle, posts a HideLoadingRunnable through the activity, and returns null.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import unnamed.BundleTransform;

import com.dralera.android.fragment.LoadingFragment;

class LoadingCallback implements BundleTransform {
    final ExerciseActivity activity;
    final LoadingFragment fragment;

    LoadingCallback(ExerciseActivity activity, LoadingFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public Bundle transform(Bundle src) {
        // Hiding is posted, not done here; HideLoadingRunnable reads this object's activity and
        // fragment.
        activity.postRunnable(new HideLoadingRunnable(this));
        return null;
    }
}
