/*
 * Lists folder types, each tied to a fixed integer code read through getType; codes jump from 6 to
 * 10.
 */
package net.dalvovel.duobao.view.customer;

public enum Folder_TypeEnum {
    NULL_TYPE(0),
    EVENT_TYPE(1),
    AC_TYPE(2),
    TIME_TYPE(3),
    PARAM_UNIT_TYPE(4),
    RW_TYPE(5),
    R_TYPE(6),
    BROADCASTTIMING_TYPE(10);

    private final int type;

    private Folder_TypeEnum(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
}
