/*
 * Sends curve data queries for a device to a CurveModel and shows the result through the view. The
 * constructor appends the CurveModel to a copy of the parent's models. Each of the three query
 * methods takes the first CurveModel in that list and skips the request if no view reference is
 * set. Success goes to showCurveData and failure to errProcess with the message unchanged. None of
 * these methods calls the parent's version.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.model.CurveModel;
import net.dalvovel.nb.model.IModel;

/**
 * 曲线展示器
 */
public class CurvePresenter extends FreezePresenter {

    /**
     * Hides the parent's list of the same name; the methods here see the parent's models followed
     * by the CurveModel.
     */
    List<IModel> iModels;
    public CurvePresenter(Context context, String productId, Integer userId) {
        super(context, productId,userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new CurveModel(context,productId,userId));
    }
    @Override
    public void queryCurveData(String productId, String deviceId, Integer ch, String commandId, String serverFlag, Long begin, Long end) {
        for (IModel iModel : iModels) {
            if (iModel instanceof CurveModel){
                if (iBaseView==null) return;
                // commandId, serverFlag, begin and end are packed into a map under their own
                // names, while productId, deviceId and ch go to the model as separate arguments.
                Map<String,Object> para = new HashMap<>();
                para.put("commandId",commandId);
                para.put("serverFlag",serverFlag);
                para.put("begin",begin);
                para.put("end",end);
                iModel.queryCurveData(productId, deviceId, ch,para, new CurveModel.CurveDataCallback() {
                    @Override
                    public void success(Object dataList) {
                        if (iBaseView != null) iBaseView.get().showCurveData(dataList);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void queryCurveData(String flag, String productId, String deviceId, Integer ch, Long begin) {
        for (IModel iModel : iModels) {
            if (iModel instanceof CurveModel){
                if (iBaseView==null) return;
                iModel.queryCurveData(flag, productId,deviceId, ch,begin, new CurveModel.CurveDataCallback() {
                    @Override
                    public void success(Object dataList) {
                        if (iBaseView != null) iBaseView.get().showCurveData(dataList);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }


    @Override
    public void queryCurveDatas(String flag, String productId, String deviceId, Integer ch, Long begin, Long end) {
        for (IModel iModel : iModels) {
            if (iModel instanceof CurveModel){
                if (iBaseView==null) return;
                iModel.queryCurveDatas(flag, productId,deviceId, ch,begin, end,new CurveModel.CurveDataCallback() {
                    @Override
                    public void success(Object dataList) {
                        if (iBaseView != null) iBaseView.get().showCurveData(dataList);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
                return;
            }
        }
    }
}
