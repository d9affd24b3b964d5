/*
 * Carries one device message on the queue: tenant, product and device identity, protocol, message
 * and event type, timestamp and the device's IMEI, ICCID and IPv4 address, with no logic of its
 * own.
 */
package net.dalvovel.nb.bean.mq;

import com.google.gson.annotations.Expose;
import lombok.Data;

@Data
public class DeviceUpDownMsg {

    /**
     * id
     */
    @Expose
    private Integer id;

    /**
     * 时间戳
     */
    @Expose
    private Long timestamp;

    /**
     * 租户id
     */
    @Expose
    private String tenantId;

    /**
     * 设备协议
     */
    @Expose
    private String protocol;

    /**
     * 产品id
     */
    @Expose
    private String productId;

    /**
     * 消息类型
     */
    @Expose
    private String messageType;

    /**
     * 事件类型
     */
    @Expose
    private Integer eventType;

    /**
     *设备id
     */
    @Expose
    private String deviceId;

    /**
     * 设备名称
     */
    @Expose
    private String deviceName;

    /**
     * 终端imei
     */
    @Expose
    private String imei;

    /**
     * 终端iccid
     */
    @Expose
    private String iccid;

    /**
     * ipv4地址
     */
    @Expose
    private String ipv4Address;
}
