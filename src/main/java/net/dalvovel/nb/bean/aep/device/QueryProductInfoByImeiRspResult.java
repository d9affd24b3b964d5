/*
 * Response bean that adds a product id and name body, read by Gson from the key "result", to the
 * inherited BaseResponse fields.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@Data
public class QueryProductInfoByImeiRspResult extends BaseResponse {

    @Expose
    private QueryProductInfoByImeiRspBody result;
}
