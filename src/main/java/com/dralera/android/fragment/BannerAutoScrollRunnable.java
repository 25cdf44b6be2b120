/*
 * Scrolls the fragment's banner pager forward one page, then reposts itself on the fragment's
 * handler with a 5000 ms delay, so it repeats while it stays posted.
 */
package com.dralera.android.fragment;

import unnamed.Logger;

class BannerAutoScrollRunnable implements Runnable {
    private final StudyFragment fragment;

    BannerAutoScrollRunnable(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.logDebug();
        if (fragment.bannerPager != null) {
            int pos = fragment.bannerPager.getCurrentItem();
            fragment.bannerPager.setCurrentItem(pos + 1);
        }
        // Drops any pending autoScrollTask before reposting, so that task does not also fire.
        fragment.handler.removeCallbacks(fragment.autoScrollTask);
        fragment.handler.postDelayed(this, 5000);
    }
}
