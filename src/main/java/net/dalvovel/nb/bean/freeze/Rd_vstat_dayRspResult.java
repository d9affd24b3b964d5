/*
 * Wraps a list of battery daily-freeze records as the result field of a BaseResponse reply.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * 电池日冻结 返回
 */
@Data
public class Rd_vstat_dayRspResult extends BaseResponse{
    @Expose
    private List<Rd_vstat_day> result;
}
