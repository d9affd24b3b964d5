/*
 * Response bean whose "result" payload is a plain string rather than a nested object, next to the
 * inherited BaseResponse fields.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@Data
public class UpdateDeviceRspResult extends BaseResponse {

    @Expose
    private String result;
}
