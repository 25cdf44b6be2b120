package com.dralera.android.course;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * In-memory tree of course nodes for the knowledge tree. Nodes are added with bindNode; a node's
 * children show only while it is expanded, and every ancestor too. Depths count from 0 for the
 * top-level nodes. Adapters registered with registerDataSetObserver are told of every change.
 */
public class CourseTree<T> implements TreeHelper<T> {

    private static final long serialVersionUID = 1L;

    /**
     * One node: its parent (null at the top), its children in order and whether they are shown.
     */
    private static class Node<T> implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        final T id;
        final Node<T> parent;
        final int depth;
        final List<Node<T>> children = new LinkedList<Node<T>>();
        boolean expanded;

        Node(T id, Node<T> parent, int depth) {
            this.id = id;
            this.parent = parent;
            this.depth = depth;
        }
    }

    /**
     * Holds the top-level nodes as its children; its id is null.
     */
    private final Node<T> root = new Node<T>(null, null, -1);
    private final HashMap<T, Node<T>> nodes = new HashMap<T, Node<T>>();
    private transient List<DataSetObserver> observers;
    /**
     * The visible nodes in display order, rebuilt after each change.
     */
    private transient List<T> visible;

    private Node<T> nodeOf(T id) {
        Node<T> node = nodes.get(id);
        if (node == null) {
            throw new CourseTreeException("The tree has no node " + id);
        }
        return node;
    }

    /**
     * Adds child under parent (null for the top level), right after its sibling prev, or as the
     * last child when prev is null. The new node starts collapsed.
     */
    @Override
    public void bindNode(T parent, T child, T prev) {
        if (nodes.containsKey(child)) {
            throw new CourseTreeException("The tree already has the node " + child);
        }
        Node<T> parentNode = parent == null ? root : nodeOf(parent);
        Node<T> node = new Node<T>(child, parentNode, parentNode.depth + 1);
        int position = parentNode.children.size();
        if (prev != null) {
            Node<T> prevNode = nodeOf(prev);
            position = parentNode.children.indexOf(prevNode);
            if (position == -1) {
                throw new CourseTreeException(prev + " is no child of " + parent);
            }
            position++;
        }
        parentNode.children.add(position, node);
        nodes.put(child, node);
        changed();
    }

    @Override
    public int getDepth(T node) {
        return nodeOf(node).depth;
    }

    /**
     * Parent of a node, or null for a top-level node.
     */
    @Override
    public T findParent(T node) {
        return nodeOf(node).parent.id;
    }

    /**
     * Display state of a node.
     */
    public TreeNodeInfo<T> getNode(T id) {
        Node<T> node = nodeOf(id);
        return new TreeNodeInfo<T>(id, node.depth, !node.children.isEmpty(), isVisible(node), node.expanded);
    }

    private boolean isVisible(Node<T> node) {
        for (Node<T> parent = node.parent; parent != root; parent = parent.parent) {
            if (!parent.expanded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the children of a node.
     */
    public void expand(T id) {
        nodeOf(id).expanded = true;
        changed();
    }

    /**
     * Hides the children of a node; the expanded state of the nodes below is kept.
     */
    public void collapse(T id) {
        nodeOf(id).expanded = false;
        changed();
    }

    /**
     * Collapses every node, so only the top level shows. The nodes themselves stay, so the
     * parents of a node can still be looked up after clearing.
     */
    public void clear() {
        for (Node<T> node : nodes.values()) {
            node.expanded = false;
        }
        changed();
    }

    /**
     * The nodes shown, in display order.
     */
    public List<T> getVisibleList() {
        if (visible == null) {
            visible = new ArrayList<T>();
            addVisible(root);
        }
        return visible;
    }

    private void addVisible(Node<T> parent) {
        for (Node<T> node : parent.children) {
            visible.add(node.id);
            if (node.expanded) {
                addVisible(node);
            }
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<DataSetObserver>();
        }
        observers.add(observer);
    }

    private void changed() {
        visible = null;
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
