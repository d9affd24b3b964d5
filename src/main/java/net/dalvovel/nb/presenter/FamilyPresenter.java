/*
 * Adds family save, delete and lookup requests to the presenter chain built by DataReportPresenter
 * and sends each answer back to the attached view. The constructor builds its own model list from
 * the parent's models plus one FamilyModel. Each public method first runs the parent's version of
 * the same call. It then hands the request to the first FamilyModel in that list with a callback
 * that reports the result to the view. Failures reach the view as a Result that keeps the model's
 * code and carries the name of the calling method in place of the model's message.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.model.FamilyModel;
import net.dalvovel.nb.model.IModel;

public class FamilyPresenter extends DataReportPresenter {
    /**
     * This field hides the parent's iModels; the parent's field is left as it was, and the methods
     * below read this list.
     */
    List<IModel> iModels;

    public FamilyPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // The parent's models come first, so the FamilyModel added next sits at the end of the
        // list.
        iModels.addAll(super.iModels);
        iModels.add(new FamilyModel(context, productId, userId));
    }

    @Override
    public void saveFamily(Family family) {
        // The parent's handling runs before the family request is issued, so both act on the same
        // call.
        super.saveFamily(family);
        // Without an attached view there is nowhere to report a result, so no request is sent.
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FamilyModel) {
                model.saveFamily(family, new FamilyModel.FamilyCallback() {
                    @Override
                    public void success(Object obj) {
                        // The callback runs later, so the view is checked again: it may have been
                        // detached, or its reference may have been cleared, since the request
                        // started.
                        if (iBaseView != null && iBaseView.get() != null) {
                            iBaseView.get().saveFamilyRsp(obj);
                        }
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView != null && iBaseView.get() != null) {
                            // The model's message is dropped. For example, a failure with code 3
                            // reaches the view as Result(3, "saveFamily()").
                            iBaseView.get().failure(new Result(result.getCode(), "saveFamily()"));
                        }
                    }
                });
                // Only the first FamilyModel in the list is asked.
                return;
            }
        }
    }

    @Override
    public void deleteFamily(Integer familyId) {
        super.deleteFamily(familyId);
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FamilyModel) {
                model.deleteFamily(familyId, new FamilyModel.FamilyCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null && iBaseView.get() != null) {
                            iBaseView.get().deleteFamilyRsp(obj);
                        }
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView != null && iBaseView.get() != null) {
                            iBaseView.get().failure(new Result(result.getCode(), "deleteFamily()"));
                        }
                    }
                });
                return;
            }
        }
    }

    @Override
    public void findFamily(Integer userId, String telephone, String tenantId, Long productId) {
        // Writes a log line under the tag "CSP" before any request is made.
        Log.e("CSP", "findFamily...");
        super.findFamily(userId, telephone, tenantId, productId);
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FamilyModel) {
                // userId, telephone, tenantId and productId are passed to the model unchanged.
                model.findFamily(userId, telephone, tenantId, productId, new FamilyModel.FamilyCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null && iBaseView.get() != null) {
                            iBaseView.get().findFamilyRsp(obj);
                        }
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView != null && iBaseView.get() != null) {
                            iBaseView.get().failure(new Result(result.getCode(), "findFamily()"));
                        }
                    }
                });
                return;
            }
        }
    }
}
