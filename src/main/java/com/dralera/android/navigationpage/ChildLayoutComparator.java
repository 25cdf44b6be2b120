/*
 * Orders a pager's child views for layout by their ViewPagerLayoutParams; every child must carry
 * that type, or the casts throw ClassCastException.
 */
package com.dralera.android.navigationpage;

import android.view.View;

import java.util.Comparator;

class ChildLayoutComparator implements Comparator<View> {

    // Non-decor views come before decor views; otherwise ordered by index.
    public int compareViews(View a, View b) {
        ViewPagerLayoutParams lpa = (ViewPagerLayoutParams) a.getLayoutParams();
        ViewPagerLayoutParams lpb = (ViewPagerLayoutParams) b.getLayoutParams();
        if (lpa.isDecor != lpb.isDecor) {
            return lpa.isDecor ? 1 : -1;
        } else {
            // With equal decor flags the childIndex difference decides: indices 2 and 5 give -3,
            // so index 2 sorts first.
            return lpa.childIndex - lpb.childIndex;
        }
    }

    @Override
    public int compare(View o1, View o2) {
        return compareViews(o1, o2);
    }
}
