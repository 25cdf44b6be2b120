/*
 * Plain holder for a pager item with its position, selection state and offsets.
 */
package com.dralera.android.navigationpage;

class PageItem {
    Object item;
    int position;
    boolean selected;
    float offset;
    float extraOffset;
}
