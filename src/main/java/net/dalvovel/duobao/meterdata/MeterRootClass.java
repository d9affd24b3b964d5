/*
 * Wraps the list of MeterNode objects. It clears every node's frame buffers and finds a node by
 * address. A null list makes both operations do nothing, and the lookup then returns null.
 */
package net.dalvovel.duobao.meterdata;

import java.io.Serializable;
import java.util.List;

public class MeterRootClass implements Serializable, Cloneable {
    private List<MeterNode> myNodes;

    public List<MeterNode> getMyNodes() {
        return myNodes;
    }

    public void clearBufferMapData(){   //清除缓存数据
        if(myNodes!=null){
            for(int i=0; i<myNodes.size(); i++){
                myNodes.get(i).clearBufferMapData();
            }
        }
    }

    public void setMyNodes(List<MeterNode> myNodes) {
        this.myNodes = myNodes;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public MeterNode getMyNode(String Mac){
        MeterNode myNode = null;
        if(myNodes != null){
            for(MeterNode tempNode : myNodes){
                // Compares case-insensitively and returns the first match, or null if none
                // matches; a node with a null address throws.
                if(tempNode.getAddress().equalsIgnoreCase(Mac)){
                    myNode=tempNode;
                    break;
                }
            }
        }
        return myNode;
    }

}
