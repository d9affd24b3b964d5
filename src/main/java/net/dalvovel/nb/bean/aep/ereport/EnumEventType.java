/*
 * Maps the event type codes 1, 2 and 3 to display names for info, warning and fault events.
 */
package net.dalvovel.nb.bean.aep.ereport;

public enum EnumEventType {

	EVENT_INFO_TYPE(1, "信息"),
	EVENT_WARNING_TYPE(2, "警告"),
	EVENT_FAULT_TYPE(3, "故障");
	
    Integer type;
    String name;
    
    EnumEventType(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

	public Integer getType() {
		return type;
	}
	
	public String getName() {
		return name;
	}

    /**
     * Compares by intValue, so any Integer with a matching value works, and type must not be null.
     * An unmatched code such as 7 returns the unknown prefix followed by 7.
     */
    public static String getTypeNameByType(Integer type) {
        if (type.intValue() == EVENT_INFO_TYPE.getType().intValue())
            return EVENT_INFO_TYPE.getName();
        if (type.intValue() == EVENT_WARNING_TYPE.getType().intValue())
            return EVENT_WARNING_TYPE.getName();
        if (type.intValue() == EVENT_FAULT_TYPE.getType().intValue())
            return EVENT_FAULT_TYPE.getName();
        return "未知:" + type;
    }
}
