package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import unnamed.Logger;

class WebPagerAdapter extends android.support.v4.app.aq {
    final ExerciseActivity activity;

    public WebPagerAdapter(ExerciseActivity activity, android.support.v4.app.ac fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int index) {
        Logger.logInfo("position:" + index);
        return activity.fragments.get(index);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}
