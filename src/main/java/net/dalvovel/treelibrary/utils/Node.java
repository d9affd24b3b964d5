/*
 * Represents one tree node: an id and parent id, a name, the wrapped object, two icon ids, a
 * parent link and a mutable child list. Lombok @Data generates the accessors that are not written
 * by hand. The level is worked out by walking the parent links. Collapsing a node recursively
 * collapses all its descendants, while expanding changes only this node. The root and leaf checks
 * read the parent link and whether the child list is empty.
 */
package net.dalvovel.treelibrary.utils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Node<T> {
    //    这里id   pId  label对应实体中有TreeNodeLabel注解的属性 以及有 TreeNodePid注解 和 TreeNodeId注解的属性  id和pId都是以int类型的值进行比较
    private int id;
    private int pId;
    private String name;


    //    实体javabean
    private T obj;
    /**
     * 节点所在层
     */
    private int level;

    /**
     * 节点是否展开
     */
    private boolean isExpend = false;

    /**
     * 节点前图标 对应的ID
     */
    private int icon;

    /**
     * 节点前图标 对应的ID  右边所展示的图标
     */
    private Integer icon_type;

    /**
     * 父节点
     */
    private Node parent;
    /**
     * 子节点集合
     */
    private List<Node> children = new ArrayList<Node>();

    public Node(int id, int pId, String name, T obj) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.obj = obj;
    }



    /**
     * 此方法用于获取当前节点所在层
     * 此时要判断当前节点是否有父节点，有就将父节点所在层+1，没有，说明为根节点
     */
    public int getLevel() {
        // Example: a node whose parent's parent is a root walks two links and returns 2. The
        // stored level field plays no part in the result.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 当用户点击 打开/收缩 时设置isExpend
     * 收起时利用递归将子节点全部收起
     */
    public void setExpend(boolean expend) {
        isExpend = expend;
        if (!isExpend) {
            for (Node node : children) {
                // Only collapsing cascades; setExpend(true) leaves every child's state as it was.
                node.setExpend(false);
            }
        }
    }

    /**
     * 本节点是否为根节点
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 父节点是否为展开状态，没有父节点时返回false
     */
    public boolean isParentExpend() {

        if (parent == null)
            return false;
        return parent.isExpend();
    }

    /**
     * 本节点是否为叶子节点
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }

}
