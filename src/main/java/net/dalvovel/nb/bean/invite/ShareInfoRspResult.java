package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * 家庭分享信息
 */
@Data
public class ShareInfoRspResult extends BaseResponse {
    /**
     * 数据属性列表,根据所邀请家庭为key
     */
    @Expose
    Map<Integer,List<ShareInfo>> result;

}
