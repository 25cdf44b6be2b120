package com.dralera.android.course;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter over the visible nodes of a CourseTree. Subclasses build and refresh the row views;
 * this class indents each row by its depth, tags it with its node and marks the selected and the
 * opened row. A tap on a row (see TreeViewList) expands or collapses its node.
 */
public abstract class CourseAdapter<T> extends BaseAdapter {

    private final Activity activity;
    private final CourseTree<T> tree;
    /**
     * Nodes at this depth or deeper are not expanded or collapsed by a tap.
     */
    private final int maxLevel;
    private final int indentWidth;

    public CourseAdapter(Activity activity, CourseTree<T> tree, int maxLevel) {
        this.activity = activity;
        this.tree = tree;
        this.maxLevel = maxLevel;
        // 20dp per level, e.g. 40px at density 2.0.
        this.indentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        tree.registerDataSetObserver(new CourseTreeObserver(this));
    }

    public Activity getActivity() {
        return activity;
    }

    public CourseTree<T> getTree() {
        return tree;
    }

    /**
     * Node shown at a position.
     */
    public T getCourse(int position) {
        return tree.getVisibleList().get(position);
    }

    @Override
    public int getCount() {
        return tree.getVisibleList().size();
    }

    /**
     * A new row view for a node.
     */
    public abstract View createView(TreeNodeInfo<T> nodeInfo);

    /**
     * Fills a recycled row view for a node and returns the view to show.
     */
    public abstract View updateView(View view, TreeNodeInfo<T> nodeInfo);

    public boolean isSelectedAt(int position) {
        return false;
    }

    public boolean isOpenedAt(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T id = getCourse(position);
        TreeNodeInfo<T> nodeInfo = tree.getNode(id);
        View view = convertView == null ? createView(nodeInfo) : updateView(convertView, nodeInfo);
        // TreeViewList hands this tag to handleItemClick.
        view.setTag(id);
        view.setPadding(indentWidth * nodeInfo.getLevel(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setSelected(isSelectedAt(position));
        view.setActivated(isOpenedAt(position));
        return view;
    }

    /**
     * Called by TreeViewList for a tapped row with the row's node.
     */
    public void handleItemClick(View view, Object id) {
        bindView(view, id);
    }

    /**
     * Expands a collapsed node or collapses an expanded one, if it has children and lies above
     * maxLevel.
     */
    @SuppressWarnings("unchecked")
    public void bindView(View view, Object id) {
        T node = (T) id;
        TreeNodeInfo<T> nodeInfo = tree.getNode(node);
        if (nodeInfo.isWithChildren() && nodeInfo.getLevel() < maxLevel) {
            if (nodeInfo.isExpanded()) {
                tree.collapse(node);
            } else {
                tree.expand(node);
            }
        }
    }
}
