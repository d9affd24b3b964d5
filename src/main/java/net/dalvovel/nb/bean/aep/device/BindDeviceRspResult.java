/*
 * Device-binding reply: BaseResponse fields plus the bound device's details.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * @Description: 设备绑定响应结果实体
 **/
@Data
public class BindDeviceRspResult extends BaseResponse {

    /**
     * Payload read from the JSON key result.
     */
    @Expose
    private BindDeviceRspBody result;
}
