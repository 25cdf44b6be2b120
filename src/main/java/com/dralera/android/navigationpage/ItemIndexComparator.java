/*
 * Orders PageItem objects by ascending position by subtracting positions; any other object fails
 * the cast with ClassCastException.
 */
package com.dralera.android.navigationpage;

import java.util.Comparator;

final class ItemIndexComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByIndex((PageItem) lhs, (PageItem) rhs);

    }

    public int compareByIndex(PageItem lhs, PageItem rhs) {
        return lhs.position - rhs.position;
    }

}
