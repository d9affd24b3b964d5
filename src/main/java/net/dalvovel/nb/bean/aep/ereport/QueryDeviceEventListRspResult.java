/*
 * Response for the event list query, adding one EventList page to the fields of BaseResponse.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * With callSuper = false, equality ignores the BaseResponse fields and compares only result.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Getter
public class QueryDeviceEventListRspResult extends BaseResponse {

    @Expose
    @SerializedName("result")
    private EventList result;

}
