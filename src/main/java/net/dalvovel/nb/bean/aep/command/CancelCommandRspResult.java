/*
 * Cancel-command response: the BaseResponse fields plus an untyped result map from the parsed
 * JSON.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import java.util.Map;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class CancelCommandRspResult extends BaseResponse {

    @Expose
    private Map result;
}
