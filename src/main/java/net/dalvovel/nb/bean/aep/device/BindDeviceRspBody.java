package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * @Description: 设备绑定响应参数实体
 **/
@Data
public class BindDeviceRspBody {

    // 设备唯一标识
    @Expose
    private String imei;

    // 设备ID
    @Expose
    private String deviceId;

    // 设备名称
    @Expose
    private String deviceName;

    // 租户ID
    @Expose
    private String tenantId;

    // 产品ID
    @Expose
    private Number productId;

    // 设备状态 0-创建；1-已绑定;2-已禁用
    @Expose
    private Number deviceStatus;

    // 设备网络状态 0-不在线;2-离线;3-在线
    @Expose
    private Number netStatus;

    // 设备绑定状态 1-初始化;2-已绑定,未激活（绑定首次上报前）;3-已绑定,已激活（绑定首次上报后）
    @Expose
    private Number bindStatus;

    // 创建时间，设备第一次创建时间，接口调用时入参时间
    @Expose
    private Long createTime;
}
