/*
 * Response bean that adds an UnbindDeviceRspBody, read from the JSON key "result", to the
 * inherited BaseResponse fields.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@Data
public class UnbindDeviceRspResult extends BaseResponse {

    @Expose
    private UnbindDeviceRspBody result;
}
