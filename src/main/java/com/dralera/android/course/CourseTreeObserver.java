/*
 * When registered with a CourseTree, onChanged runs after each bindNode, expand, collapse or
 * clear, so the adapter redraws its rows from the new visible list.
 */
package com.dralera.android.course;

import android.database.DataSetObserver;

/**
 * Refreshes the adapter whenever its tree changes.
 */
class CourseTreeObserver extends DataSetObserver {
    final CourseAdapter<?> adapter;

    CourseTreeObserver(CourseAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }
}
