/*
 * Serializable contract that reports a node's depth and parent, and links a child under a parent
 * given a prev node.
 */
package com.dralera.android.course;

import java.io.Serializable;

public interface TreeHelper<T> extends Serializable {

    int getDepth(T node);

    T findParent(T node);

    void bindNode(T parent, T child, T prev);
}
