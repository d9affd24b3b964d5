/*
 * Carries a device status change event from the message queue: routing IDs, device identity,
 * upstream packet and data sequence numbers, service and protocol names, and a payload of type T
 * whose concrete class the deserializing caller must supply.
 */
package net.dalvovel.nb.bean.mq;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 设备状态变更通知事件消息模板
 */
@Data
public class DeviceDataChangeMsg<T> {
    /**
     * 租户ID
     */
    @Expose
    private String tenantId;
    /**
     * 产品ID
     */
    @Expose
    private String productId;
    /**
     * 设备ID
     */
    @Expose
    private String deviceId;
    /**
     * 消息类型
     */
    @Expose
    private String messageType;
    /**
     * 设备标识ID, 设备唯一CODE
     */
    @Expose
    private String imei;
    /**
     * Gson maps each field by its Java name, so renaming this field changes the JSON key it reads
     * and writes.
     */
    @Expose
    private String imsi;
    /**
     * 产品名称
     */
    @Expose
    private String deviceType;
    /**
     * 产生该消息的 Topic
     */
    @Expose
    private String topic;
    /**
     * 关联的协议解析文件，透传参数
     */
    @Expose
    private String assocAssetId;
    /**
     * Boxed types, like this Long and the sequence numbers below, stay null rather than zero when
     * the message omits them.
     */
    @Expose
    private Long timestamp;


    /**
     * 上游包序号
     */
    @Expose
    private Integer upPacketSN;
    /**
     * 上游数据序号
     */
    @Expose
    private Integer upDataSN;
    /**
     * 数据点的服务ID, 具体设备的更新数据点
     */
    @Expose
    private String serviceId;
    /**
     * 上游数据所遵循的通讯协议, 具体设备支持的协议
     */
    @Expose
    private String protocol;

    /**
     * 上游数据内容
     */
    @Expose
    private T payload;

}
