package net.dalvovel.duobao.eventbusMsg;

/**
 * Asks the device list to load the devices again.
 */
public class NBFlashDeviceMsg {
    /**
     * Carries no data: the type alone is the signal. A new instance is made per call.
     */
    public static NBFlashDeviceMsg getInstance() {
        return new NBFlashDeviceMsg();
    }
}
