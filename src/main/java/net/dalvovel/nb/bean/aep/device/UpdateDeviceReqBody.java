/*
 * Request body carrying a name, operator, nested UpdateDeviceOther and product id; by default Gson
 * leaves any null field out of the written JSON.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class UpdateDeviceReqBody {

    @Expose
    private String deviceName;

    @Expose
    private String operator;

    @Expose
    private UpdateDeviceOther other;

    @Expose
    private Long productId;
}
