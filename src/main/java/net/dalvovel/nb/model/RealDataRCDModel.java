/*
 * Reads and updates RealData_rcd records over POST through RealDataRCDService and reports through
 * RealDataModel.realDataCallback. getRealDataRCD sends productId and the device id list in a map
 * as the body; updateRealDataRCD sends the record itself. Both pass the response body to success
 * on HTTP 200. Any other result goes to failure as a message prefixed with the method name.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.RealData_rcdRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealDataRCDModel extends RetrofitModel {

    public RealDataRCDModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    RealDataRCDService mServer;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void createService() {
        mServer = mRetrofit.create(RealDataRCDService.class);
    }

    @Override
    public void getRealDataRCD(String productId, List deviceIds, final RealDataModel.realDataCallback callback) {
        // Raw Map, so any List is accepted for deviceIds; both values go into the @Body map under
        // these exact keys.
        Map map = new HashMap();
        map.put("productId", productId);
        map.put("deviceIds", deviceIds);
        mServer.getRealDataRCD(map).enqueue(new Callback<RealData_rcdRspResult>() {
            @Override
            public void onResponse(Call<RealData_rcdRspResult> call, Response<RealData_rcdRspResult> response) {
                // Any other status, 404 for example, reaches failure as "getRealDataRCD:404".
                // Transport errors carry the exception message instead of a code.
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure("getRealDataRCD:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<RealData_rcdRspResult> call, Throwable t) {
                callback.failure("getRealDataRCD:" + t.getMessage());
            }
        });
    }

    @Override
    public void updateRealDataRCD(RealData_rcd realData_rcd, final RealDataModel.realDataCallback callback) {
        mServer.updateRealDataRCD(realData_rcd).enqueue(new Callback<RealData_rcdRspResult>() {
            @Override
            public void onResponse(Call<RealData_rcdRspResult> call, Response<RealData_rcdRspResult> response) {
                // Same handling as getRealDataRCD, with the "updateRealDataRCD:" prefix. success
                // receives the server's RealData_rcdRspResult, not the record that was sent.
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure("updateRealDataRCD:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<RealData_rcdRspResult> call, Throwable t) {
                callback.failure("updateRealDataRCD:" + t.getMessage());
            }
        });
    }
}
