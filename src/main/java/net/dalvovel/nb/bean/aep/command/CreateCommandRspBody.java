package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * @Description: 命令下发响应参数实体
 **/
@Data
public class CreateCommandRspBody {

    // 服务标识
    @Expose
    private String serviceIdentifier;

    // 命令id
    @Expose
    private String commandId;

    // 命令详情
    @Expose
    private String command;

    // 命令状态：NOT_SENT, SUCCESS, TIMEOUT, EXPIRED, FAIL, SENT, DELIVERED, PENDING
    @Expose
    private String commandStatus;

    // 产品id
    @Expose
    private Long productId;

    // 设备id
    @Expose
    private String deviceId;

    // 设备标识
    @Expose
    private String imei;

    // 下发命令请求发起者, 见 CreateType
    @Expose
    private String createBy;

    // 创建命令请求时间，精确到毫秒,默认为当前系统时间。
    @Expose
    private Long createTime;

    // 命令缓存时间（单位为秒，范围: 0～86400）。
    // 如果未指定，默认值为86400。设置为0时，则伪在线场景下命令过期丢弃；如果设备在线，则立即下发，不缓存并丢弃。
    // 该字段仅从复杂命令接口下发时生效。
    @Expose
    private Integer ttl;
}
