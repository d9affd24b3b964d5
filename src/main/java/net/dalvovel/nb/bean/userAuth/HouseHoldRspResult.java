package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * 说明：家庭
 */
@Data
public class HouseHoldRspResult extends BaseResponse {

    /**
     * 家庭信息列表
     */
    @Expose
    List<HouseHold> result;

}
