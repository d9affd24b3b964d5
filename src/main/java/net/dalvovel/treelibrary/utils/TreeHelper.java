package net.dalvovel.treelibrary.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.treelibrary.R;
import net.dalvovel.treelibrary.utils.annotation.TreeNodeId;
import net.dalvovel.treelibrary.utils.annotation.TreeNodeLabel;
import net.dalvovel.treelibrary.utils.annotation.TreeNodePid;

/**
 * Builds tree nodes from beans whose id, pId and label fields are annotated, links each node to
 * the node whose id is its pId (no such node: a root), and flattens the tree depth first.
 */
public class TreeHelper {

    /**
     * Nodes in display order, each parent followed by its subtree; nodes at a level up to
     * defaultExpandLevel (roots are level 1) start expanded.
     *
     * @throws NoSuchFieldException for a bean without a @TreeNodeId field
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException, NoSuchFieldException {
        // One bean without a @TreeNodeId field throws, so no nodes are returned for any of the
        // beans.
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            nodes.add(convert(t));
        }
        for (Node n : nodes) {
            for (Node m : nodes) {
                // The first node in list order with a matching id becomes the parent, so with
                // duplicate ids the later ones never get children. n != m keeps a node whose pId
                // equals its own id from being its own parent.
                if (n != m && n.getPId() == m.getId()) {
                    m.getChildren().add(n);
                    n.setParent(m);
                    break;
                }
            }
        }
        List<Node> result = new ArrayList<>();
        // Roots come out in input order. Nodes whose parents form a cycle have no root above them
        // and are left out.
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /** Roots, and nodes whose parent is expanded. */
    public static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpend()) {
                // -1 means no icon, for a leaf. Otherwise an expanded node shows arrow_down and a
                // collapsed one arrow_up.
                node.setIcon(node.isLeaf() ? -1 : node.isExpend() ? R.drawable.arrow_down : R.drawable.arrow_up);
                result.add(node);
            }
        }
        return result;
    }

    /**
     * getDeclaredFields sees only the bean's own class, so annotated fields in a superclass are
     * ignored.
     */
    private static <T> Node<T> convert(T t) throws IllegalAccessException, NoSuchFieldException {
        Integer id = null;
        // Without a @TreePid field, pId stays 0, and the node becomes a child of any node with id
        // 0.
        int pId = 0;
        String label = null;
        for (Field f : t.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.getAnnotation(TreeNodeId.class) != null) {
                // A null id value throws NullPointerException, and a value that is not a Number
                // throws ClassCastException.
                id = ((Number) f.get(t)).intValue();
            } else if (f.getAnnotation(TreeNodePid.class) != null) {
                pId = ((Number) f.get(t)).intValue();
            } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                // A null label becomes the text "null".
                label = String.valueOf(f.get(t));
            }
        }
        if (id == null) {
            throw new NoSuchFieldException("no @TreeNodeId field in " + t.getClass().getName());
        }
        return new Node<>(id, pId, label, t);
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int level) {
        result.add(node);
        // Example: with defaultExpandLevel 2, roots (level 1) and their children start expanded.
        // With 0, nothing does.
        if (defaultExpandLevel >= level) {
            node.setExpend(true);
        }
        for (Object child : node.getChildren()) {
            addNode(result, (Node) child, defaultExpandLevel, level + 1);
        }
    }
}
