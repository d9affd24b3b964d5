/*
 * Response carrying a list of Rd_cstat_day records as result, alongside whatever BaseResponse
 * holds.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class Rd_cstat_dayRspResult extends BaseResponse {
    @Expose
    private List<Rd_cstat_day> result;
}
