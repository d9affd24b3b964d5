/*
 * Wraps a single Node in a message whose node reference is final; instances are created only
 * through getInstance.
 */
package net.dalvovel.duobao.eventbusMsg;

import com.st.BlueSTSDK.Node;

public class StateChangeWrap {

    public final Node node;

    public static StateChangeWrap getInstance(Node node){
        return new StateChangeWrap(node);
    }

    private StateChangeWrap(Node node){
        this.node = node;
    }
}
