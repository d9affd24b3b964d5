/*
 * Each constant pairs the numeric eventType with a display label, read through getType and
 * getName.
 */
package net.dalvovel.nb.bean.mq;

/**
 * eventType of a device on/off-line report (DeviceUpDownMsg).
 */
public enum EnumEventType {

    OFF_LINE_TYPE(0, "下线"),
    ON_LINE_TYPE(1, "上线");

    Integer type;
    String name;

    EnumEventType(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The type is a boxed Integer, so compare it with equals.
     */
    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
