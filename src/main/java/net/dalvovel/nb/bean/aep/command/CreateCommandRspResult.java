/*
 * Command-creation reply: BaseResponse fields plus one created command.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * @Description: 命令下发响应结果实体
 **/
@Data
public class CreateCommandRspResult extends BaseResponse {

    /**
     * Payload read from the JSON key result.
     */
    @Expose
    private CreateCommandRspBody result;
}
