/*
 * Response that carries daily max/min statistics records in a list on top of the BaseResponse
 * fields.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class Rd_rcstat_dayRspResult extends BaseResponse {

    @Expose
    private List<Rd_rcstat_day> result;
}
