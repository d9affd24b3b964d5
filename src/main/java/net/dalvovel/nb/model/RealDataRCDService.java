/*
 * Declares two POST endpoints: one reads records for a product's listed devices from a body map,
 * and the other sends an updated record.
 */
package net.dalvovel.nb.model;

import java.util.Map;

import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RealDataRCDService {
    @POST("/v2/realdata_rcd/get")
    Call<RealData_rcdRspResult> getRealDataRCD(@Body Map map);

    @POST("/v2/realdata_rcd/update")
    Call<RealData_rcdRspResult> updateRealDataRCD(@Body RealData_rcd realData_rcd);
}
