/*
 * A plain data holder: Lombok's @Data generates getters, setters, equals, hashCode and toString
 * over every field. The two constructors give either an empty device or one with only imei set.
 */
package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The NB-IoT module of a closing plate, as the platform knows it.
 */
@Data
@NoArgsConstructor
public class NBDevice {
    @Expose
    private String tenantId;
    @Expose
    private Long productId;
    @Expose
    private String deviceId;
    @Expose
    private String deviceName;
    @Expose
    private String imei;
    @Expose
    private String imsi;
    @Expose
    private Boolean autoObserver;
    @Expose
    private Integer deviceStatus;
    /** on/off line, see EnumNewStatus */
    @Expose
    private Integer netStatus;
    @Expose
    private Integer createBy;
    @Expose
    private String updateBy;
    @Expose
    private Long createTime;
    @Expose
    private Long updateTime;
    @Expose
    private Long onlineAt;
    @Expose
    private Long offlineAt;

    /**
     * Every other field stays null, so boxed getters such as getNetStatus return null until they
     * are filled.
     */
    public NBDevice(String imei) {
        this.imei = imei;
    }
}
