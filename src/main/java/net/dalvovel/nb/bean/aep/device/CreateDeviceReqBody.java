package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * @Description: 注册设备请求参数实体
 **/
@Data
public class CreateDeviceReqBody {

    // 设备名称，用于设备命名
    @Expose
    private String deviceName;

    /**
     * 终端唯一标识, IMEI/EUI64等<br>
     * 联通注册设备支持批量注册，多个imei号用英文逗号分割。
     */
    @Expose
    private String imei;

    /**
     * 注册设备上报的运营商信息<br>
     * 1 （中国移动）<br>
     * 2 （中国联通）<br>
     * 3 （中国电信）<br>
     * 4 （其他）<br>
     * 联通注册设备时该字段无效。
     */
    @Expose
    private String operator;

    // 其他注册参数：自动订阅、imsi、预共享密钥
    @Expose
    private CreateDeviceOther other;

    /**
     * 设备产品ID，用于设备归属产品<br>
     * account类型产品：请选择与账号同级别的产品的productId<br>
     * application类型产品：请选择与应用同级别的账号下产品的productId<br>
     * product类型产品：请选择与应用同级别的账号下产品的productId
     */
    @Expose
    private Long productId;

}
