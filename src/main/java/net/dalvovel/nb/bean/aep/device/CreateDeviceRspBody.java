/*
 * Holds one device record as a plain bean that Gson fills from JSON or writes back out, with
 * Lombok generating getters, setters, equals/hashCode and toString over all its fields. Every
 * field is marked @Expose, so each is included even when Gson skips unannotated fields.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@Setter
@ToString
public class CreateDeviceRspBody {
    @Expose
    private String deviceId;
    /**
     * Numeric values use boxed Long, so a missing or null JSON value stays null rather than
     * becoming zero.
     */
    @Expose
    private Long deviceStatus;
    @Expose
    private String deviceName;
    @Expose
    private String dmpId;
    @Expose
    private String tenantId;
    @Expose
    private Long productId;
    @Expose
    private String imei;
    @Expose
    private String imsi;
    @Expose
    private String firmwareVersion;
    @Expose
    private String deviceStatusStr;
    @Expose
    private String token;
    @Expose
    private String secret;
    @Expose
    private Long autoObserver;
    /**
     * Time values stay as the raw JSON strings; nothing here parses them or applies a time zone.
     */
    @Expose
    private String lastTime;
    @Expose
    private String createTime;
    @Expose
    private String createBy;
    @Expose
    private String updateTime;
    @Expose
    private String updateBy;
    @Expose
    private String activeTime;
    @Expose
    private String apn;
    @Expose
    private String iotVer;
    @Expose
    private String mvendor;
    @Expose
    private String mver;
    @Expose
    private String netStatus;
    @Expose
    private String onlineAt;
    @Expose
    private String offlineAt;
    @Expose
    private String tupVendorId;
    @Expose
    private String tupDeviceModel;
    @Expose
    private String tupDeviceType;
    @Expose
    private Long tupIsProfile;
    @Expose
    private String psk;
    @Expose
    private String pskType;
    @Expose
    private String sn;
    @Expose
    private String certData;
    @Expose
    private String taskState;
    @Expose
    private String deviceLabel;
    @Expose
    private String lastUpgradeJobId;
}
