/*
 * Maps numeric service type codes to display labels, each constant pairing a Long code with a
 * label. getNameByType finds the label for a code, and getTypeByName finds the code for a
 * constant's identifier. Both return null on null or unmatched input, and neither covers codes 8,
 * 9 and 10.
 */
package net.dalvovel.nb.bean.aep.model;

public enum EnumServiceType {

    SERVICE_DATA_UP_REPORT(1L, "数据上报"),
    SERVICE_EVENT_UP_REPORT(2L, "事件上报"),
    SERVICE_DATA_GAIN(3L, "数据获取"),
    SERVICE_PARAM_QUERY(4L, "参数查询"),
    SERVICE_PARAM_SETTING(5L, "参数设置"),
    SERVICE_COMMAND_ISSUE(6L, "命令下发"),
    SERVICE_COMMAND_ISSUE_RSP(7L, "命令下发响应"),
    COMMAND_ISSUE_SET(8L, "设置"),
    COMMAND_ISSUE_GET(9L, "抄读"),
    COMMAND_ISSUE_CTL(10L, "控制");

    /**
     * Only the constructor assigns these, once for each constant.
     */
    Long type = null;
    String name = null;

    EnumServiceType(Long type, String name) {
        this.type = type;
        this.name = name;
    }

    public Long getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static String getNameByType(Long typeValue) {
        if(typeValue == null) {
            return null;
        }
        // The Long from getType() is unboxed and compared with the long argument, so codes match
        // by value. Only codes 1 through 7 are tested, so 8, 9, 10 or any other value falls
        // through to null.
        if(SERVICE_DATA_UP_REPORT.getType() == typeValue.longValue()) {
            return SERVICE_DATA_UP_REPORT.getName();
        }
        else if(SERVICE_EVENT_UP_REPORT.getType() == typeValue.longValue()) {
            return SERVICE_EVENT_UP_REPORT.getName();
        }
        else if(SERVICE_DATA_GAIN.getType() == typeValue.longValue()) {
            return SERVICE_DATA_GAIN.getName();
        }
        else if(SERVICE_PARAM_QUERY.getType() == typeValue.longValue()) {
            return SERVICE_PARAM_QUERY.getName();
        }
        else if(SERVICE_PARAM_SETTING.getType() == typeValue.longValue()) {
            return SERVICE_PARAM_SETTING.getName();
        }
        else if(SERVICE_COMMAND_ISSUE.getType() == typeValue.longValue()) {
            return SERVICE_COMMAND_ISSUE.getName();
        }
        else if(SERVICE_COMMAND_ISSUE_RSP.getType() == typeValue.longValue()) {
            return SERVICE_COMMAND_ISSUE_RSP.getName();
        }
        return null;
    }

    public static Integer getTypeByName(String typeName) {
        if(typeName == null) {
            return null;
        }

        // name() returns the enum constant's identifier, not the label field, so matching ignores
        // case against identifiers: "service_param_query" returns 4, while a label string returns
        // null. The matched Long code is narrowed to Integer.
        if(SERVICE_DATA_UP_REPORT.name().equalsIgnoreCase(typeName)) {
            return SERVICE_DATA_UP_REPORT.type.intValue();
        }
        else if(SERVICE_EVENT_UP_REPORT.name().equalsIgnoreCase(typeName)) {
            return SERVICE_EVENT_UP_REPORT.getType().intValue();
        }
        else if(SERVICE_DATA_GAIN.name().equalsIgnoreCase(typeName)) {
            return SERVICE_DATA_GAIN.type.intValue();
        }
        else if(SERVICE_PARAM_QUERY.name().equalsIgnoreCase(typeName)) {
            return SERVICE_PARAM_QUERY.type.intValue();
        }
        else if(SERVICE_PARAM_SETTING.name().equalsIgnoreCase(typeName)) {
            return SERVICE_PARAM_SETTING.type.intValue();
        }
        else if(SERVICE_COMMAND_ISSUE.name().equalsIgnoreCase(typeName)) {
            return SERVICE_COMMAND_ISSUE.type.intValue();
        }
        else if(SERVICE_COMMAND_ISSUE_RSP.name().equalsIgnoreCase(typeName)) {
            return SERVICE_COMMAND_ISSUE_RSP.type.intValue();
        }
        return null;
    }
}
