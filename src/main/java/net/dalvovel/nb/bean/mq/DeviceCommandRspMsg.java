/*
 * Carries a device's reply to a command from the message queue, with routing IDs, the task ID and
 * a result of type T; Gson needs the full parameterized type to turn result into T.
 */
package net.dalvovel.nb.bean.mq;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class DeviceCommandRspMsg<T>{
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
     * Boxed Long stays null when the reply omits it.
     */
    @Expose
    private Long timestamp;
    /**
     * 服务ID
     */
    @Expose
    private String serviceIdentifier;
    /**
     * 应答指令id
     */
    @Expose
    private String taskId;
    /**
     * 具体的设备应答命令
     */
    @Expose
    private String command;
    /**
     * 该具体命令的返回结果对象
     */
    @Expose
    private T result;


}
