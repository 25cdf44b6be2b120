package com.dralera.android.pull2refresh;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Load-more footer of PullToRefreshBase. It is a LoadingLayout driven through the same hint calls
 * as the pull-down header.
 */
@SuppressLint("ViewConstructor")
public class FooterLayout extends LoadingLayout {

    public FooterLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context, mode, releaseLabel, pullLabel, refreshingLabel);
    }

    public void showPullHint() {
        releaseToPull();
    }

    public void showReleaseHint() {
        pullToRelease();
    }

    public void showRefreshing() {
        refreshing();
    }

    public void resetIdle() {
        reset();
    }
}
