/*
 * Immutable snapshot of one tree node: its id, its nesting level, and whether it has children, is
 * visible and is expanded. All fields are set once in the constructor and can only be read
 * afterwards.
 */
package com.dralera.android.course;

public class TreeNodeInfo<T> {

    private final T id;
    private final int level;
    private final boolean withChildren;
    private final boolean visible;
    private final boolean expanded;

    public TreeNodeInfo(T id, int level, boolean withChildren, boolean visible, boolean expanded) {
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.visible = visible;
        this.expanded = expanded;
    }

    public T getId() {
        return id;
    }

    public boolean isWithChildren() {
        return withChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Includes visible, which has no getter, so this is the only place its value shows up.
     */
    @Override public String toString() {
        return "TreeNodeInfo [id=" + id + ", level=" + level + ", withChildren=" + withChildren
                + ", visible=" + visible + ", expanded=" + expanded + "]";
    }

}
