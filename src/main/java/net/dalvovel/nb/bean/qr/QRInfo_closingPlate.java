package net.dalvovel.nb.bean.qr;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.channel.NBCard;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.channel.WifiDevice;

/**
 * 合闸板: the plate code and the NB module, SIM card and Wi-Fi module it carries.
 */
@Data
public class QRInfo_closingPlate {
    @Expose
    private Integer id;
    @Expose
    private String closingPlate;
    /**
     * These lists are null, not empty, when the JSON leaves them out; check them before iterating.
     */
    @Expose
    private List<NBDevice> nbDeviceList;
    @Expose
    private List<NBCard> nbCardList;
    @Expose
    private List<WifiDevice> wifiDeviceList;
}
