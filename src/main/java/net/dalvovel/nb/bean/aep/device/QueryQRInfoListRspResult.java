/*
 * Response bean that adds a PageOfQRInfoList, bound to the JSON key "result", to the fields it
 * inherits from BaseResponse.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@Data
public class QueryQRInfoListRspResult extends BaseResponse {

    @Expose
    @SerializedName("result")
    private PageOfQRInfoList result;
}
