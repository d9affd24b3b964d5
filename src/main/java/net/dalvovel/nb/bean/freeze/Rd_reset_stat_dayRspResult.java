/*
 * Wraps a list of frozen reset records as the result field of a BaseResponse reply.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * 复位信息-冻结数据 返回
 */
@Data
public class Rd_reset_stat_dayRspResult extends BaseResponse{
    @Expose
    private List<Rd_reset_stat_day> result;
}
