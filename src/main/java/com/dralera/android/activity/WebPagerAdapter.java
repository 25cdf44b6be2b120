/*
 * Supplies the exercise pager's pages straight from activity.fragments, by index and by the list's
 * size.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import unnamed.Logger;

class WebPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ExerciseActivity activity;

    public WebPagerAdapter(ExerciseActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        Logger.logInfo("position:" + index);
        // Returns the fragment held in the list rather than a new one, so the list must contain a
        // fragment for each index up to getCount() - 1.
        return activity.fragments.get(index);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
