/*
 * Adds a Gson-exposed list of DeviceParam records to the fields inherited from BaseResponse.
 */
package net.dalvovel.nb.bean.param;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class DeviceParamResult extends BaseResponse {
    @Expose
    List<DeviceParam> result;
}
