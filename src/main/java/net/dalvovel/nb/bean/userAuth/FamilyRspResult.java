package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * 说明：家庭
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FamilyRspResult extends BaseResponse {

    /**
     * 家庭信息列表
     */
    @Expose
    List<Family> result;

}
