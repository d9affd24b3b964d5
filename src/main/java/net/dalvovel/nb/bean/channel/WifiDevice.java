package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Wi-Fi module of a closing plate.
 */
@Data
@NoArgsConstructor
public class WifiDevice {
    @Expose
    private String wifiName;

    /**
     * The name is the only data this module carries.
     */
    public WifiDevice(String wifiName) {
        this.wifiName = wifiName;
    }
}
