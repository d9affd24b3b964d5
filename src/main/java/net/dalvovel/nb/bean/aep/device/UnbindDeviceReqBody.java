/*
 * Request body that names a device by its string id and the Long id of its product.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class UnbindDeviceReqBody {

    @Expose
    private String deviceId;

    @Expose
    private Long productId;
}
