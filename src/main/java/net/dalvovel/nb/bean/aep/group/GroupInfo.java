package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * A device group as the platform lists it.
 */
@Data
public class GroupInfo {
    /**
     * Long rather than long, so an id missing from the JSON stays null instead of 0.
     */
    @Expose
    Long deviceGroupId;
    @Expose
    String deviceGroupName;
}
