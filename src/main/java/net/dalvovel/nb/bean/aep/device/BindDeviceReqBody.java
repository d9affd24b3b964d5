package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * @Description: 设备绑定请求参数实体
 **/
@Data
public class BindDeviceReqBody {

    // 设备唯一标识
    @Expose
    private String imei;

    // 产品ID
    @Expose
    private Long productId;
}
