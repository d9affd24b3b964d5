/*
 * Response wrapper adding a GroupInfo_Local list to the BaseResponse fields; equality also
 * compares the inherited fields.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;

@Data
@EqualsAndHashCode(callSuper = true)
public class GroupInfoLocalRspResult extends BaseResponse {
    /**
     * 群组列表
     */
    @Expose
    List<GroupInfo_Local> result;
}
