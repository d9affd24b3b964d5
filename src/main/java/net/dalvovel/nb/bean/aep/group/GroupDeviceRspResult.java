package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.device.PageOfDeviceList;

/**
 * A page of the devices in (or outside) groups.
 */
@Data
public class GroupDeviceRspResult extends BaseResponse {
    /**
     * Null when the server leaves result out; check it before reading the page.
     */
    @Expose
    PageOfDeviceList result;
}
