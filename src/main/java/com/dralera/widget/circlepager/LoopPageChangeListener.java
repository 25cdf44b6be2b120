package com.dralera.widget.circlepager;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager;

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;

    public LoopPageChangeListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Index 1 is the page that toRealPosition maps to item 0.
        this.viewPager.setCurrentItem(1, false);
    }

    public void setDelegate(ViewPager.OnPageChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageSelected(int position) {
        scheduleRecenter(position);
        notifyPageSelected(position);
    }

    private void scheduleRecenter(int position) {
        // The check is deferred 300 ms and uses the position captured now; it is skipped if another
        // page is selected meanwhile.
        this.viewPager.postDelayed(new RecenterTask(this, position), 300);
    }

    final void recenterIfNeeded(int position) {
        // Index of the last page. For example, with 3 items getCount() is 5, so count is 4: page 0 jumps
        // to 3 and page 4 jumps to 1. The pager must have an adapter by the time this runs.
        int count = viewPager.getAdapter().getCount() - 1;
        if (viewPager.getCurrentItem() != position) {
            return;
        }
        if (position == 0) {
            viewPager.setCurrentItem(count - 1, false);
        } else if (position == count) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void notifyPageSelected(int position) {
        if (delegate != null) {
            delegate.onPageSelected(toRealPosition(position));
        }
    }

    private int toRealPosition(int position) {
        int realCount = viewPager.getAdapter().getCount() - 2;
        int last = position - 1;
        // Subtracts the leading extra page. For example, 1 becomes 0 and 3 becomes 2. Page 0 gives
        // the last item and the trailing extra page gives 0.
        return last < 0 ? realCount - 1 : (last >= realCount ? 0 : last);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        notifyScrollState(state);
    }

    private void notifyScrollState(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        notifyScrolled(position, positionOffset, positionOffsetPixels);
    }

    private void notifyScrolled(int position, float offset, int offsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(toRealPosition(position), offset, offsetPixels);
        }
    }
}
