/*
 * Holds a device group record and the household it is bound to, as Gson data with Lombok-generated
 * accessors, equals, hashCode and toString. Gson reads and writes only the fields marked @Expose
 * when it is built to require that annotation. Each constructor fills only its own arguments and
 * leaves every other field null.
 */
package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.NoArgsConstructor;
import net.dalvovel.nb.bean.userAuth.HouseHold;

@Data
@NoArgsConstructor
public class GroupInfo_Local {
    @Expose
    Integer id;
    @Expose
    Integer tenantId;
    @Expose
    Long productId;
    @Expose
    Long deviceGroupId;
    @Expose
    String deviceGroupName;
    @Expose
    String description;
    @Expose
    HouseHold  bindToHousehold;

    @Expose
    Integer createBy;

    public GroupInfo_Local(Integer id) {
        this.id = id;
    }

    public GroupInfo_Local(Long productId, String deviceGroupName, String description) {
        this.productId = productId;
        this.deviceGroupName = deviceGroupName;
        this.description = description;
    }

    public GroupInfo_Local(HouseHold bindToHousehold, Long productId, String deviceGroupName, String description) {
        this.productId = productId;
        this.deviceGroupName = deviceGroupName;
        this.description = description;
        this.bindToHousehold = bindToHousehold;
    }

    /**
     * Only this constructor sets deviceGroupId; no constructor sets tenantId or createBy, so those
     * need the setters.
     */
    public GroupInfo_Local(HouseHold bindToHousehold, Long productId, Long deviceGroupId, String deviceGroupName, String description) {
        this.productId = productId;
        this.deviceGroupId = deviceGroupId;
        this.deviceGroupName = deviceGroupName;
        this.description = description;
        this.bindToHousehold = bindToHousehold;
    }
}
