/*
 * Routes parameter-configuration queries for a product (alarm, error code, privacy code, load-type
 * map) and app-info lookups to a ParamModel, and hands each answer back to the attached view. The
 * class keeps its own model list, made of the parent's models plus one ParamModel. Every query
 * first runs the parent's version of the same method. It then calls the first ParamModel in that
 * list with a callback, which sends success to a query-specific view method and failure to the
 * view's shared failure method.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.ParamModel;

/**
 * 各种参数查询
 */
public class ParamPresenter extends InvitePresenter {

    /**
     * Declares a new list that hides the parent's iModels field, so lookups in this class see the
     * parent's models plus the ParamModel added below, while parent code keeps using its own list.
     */
    List<IModel> iModels;

    public ParamPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // Copies the parent's models as they stand once the parent constructor has finished;
        // models added to the parent's list later are not seen here.
        iModels.addAll(super.iModels);
        iModels.add(new ParamModel(context, productId, userId));
    }


    /**
     * 查询告警参数配置
     */
    @Override
    public void getAlarmConfiguration(String productId) {
        // The parent's query runs before this one; the rest of the method proceeds only when a
        // view holder is set.
        super.getAlarmConfiguration(productId);
        if (iBaseView == null || iModels == null) return;
        // Only the first ParamModel found is queried; the return after the call stops the search,
        // so a second ParamModel would never be used.
        for (IModel iModel : iModels) {
            if (iModel instanceof ParamModel) {
                iModel.getAlarmConfiguration(productId, new ParamModel.ParamModelCallback() {
                    @Override
                    public void success(Object data) {
                        // The holder is checked again inside the callback because it can be
                        // cleared between the request and the answer; the check is on the holder,
                        // not on what get() returns.
                        if (iBaseView != null) iBaseView.get().getAlarmConfigurationRsp(data);
                    }

                    @Override
                    public void failure(BaseResponse errResponse) {
                        if (iBaseView != null) iBaseView.get().failure(errResponse);
                    }
                });
                return;
            }
        }
    }


    /**
     * 获取错误码配置参数
     */
    @Override
    public void getErrCodeConfiguration(String productId) {
        super.getErrCodeConfiguration(productId);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof ParamModel) {
                iModel.getErrCodeConfiguration(productId, new ParamModel.ParamModelCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().getErrCodeConfigurationRsp(data);
                    }

                    @Override
                    public void failure(BaseResponse errResponse) {
                        if (iBaseView != null) iBaseView.get().failure(errResponse);
                    }
                });
                return;
            }
        }
    }


    /**
     * 获取隐私码配置参数
     */
    @Override
    public void getPrivacyCodeConfiguration(String productId) {
        super.getPrivacyCodeConfiguration(productId);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof ParamModel) {
                iModel.getPrivacyCodeConfiguration(productId, new ParamModel.ParamModelCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().getPrivacyCodeConfigurationRsp(data);
                    }

                    @Override
                    public void failure(BaseResponse errResponse) {
                        if (iBaseView != null) iBaseView.get().failure(errResponse);
                    }
                });
                return;
            }
        }
    }


    /**
     * 获取回路类型参数配置
     */
    @Override
    public void getLoadTypeMapConfiguration(String productId) {
        super.getLoadTypeMapConfiguration(productId);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof ParamModel) {
                iModel.getLoadTypeMapConfiguration(productId, new ParamModel.ParamModelCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().getLoadTypeMapConfigurationRsp(data);
                    }

                    @Override
                    public void failure(BaseResponse errResponse) {
                        if (iBaseView != null) iBaseView.get().failure(errResponse);
                    }
                });
                return;
            }
        }
    }


    /**
     * 获取应用的参数配置
     */
    @Override
    public void getAppInfo(String appType, String appFlag) {
        // The appFlag is passed through unchanged with appType; the success result goes to
        // getAppInfoRsp.
        super.getAppInfo(appType, appFlag);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof ParamModel) {
                iModel.getAppInfo(appType, appFlag, new ParamModel.ParamModelCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().getAppInfoRsp(data);
                    }

                    @Override
                    public void failure(BaseResponse errResponse) {
                        // Failures from every query in this class reach the same view method with
                        // only the error response, with no marker of which query produced it.
                        if (iBaseView != null) iBaseView.get().failure(errResponse);
                    }
                });
                return;
            }
        }
    }

}
