/*
 * Runnable that sets the pager's scroll state to 0 and then completes its scroll.
 */
package com.dralera.android.navigationpage;

class ScrollSettleTask implements Runnable {
    final VerticalViewPager pager;

    ScrollSettleTask(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.completeScroll();

    }
}
