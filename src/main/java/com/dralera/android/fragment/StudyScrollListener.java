/*
 * Toggles the fragment's mExpandableLayout as the study list scrolls. It hides the layout while
 * the first item is at the top and shows it once the list has moved past that item.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StudyScrollListener extends RecyclerView.OnScrollListener {
    private final StudyFragment fragment;

    StudyScrollListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        // When row 1 has view type 5, the layout is shown only after that row's top has scrolled
        // above the list edge; while its top is at or below 0, visibility stays unchanged.
        if (firstVisibleItemPosition == 1 &&
                fragment.studyAdapter.getItemViewType(1) == 5) {
            View firstVisiblePori = fragment.layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstVisiblePori != null) {
                if (firstVisiblePori.getTop() < 0) {
                    if (fragment.mExpandableLayout != null) {
                        fragment.mExpandableLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (firstVisibleItemPosition < 1) {
            fragment.mExpandableLayout.setVisibility(View.INVISIBLE);
        } else {
            fragment.mExpandableLayout.setVisibility(View.VISIBLE);
        }
    }
}
