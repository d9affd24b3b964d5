package net.dalvovel.nb.bean;

/**
 * Kind of a message pushed from the broker; the type travels as Message.what.
 */
public enum DataType {
    /**
     * The numbers travel as Message.what; renumbering a constant breaks every sender and receiver
     * that uses that number.
     */
    REAL_DATA(1),
    EVENT_HAPPEN_DATA(2),
    EVENT_RECOVERY_DATA(3),
    COMMAND_DETAIL(4),
    COMMAND_RESPONSE(5),
    STATE_REPORT(6),
    EVENT_REPORT(7),
    DATA_REPORT(8),
    ONLINE_OFFLINE_REPORT(9),
    /**
     * Only 0 maps to UNKNOWN_DATA; any other unlisted value still gets null from getDataTypeByVal.
     */
    UNKNOWN_DATA(0);

    final int type;

    DataType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Null when no constant carries this value. */
    public static DataType getDataTypeByVal(int val) {
        for (DataType t : values()) {
            if (t.type == val) return t;
        }
        return null;
    }
}
