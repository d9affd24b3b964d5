/*
 * Value nested in the other field of UpdateDeviceReqBody; Lombok's all-args constructor takes
 * autoObserver and then imsi, in declaration order.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@ToString
@Data
@AllArgsConstructor
public class UpdateDeviceOther {

    @Expose
    private Integer autoObserver;

    @Expose
    private String imsi;
}
