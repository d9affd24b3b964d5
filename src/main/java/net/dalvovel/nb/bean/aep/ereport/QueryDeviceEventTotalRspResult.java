/*
 * Response for the event count query, adding a single count in result to the fields of
 * BaseResponse.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Getter
public class QueryDeviceEventTotalRspResult extends BaseResponse {

    /**
     * Gson leaves this null when the JSON has no result key, so unboxing it directly can throw.
     */
    @Expose
    @SerializedName("result")
    private Long result;

}
