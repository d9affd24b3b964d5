/*
 * Adds data report queries on top of the collector presenter. The constructor builds a list from
 * the collector presenter's models, which already include its CollectorModel, and appends a
 * DataReportModel. Both queries first run the parent's version. Then, if a view reference is set,
 * they pass the arguments to the first DataReportModel with a callback that sends results to
 * queryDataReportRsp and tagged failures to errProcess.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.model.DataReportModel;
import net.dalvovel.nb.model.IModel;

public class DataReportPresenter extends CollectorPresenter{
    /**
     * Hides CollectorPresenter's list; super.iModels in the constructor refers to that parent
     * list.
     */
    List<IModel> iModels;

    public DataReportPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new DataReportModel(context,productId,userId));
    }

    @Override
    public void queryDataReport(String tenantId, String productId, String imei, String deviceId) {
        super.queryDataReport(tenantId, productId, imei, deviceId);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof DataReportModel){
                iModel.queryDataReport(tenantId, productId, imei, deviceId, new DataReportModel.dataReportCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().queryDataReportRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess("queryDataReport:"+message);

                    }
                });
                return;
            }
        }
    }

    @Override
    public void queryDataReportList(String tenantId, String productId, List deviceIds) {
        super.queryDataReportList(tenantId, productId, deviceIds);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof DataReportModel){
                // The device list is forwarded as a raw List; a success here reaches the same
                // queryDataReportRsp as the single-device query, while a failure is tagged
                // "queryDataReportList:" instead.
                iModel.queryDataReportList(tenantId, productId, deviceIds, new DataReportModel.dataReportCallback() {
                    @Override
                    public void success(Object o) {
                        if (iBaseView != null) iBaseView.get().queryDataReportRsp(o);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess("queryDataReportList:"+message);
                    }
                });
                return;
            }
        }
    }

}
