/*
 * Serves the exercise pages from OffLineExerciseActivity's fragments list. The page count is the
 * list size, and each requested position returns the stored fragment at that index, so the list
 * must hold a fragment for every position in range.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import unnamed.Logger;

/**
 * 练习页面化
 */
class OffLineExercisePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final OffLineExerciseActivity activity;

    public OffLineExercisePagerAdapter(OffLineExerciseActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Logger.logInfo("position:" + position);
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
