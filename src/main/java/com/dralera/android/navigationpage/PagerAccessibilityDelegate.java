/*
 * Reports a VerticalViewPager to accessibility services as a ViewPager. It marks the pager
 * scrollable only when there is more than one page, fills the item count and current index into
 * scroll events, offers forward and backward scroll actions as canScroll allows, and performs them
 * by moving one item. It reads the pager's adapter and currentItem fields directly.
 */
package com.dralera.android.navigationpage;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Reporting the ViewPager class name lets services treat this view as a standard pager.
        event.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(hasMultiplePages());
        // 4096 is the "view scrolled" event type
        if (event.getEventType() == 4096 && pager.adapter != null) {
            record.setItemCount(pager.adapter.getCount());
            // From and to index are both the current item, describing a single visible page.
            record.setFromIndex(pager.currentItem);
            record.setToIndex(pager.currentItem);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // 4096 scrolls forward, 8192 scrolls backward
        if (pager.canScroll(1)) {
            info.addAction(4096);
        }
        if (pager.canScroll(-1)) {
            info.addAction(8192);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions the base delegate handles come first; only unhandled ones reach the scroll
        // cases.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            case 4096:
                if (!pager.canScroll(1)) {
                    return false;
                }
                // Moves exactly one item, e.g. from 2 to 3; the false returns above report that
                // the action was not performed.
                pager.setCurrentItem(pager.currentItem + 1);
                return true;
            case 8192:
                if (!pager.canScroll(-1)) {
                    return false;
                }
                pager.setCurrentItem(pager.currentItem - 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * True only when an adapter is set and its getCount() is above 1; with a null adapter the pager
     * counts as not scrollable.
     */
    private boolean hasMultiplePages() {
        return pager.adapter != null && pager.adapter.getCount() > 1;
    }
}
