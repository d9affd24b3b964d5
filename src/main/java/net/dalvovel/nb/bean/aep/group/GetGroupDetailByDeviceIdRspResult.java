package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * The group a device belongs to.
 */
@Data
public class GetGroupDetailByDeviceIdRspResult extends BaseResponse {
    /**
     * Holds a single GroupInfo, not a page as GroupInfoRspResult does.
     */
    @Expose
    GroupInfo result;
}
