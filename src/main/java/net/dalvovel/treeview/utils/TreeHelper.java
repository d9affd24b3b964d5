/*
 * Turns annotated beans into a flat list of Nodes in tree order and picks which to show.
 * getSortedNodes reads each bean's fields, links nodes by id, and walks each root's subtree depth
 * first while expanding the upper levels; filterVisibleNodes then keeps roots and children of
 * expanded nodes and sets the arrow of each kept node. Both work on the same Node objects, so
 * expansion set by one is read by the other.
 */
package net.dalvovel.treeview.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.treeview.R;
import net.dalvovel.treeview.utils.annotation.TreeNodeFromId;
import net.dalvovel.treeview.utils.annotation.TreeNodeFromName;
import net.dalvovel.treeview.utils.annotation.TreeNodeId;
import net.dalvovel.treeview.utils.annotation.TreeNodeLabel;
import net.dalvovel.treeview.utils.annotation.TreeNodePid;
import net.dalvovel.treeview.utils.annotation.TreeNodeStatus;
import net.dalvovel.treeview.utils.annotation.TreeNodeTimestamp;

/**
 * Builds tree nodes from beans with annotated fields, links each to the node whose id is its pId
 * (a pId that matches no node makes a root), and flattens the tree depth first.
 */
public class TreeHelper {

    /**
     * Nodes in display order: each parent followed by its subtree. Nodes above
     * defaultExpandLevel (roots are level 1) start expanded; expandAll opens every one.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel, boolean expandAll) throws IllegalAccessException {
        List<Node> result = new ArrayList<>();
        for (Node root : getRootNodes(convertData2Node(datas))) {
            // Integer.MAX_VALUE is never below a level, so expandAll opens every node; otherwise
            // e.g. 1 opens only roots and 0 opens none.
            addNode(result, root, expandAll ? Integer.MAX_VALUE : defaultExpandLevel, 1);
        }
        return result;
    }

    /** Roots, and nodes whose parent is expanded. */
    public static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            // Checks only the direct parent's flag, which setExpend(false) clears through the
            // whole subtree.
            if (node.isRoot() || node.isParentExpend()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<Node> convertData2Node(List<T> datas) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            int id = -1, pId = -1, status = 0;
            long timestamp = 0;
            Integer fromId = null;
            String label = null, fromName = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                // Reads every declared field of the bean's own class, annotated or not; inherited
                // fields are not seen.
                Object v = f.get(t);
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    // A null id or pId value throws NullPointerException here, while null status,
                    // timestamp and fromId fall back to 0, 0 and null.
                    id = ((Number) v).intValue();
                } else if (f.getAnnotation(TreeNodePid.class) != null) {
                    pId = ((Number) v).intValue();
                } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    label = (String) v;
                } else if (f.getAnnotation(TreeNodeStatus.class) != null) {
                    status = v == null ? 0 : ((Number) v).intValue();
                } else if (f.getAnnotation(TreeNodeTimestamp.class) != null) {
                    timestamp = v == null ? 0 : ((Number) v).longValue();
                } else if (f.getAnnotation(TreeNodeFromId.class) != null) {
                    fromId = v == null ? null : ((Number) v).intValue();
                } else if (f.getAnnotation(TreeNodeFromName.class) != null) {
                    fromName = (String) v;
                }
            }
            nodes.add(new Node(id, pId, label, status, timestamp, fromId, fromName));
        }
        for (Node n : nodes) {
            for (Node m : nodes) {
                // Takes the first match in list order and stops, so with duplicate ids a node gets
                // one parent; n != m keeps a node from linking to itself, e.g. id 5 with pId 5
                // stays a root unless another node has id 5.
                if (n != m && n.getpId() == m.getId()) {
                    m.getChildren().add(n);
                    n.setParent(m);
                    break;
                }
            }
        }
        return nodes;
    }

    private static List<Node> getRootNodes(List<Node> nodes) {
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        return roots;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int level) {
        result.add(node);
        // Roots are level 1; a node is expanded when its level is at most defaultExpandLevel, and
        // never collapsed here.
        if (defaultExpandLevel >= level) {
            node.setExpend(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    /**
     * Called only for nodes about to be shown, so hidden nodes keep whatever icon they last had.
     */
    private static void setNodeIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpend() ? R.drawable.arrow_down : R.drawable.arrow_up);
        }
    }
}
