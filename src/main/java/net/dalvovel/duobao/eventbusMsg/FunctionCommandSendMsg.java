/*
 * An immutable event carrying everything a command send needs: the channel, the operation word,
 * the service description and the option row's data. All four values are fixed by the constructor
 * and are only read back through the getters, so a subscriber cannot change what the sender
 * posted.
 */
package net.dalvovel.duobao.eventbusMsg;

import net.dalvovel.duobao.adapter.recycler.FunctionOptionItemAdapter;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

/**
 * A function page asks its activity to send a "set" or "get" command of a service on a channel.
 */
public class FunctionCommandSendMsg {
    private final Integer channel;
    /**
     * A free string; nothing here checks that it is one of the two operations the class comment
     * names.
     */
    private final String operate;
    private final ServiceInfo serviceInfo;
    private final FunctionOptionItemAdapter.DataStruct dataStruct;

    public FunctionCommandSendMsg(Integer channel, String operate, ServiceInfo serviceInfo, FunctionOptionItemAdapter.DataStruct dataStruct) {
        this.channel = channel;
        this.operate = operate;
        this.serviceInfo = serviceInfo;
        this.dataStruct = dataStruct;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getOperate() {
        return operate;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public FunctionOptionItemAdapter.DataStruct getDataStruct() {
        return dataStruct;
    }
}
