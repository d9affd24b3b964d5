package net.dalvovel.duobao.eventbusMsg;

/**
 * A device online/offline push, kept as its JSON for the subscribers to parse.
 */
public class NBDeviceOnOffMsg {
    private final String tojson;

    /**
     * The JSON is kept unparsed. Each subscriber parses it, and null passes through.
     */
    private NBDeviceOnOffMsg(String tojson) {
        this.tojson = tojson;
    }

    public static NBDeviceOnOffMsg getInstance(String json) {
        return new NBDeviceOnOffMsg(json);
    }

    public String getTojson() {
        return tojson;
    }
}
