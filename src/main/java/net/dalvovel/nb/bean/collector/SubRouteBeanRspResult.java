/*
 * Carries a list of SubRouteBean entries as the result of a BaseResponse reply.
 */
package net.dalvovel.nb.bean.collector;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class SubRouteBeanRspResult extends BaseResponse {
    @Expose
    List<SubRouteBean> result;
}
