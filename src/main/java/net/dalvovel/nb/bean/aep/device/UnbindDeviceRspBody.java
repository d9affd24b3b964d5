/*
 * Response body with a device id and three Integer status fields; boxed types let each one stay
 * null when the JSON omits it.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class UnbindDeviceRspBody {

    @Expose
    private String deviceId;

    @Expose
    private Integer deviceStatus;

    @Expose
    private Integer netStatus;

    @Expose
    private Integer bindStatus;
}
