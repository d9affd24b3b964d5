/*
 * Maps device-status codes 0, 1 and 2 to labels meaning registered, activated and deregistered,
 * and maps a code back to its label.
 */
package net.dalvovel.nb.bean.aep.device;

/**
 * 设备状态枚举
 */
public enum EnumDeviceStatus {
    REGISTER(0, "已注册"),
    ACTIVITY(1, "已激活"),
    LOGOUT(2, "已注销");
    ;
    Integer status;
    String name;

    EnumDeviceStatus(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    /**
     * The argument is unboxed for each int comparison, so null throws NullPointerException; an
     * unmatched code such as 5 yields the unknown prefix plus 5.
     */
    public static String getNameByStatus(Integer integer) {
        return integer == EnumDeviceStatus.REGISTER.getStatus() ? EnumDeviceStatus.REGISTER.getName() :
                integer == EnumDeviceStatus.ACTIVITY.getStatus() ? EnumDeviceStatus.ACTIVITY.getName() :
                        integer == EnumDeviceStatus.LOGOUT.getStatus() ? EnumDeviceStatus.LOGOUT.getName() : "未知:" + integer;
    }
}
