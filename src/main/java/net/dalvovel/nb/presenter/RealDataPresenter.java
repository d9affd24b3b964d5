/*
 * Queries real-time data and residual-current real-time data for devices and pushes results to the
 * attached view. The class's list holds the parent's models plus one RealDataModel and one
 * RealDataRCDModel. Each query picks models by type from that list and uses the same callback
 * shape, sending data to a show method and error codes to errProcess. None of these methods first
 * calls the parent version.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.RealDataModel;
import net.dalvovel.nb.model.RealDataRCDModel;

/**
 * 实时数据查询
 */
public class RealDataPresenter extends HouseHoldPresenter {

    private final String TAG = this.getClass().getSimpleName();

    List<IModel> iModels;

    public RealDataPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new RealDataModel(context, productId, userId));
        iModels.add(new RealDataRCDModel(context, productId, userId));
    }

    /**
     * 查询实时数据
     */
    @Override
    public void fetchRealData(String deviceId) {
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RealDataModel) {
                // The device id is wrapped into a map under the key "deviceId" before being handed
                // to the model.
                HashMap params = new HashMap<>();
                params.put("deviceId", deviceId);
                iModel.getRealData(params, new RealDataModel.realDataCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView == null) return;
                        iBaseView.get().showRealData(data);
                    }

                    @Override
                    public void failure(String errCode) {
                        // Errors arrive as a code string and go to errProcess, not to a failure
                        // method taking a response object.
                        if (iBaseView == null) return;
                        iBaseView.get().errProcess(errCode);
                    }
                });
                // Only the first RealDataModel is used.
                return;
            }
        }
    }

    /**
     * 查询剩余电流实时数据
     */
    @Override
    public void fetchRealDataRCD(String productId, List deviceIds) {
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RealDataRCDModel) {
                // The RCD model takes the RealDataModel callback type. With no return after the
                // call, every RealDataRCDModel in the list receives the request.
                iModel.getRealDataRCD(productId, deviceIds, new RealDataModel.realDataCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView == null) return;
                        iBaseView.get().showRealDataRCD(data);
                    }

                    @Override
                    public void failure(String errCode) {
                        if (iBaseView == null) return;
                        iBaseView.get().errProcess(errCode);
                    }
                });
            }
        }
    }

    /**
     * 当有数据变化时，更新实时数据
     *
     * @param data_rcd 实时数据变化
     */
    @Override
    public void updateRealDataRCD(RealData_rcd data_rcd) {
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RealDataRCDModel) {
                // Feeds a changed record through the RCD model; its answer goes to the same
                // showRealDataRCD target as a full query, so the view is refreshed by one path.
                iModel.updateRealDataRCD(data_rcd, new RealDataModel.realDataCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView == null) return;
                        iBaseView.get().showRealDataRCD(data);
                    }

                    @Override
                    public void failure(String errCode) {
                        if (iBaseView == null) return;
                        iBaseView.get().errProcess(errCode);
                    }
                });
            }
        }
    }
}
