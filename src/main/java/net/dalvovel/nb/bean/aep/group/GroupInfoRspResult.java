package net.dalvovel.nb.bean.aep.group;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Group calls answer with a page of groups under "result".
 */
@Data
public class GroupInfoRspResult extends BaseResponse {
    @Expose
    PageOfGroupList result;

    /**
     * Gson fills only list here and drops any other page fields the server sends.
     */
    @Data
    public static class PageOfGroupList {
        @Expose
        List<GroupInfo> list;
    }
}
