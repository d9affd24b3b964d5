/*
 * A BaseResponse reply whose result is a list of T chosen by the caller. Gson needs the full
 * parameterized type to build T elements.
 */
package net.dalvovel.nb.bean.curve;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class CurveDataRspResult<T> extends BaseResponse {
    @Expose
    private List<T> result;
}
