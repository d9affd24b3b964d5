/*
 * Gson request body carrying a product id, a device group id, a list of device identifiers and an
 * integer flag.
 */
package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;

@Data
public class UpdateDeviceGroupRelationReqBody {

    @Expose
    Long productId;
    @Expose
    Integer deviceGroupId;

    @Expose
    List<String>  deviceList;
    @Expose
    Integer flag;

}
