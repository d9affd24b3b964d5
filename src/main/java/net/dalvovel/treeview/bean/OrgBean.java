/*
 * Holds one row of tree data for the tree helper, which reads the fields by reflection; the
 * annotations, not the getters, decide which values become a node's id, parent id, label, status,
 * timestamp and source.
 */
package net.dalvovel.treeview.bean;

import net.dalvovel.treeview.utils.annotation.TreeNodeFromId;
import net.dalvovel.treeview.utils.annotation.TreeNodeFromName;
import net.dalvovel.treeview.utils.annotation.TreeNodeId;
import net.dalvovel.treeview.utils.annotation.TreeNodeLabel;
import net.dalvovel.treeview.utils.annotation.TreeNodePid;
import net.dalvovel.treeview.utils.annotation.TreeNodeStatus;
import net.dalvovel.treeview.utils.annotation.TreeNodeTimestamp;

/**
 * One sub-family of the family tree; pId 0 is a child of the root family. TreeHelper reads the
 * annotated fields.
 */
public class OrgBean {
    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLabel
    private String name;
    @TreeNodeStatus
    private int status;
    @TreeNodeTimestamp
    private long timestamp;
    /**
     * An Integer, so an unset source stays null; the helper passes null through rather than
     * turning it into 0.
     */
    @TreeNodeFromId
    private Integer fromId;
    @TreeNodeFromName
    private String fromName;

    /**
     * Leaves pId 0, name null, status 0 and timestamp 0, so such a bean gets no label and links
     * under a node of id 0 if one exists.
     */
    public OrgBean(int id) {
        this.id = id;
    }

    public OrgBean(int id, int pId, String name, int status, long timestamp) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.status = status;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public void setFromId(Integer fromId) {
        this.fromId = fromId;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
