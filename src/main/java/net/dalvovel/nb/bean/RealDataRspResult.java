/*
 * Server answer carrying a list of RealData records under result.
 */
package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;

@Data
public class RealDataRspResult extends BaseResponse {
    @Expose
    List<RealData> result;
}
