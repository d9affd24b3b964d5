/*
 * Response to a service list query, adding a ServiceList under the JSON key result to the
 * BaseResponse fields.
 */
package net.dalvovel.nb.bean.aep.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class QueryServiceListRspResult extends BaseResponse {
    @Expose
    @SerializedName("result")
    private ServiceList result;
}
