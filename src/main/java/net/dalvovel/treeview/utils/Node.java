/*
 * Holds one tree row and its links: TreeHelper fills parent and children from matching ids and
 * then reads them for level, visibility and icon. Expansion is per-node state, except that
 * collapsing spreads down the subtree, so reopening a parent shows its children closed.
 */
package net.dalvovel.treeview.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree row: id and pId link it to its parent; status, timestamp and the source (fromId,
 * fromName) come from the bean's annotated fields.
 */
public class Node {
    private int id;
    private int pId;
    private String name;
    private int status;
    private long timestamp;
    private Integer fromId;
    private String fromName;
    private boolean isExpend = false;
    /** Expand icon, -1 for none. */
    private int icon = -1;
    private Node parent;
    /**
     * Filled in the order the nodes were built; addNode walks it in that order, so it is also the
     * display order of siblings.
     */
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name, int status, long timestamp, Integer fromId, String fromName) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.status = status;
        this.timestamp = timestamp;
        this.fromId = fromId;
        this.fromName = fromName;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Integer getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** Depth below the roots, 0 for a root. */
    public int getLevel() {
        // Walks the parent chain on each call, so the cost grows with depth; e.g. a root gives 0,
        // its child 1, a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpend() {
        return isExpend;
    }

    /** Collapsing also collapses every descendant. */
    public void setExpend(boolean expend) {
        // Expanding changes only this node; collapsing recurses so no descendant stays open to
        // reappear when an ancestor is reopened.
        isExpend = expend;
        if (!expend) {
            for (Node child : children) {
                child.setExpend(false);
            }
        }
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpend() {
        // False for a root, which has no parent; filterVisibleNodes tests isRoot separately for
        // that case.
        return parent != null && parent.isExpend();
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    @Override
    public String toString() {
        return "Node{id=" + id + ", pId=" + pId + ", name='" + name + "', status=" + status
                + ", timestamp=" + timestamp + ", fromId=" + fromId + ", fromName='" + fromName + "'}";
    }
}
