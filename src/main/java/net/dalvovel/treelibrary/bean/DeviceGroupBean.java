/*
 * Wraps any data object as a tree entry. Its annotations mark the id, parent id and label fields
 * that tree building reads. Lombok @Data supplies the accessors, such as getData used by the
 * adapter.
 */
package net.dalvovel.treelibrary.bean;

import lombok.Data;

import net.dalvovel.treelibrary.utils.annotation.TreeNodeId;
import net.dalvovel.treelibrary.utils.annotation.TreeNodeLabel;
import net.dalvovel.treelibrary.utils.annotation.TreeNodePid;

@Data
public class DeviceGroupBean<T> {
    @TreeNodeId
    private int id;
    @TreeNodePid(type = Integer.class)
    private int pId;
    @TreeNodeLabel(type = String.class)
    private String label;
    private T data;

    public DeviceGroupBean(int id, int pId, String label, T data){
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.data = data;
    }

}
