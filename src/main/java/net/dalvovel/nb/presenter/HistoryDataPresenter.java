/*
 * Requests stored data for a device over a time window and hands the result back to the attached
 * view. fetchHistory packs its four arguments into a map and passes it to the model with a
 * callback. Later, that callback sends either the data to showHistoryData or the error text to
 * errProcess.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.HashMap;

import net.dalvovel.nb.model.HistoryDataModel;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.view.IBaseView;
import net.dalvovel.nb.view.IHistoryDataView;

public class HistoryDataPresenter extends BasePresenter<IBaseView> {

    IModel iModel;

    public HistoryDataPresenter(Context context, String productId, Integer userId){
        iModel = new HistoryDataModel(context, productId, userId);
    }

    @Override
    public void fetchHistory(String deviceId,
                             String serviceFlag,
                             Long beginTime,
                             Long endTime) {
        // With no view or no model nothing is sent and neither callback runs, so the view gets no
        // reply at all.
        if(null==iBaseView||null==iModel){
            return;
        }
        HashMap params = new HashMap();
        params.put("deviceId", deviceId);
        params.put("serviceFlag", serviceFlag);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        iModel.getHistoryData(params, new HistoryDataModel.LoadHistoryDataCallback() {
            @Override
            public void success(Object message) {
                // Success needs the attached view to implement IHistoryDataView, because the cast
                // fails otherwise.
                if (iBaseView != null) ((IHistoryDataView) iBaseView.get()).showHistoryData(message);
            }

            @Override
            public void failure(String errMsg) {
                if (iBaseView != null) iBaseView.get().errProcess(errMsg);
            }
        });
    }
}
