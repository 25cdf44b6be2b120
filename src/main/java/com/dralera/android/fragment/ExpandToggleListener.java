/*
 * Turns the expand callback into a toggle for CourseListFragment's expandable layout: onExpand
 * collapses the layout if it is open and expands it otherwise, while onCollapse does nothing.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.ExpandableLayoutCallback;

class ExpandToggleListener implements ExpandableLayoutCallback {

    final CourseListFragment fragment;

    ExpandToggleListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpand() {
        if (fragment.mExpandableLayout.isExpanded()) {
            fragment.mExpandableLayout.collapse();
        } else {
            fragment.mExpandableLayout.expand();
        }
    }

    @Override
    public void onCollapse() {

    }
}
