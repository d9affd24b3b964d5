/*
 * One device event record as a Lombok data bean with generated accessors, equals, hashCode and
 * toString.
 */
package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class EventData {
    /**
     * Each field has Expose, so Gson set to skip unexposed fields still maps all of them.
     */
    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;
    @Expose
    private String messageType;
    @Expose
    private String imei;
    @Expose
    private String imsi;
    @Expose
    private String deviceSn;
    @Expose
    private Long timestamp;
    @Expose
    private String timestampStr;
    @Expose
    private Integer eventType;
    @Expose
    private Integer serviceId;
    @Expose
    private String protocol;
    @Expose
    private String serverName;
    @Expose
    private String eventContent;
}
