/*
 * Response bean that adds a DeviceInfo, bound to the JSON key "result", to the fields it inherits
 * from BaseResponse.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@Data
public class QueryDeviceRspResult extends BaseResponse {

    @Expose
    @SerializedName("result")
    private DeviceInfo result;
}
