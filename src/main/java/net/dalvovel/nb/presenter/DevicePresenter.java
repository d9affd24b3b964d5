/*
 * Adds household binding and device sharing requests for NB devices on top of the real-data
 * presenter. The constructor appends an NBDeviceModel to a copy of the parent's models. Each
 * method first runs the parent's version, then, if a view reference is set, sends the request to
 * the NBDeviceModel entries in the list. The callback passes the result to the view's matching
 * "RspResult" method and failures to errProcess with the message unchanged. Unlike the loops in
 * the other presenters, these do not return after a match.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.NBDeviceModel;

public class DevicePresenter extends RealDataPresenter{
    /**
     * Hides RealDataPresenter's list; the parent's own code keeps using its list, not this one.
     */
    List<IModel> iModels;

    public DevicePresenter(Context context, String productId,Integer userId) {
        super(context, productId,userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new NBDeviceModel(context,productId,userId));
    }

    @Override
    public void bindNBHousehold(String productId, String deviceId, Integer householdId) {
        super.bindNBHousehold(productId,deviceId,householdId);
        if (iBaseView==null) return;
        if(iModels==null) return;
        // With no return inside the loop, the request is sent to every NBDeviceModel in the list,
        // so a model in the parent's list and the one added here would each send it and each
        // answer the view.
        for(IModel iModel:iModels){
            if(iModel instanceof NBDeviceModel){
                // The names differ: bindNBHousehold here calls bindHousehold on the model, passing
                // the same product, device and household ids.
                iModel.bindHousehold(productId,deviceId,householdId,new NBDeviceModel.NBDeviceCallback(){

                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null) iBaseView.get().bindHouseholdRspResult(obj);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
            }
        }
    }

    @Override
    public void unbindNBHousehold(String productId, String deviceId) {
        super.unbindNBHousehold(productId,deviceId);
        if (iBaseView==null) return;
        if(iModels==null) return;
        for(IModel iModel:iModels){
            if(iModel instanceof NBDeviceModel){
                iModel.unbindHousehold(productId,deviceId,new NBDeviceModel.NBDeviceCallback(){
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null) iBaseView.get().unbindHouseholdRspResult(obj);
                    }
                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);
                    }
                });
            }
        }
    }

    @Override
    public void shareDeviceToUser(String productId, String deviceId, List userIds) {
        // Logs method entry at error level with tag "CSP" on every call, before the parent call.
        Log.e("CSP","shareDeviceToUser...");
        super.shareDeviceToUser(productId, deviceId, userIds);
        if (iBaseView==null) return;
        if(iModels==null) return;
        for(IModel iModel:iModels){
            if(iModel instanceof NBDeviceModel){
                // userIds is forwarded as a raw List, and its element type is not checked here.
                iModel.shareDeviceToUser(productId, deviceId, userIds, new NBDeviceModel.NBDeviceCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null) iBaseView.get().shareDeviceToUserRspResult(obj);

                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);

                    }
                });
            }
        }
    }
    @Override
    public void unShareDeviceToUser(String productId, String deviceId, List userIds) {
        // Uses the same entry log as shareDeviceToUser; the user list is forwarded unchanged to
        // the parent and then to the model.
        Log.e("CSP","unShareDeviceToUser...");
        super.unShareDeviceToUser(productId, deviceId, userIds);
        if (iBaseView==null) return;
        if(iModels==null) return;
        for(IModel iModel:iModels){
            if(iModel instanceof NBDeviceModel){
                iModel.unShareDeviceToUser(productId, deviceId, userIds, new NBDeviceModel.NBDeviceCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView != null) iBaseView.get().unShareDeviceToUserRspResult(obj);

                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView != null) iBaseView.get().errProcess(message);

                    }
                });
            }
        }
    }
}
