/*
 * Wraps a single GroupBean as the result payload of a BaseResponse reply.
 */
package net.dalvovel.nb.bean.collector;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class GroupBeanRspResult extends BaseResponse {
    @Expose
    GroupBean result;
}
