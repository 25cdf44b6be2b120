/*
 * Setting a CourseAdapter stores it as itemClickHandler and installs a TreeItemClickListener built
 * on this view; any other adapter is only handed to ListView.
 */
package com.dralera.android.course;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView of a course tree. Given a CourseAdapter, it passes taps on rows to the adapter's
 * handleItemClick.
 */
public class TreeViewList extends ListView {

    CourseAdapter<?> itemClickHandler;

    public TreeViewList(Context context) {
        super(context);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeViewList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // For an adapter that is no CourseAdapter, itemClickHandler and the item click listener
        // keep whatever an earlier call set.
        if (adapter instanceof CourseAdapter) {
            itemClickHandler = (CourseAdapter<?>) adapter;
            setOnItemClickListener(new TreeItemClickListener(this));
        }
    }
}
