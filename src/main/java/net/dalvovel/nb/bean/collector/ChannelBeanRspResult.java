/*
 * Wraps one ChannelBean as the result payload of a BaseResponse reply.
 */
package net.dalvovel.nb.bean.collector;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class ChannelBeanRspResult extends BaseResponse {
    @Expose
    ChannelBean result;
}
