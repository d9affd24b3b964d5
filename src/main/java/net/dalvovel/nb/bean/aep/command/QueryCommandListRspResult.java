/*
 * Command-list query reply: BaseResponse fields plus one CommandList payload.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * @Description: 命令列表查询响应结果实体
 **/
@Data
public class QueryCommandListRspResult extends BaseResponse {

    /**
     * Pins the JSON key to result, even if the field is renamed.
     */
    @Expose
    @SerializedName("result")
    private CommandList result;
}
