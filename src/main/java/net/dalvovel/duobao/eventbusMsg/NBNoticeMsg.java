/*
 * An event naming which kind of push arrived. The type is fixed when newInstance creates it, while
 * the command response is attached afterwards through setCommandRspMsg.
 */
package net.dalvovel.duobao.eventbusMsg;

import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.EnumMessageType;

/**
 * Tells the screens which kind of push arrived; a command response carries its message.
 */
public class NBNoticeMsg {
    private final EnumMessageType type;
    /**
     * Stays null unless the sender sets it, so a subscriber handling a type that carries no
     * response must not expect one.
     */
    private DeviceCommandRspMsg commandRspMsg;

    private NBNoticeMsg(EnumMessageType type) {
        this.type = type;
    }

    public static NBNoticeMsg newInstance(EnumMessageType type) {
        return new NBNoticeMsg(type);
    }

    public EnumMessageType getType() {
        return type;
    }

    public DeviceCommandRspMsg getCommandRspMsg() {
        return commandRspMsg;
    }

    public void setCommandRspMsg(DeviceCommandRspMsg commandRspMsg) {
        this.commandRspMsg = commandRspMsg;
    }
}
