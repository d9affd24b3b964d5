/*
 * Maps the online code 1 and the offline code 2 to their labels and looks a label up from a code.
 */
package net.dalvovel.nb.bean.aep.device;

public enum EnumNewStatus {
    ON_LINE_STATUS(1, "已上线"),
    OFF_LINE_STATUS(2, "已下线");
    Integer status;

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    String name;

    EnumNewStatus(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    /**
     * An argument matching neither code, including null, returns the unknown prefix followed by
     * the argument; for example, 3 gives that prefix plus 3.
     */
    public static String getNameByStatus(Integer integer) {
        return integer == EnumNewStatus.ON_LINE_STATUS.getStatus() ? EnumNewStatus.ON_LINE_STATUS.getName() :
                integer == EnumNewStatus.OFF_LINE_STATUS.getStatus() ? EnumNewStatus.OFF_LINE_STATUS.getName() : "未知:" + integer;
    }
}
