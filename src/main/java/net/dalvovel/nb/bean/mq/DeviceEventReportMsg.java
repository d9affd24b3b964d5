package net.dalvovel.nb.bean.mq;

import com.google.gson.annotations.Expose;
import lombok.Data;

/*
* 设备事件上报数据
* **/
@Data
public class DeviceEventReportMsg<T> {

    /**
     * 租户id
     */
    @Expose
    private String tenantId;
    /**
     * 产品id
     */
    @Expose
    private String productId;
    /**
     * 设备id
     */
    @Expose
    private String deviceId;
    /**
     * 消息类型
     */
    @Expose
    private String messageType;
    /**
     * 终端imei
     */
    @Expose
    private String imei;
    /**
     * 终端imsi
     */
    @Expose
    private String imsi;
    /**
     * 设备sn
     */
    @Expose
    private String deviceSn;
    /**
     * 时间戳
     */
    @Expose
    private Long timestamp;
    /**
     * 事件类型
     */
    @Expose
    private Integer eventType;

    /**
     * 业务ID
     */
    @Expose
    private Integer serviceId;

    /**
     * 设备协议
     */
    @Expose
    private String protocol;


    /**
     * 设备事件上报数据
     */
    @Expose
    private T eventContent;


}
