/*
 * Adds device group work to the CurvePresenter chain: creating, renaming and deleting groups,
 * binding devices to groups, and listing groups and their devices. The constructor builds a model
 * list from the parent's models plus one GroupInfoModel. Each method runs the parent's version
 * first, then walks the list with a callback that forwards the payload to the matching view
 * method. Errors go to errProcess, prefixed with the method name and a colon. The loops have no
 * break, so more than one model may answer. The last three methods call every model in the list,
 * not only GroupInfoModel entries.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.aep.group.GroupInfoRspResult;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.model.GroupInfoModel;
import net.dalvovel.nb.model.IModel;

public class GroupPresenter extends CurvePresenter {
    /**
     * Hides the parent's iModels. This class's methods walk this list: the parent's models, then a
     * GroupInfoModel.
     */
    List<IModel> iModels;

    public GroupPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // The parent's models are copied first, so the GroupInfoModel is the last entry.
        iModels.addAll(super.iModels);
        iModels.add(new GroupInfoModel(context, productId, userId));
    }

    @Override
    public void createDeviceGroup2(User user, Long productId, String deviceGroupName, String description) {
        // The parent's handling of the create call runs before the group model is asked.
        super.createDeviceGroup2(user, productId, deviceGroupName, description);

        // With no break, every GroupInfoModel in the list receives the request and may report to
        // the view.
        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                model.createDeviceGroup2(user, productId, deviceGroupName, description, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        // The success payload is cast to GroupInfoRspResult. Any other type makes
                        // the cast throw a ClassCastException.
                        GroupInfoRspResult result = (GroupInfoRspResult) obj;
                        // A code of 0 counts as created. Any other code is treated as an error,
                        // even though the model reported success.
                        if (result.getCode().intValue() == 0) {
                            iBaseView.get().createDeviceGroupRsp(obj);
                        } else {
                            // For example, a result message of "exists" reaches the view as
                            // "createDeviceGroup2:exists".
                            iBaseView.get().errProcess("createDeviceGroup2:" + result.getMsg());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // A transport failure uses the same prefix, so the view cannot tell it
                        // apart from a nonzero code by the text format alone.
                        if (iBaseView != null) iBaseView.get().errProcess("createDeviceGroup2:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void createDeviceGroup2(HouseHold houseHold, Long productId, String deviceGroupName, String description) {
        super.createDeviceGroup2(houseHold, productId, deviceGroupName, description);

        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                // This overload takes a HouseHold instead of a User. Its success payload is passed
                // to the view without checking any code.
                model.createDeviceGroup2(houseHold, productId, deviceGroupName, description, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        iBaseView.get().createDeviceGroupRsp(obj);
                    }

                    @Override
                    public void failure(String msg) {
                        if (iBaseView != null) iBaseView.get().errProcess("createDeviceGroup2:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void updateDeviceGroup2(HouseHold houseHold, Long productId, Long deviceGroupId,
                                   String groupName, String description) {
        super.updateDeviceGroup2(houseHold, productId, deviceGroupId, groupName, description);

        for (IModel iModel : iModels) {
            if (iModel instanceof GroupInfoModel) {
                // The group is identified by productId and deviceGroupId; groupName and
                // description are the new values.
                iModel.updateDeviceGroup2(houseHold, productId, deviceGroupId, groupName, description, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        iBaseView.get().updateDeviceGroupRsp(obj);
                    }

                    @Override
                    public void failure(String msg) {
                        if (iBaseView != null) iBaseView.get().errProcess("updateDeviceGroup2:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void deleteDeviceGroup2(Long productId, Long deviceGroupId) {
        super.deleteDeviceGroup2(productId, deviceGroupId);

        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                // The parent handles the delete first; the answer then comes from each
                // GroupInfoModel in turn.
                model.deleteDeviceGroup2(productId, deviceGroupId, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        iBaseView.get().deleteDeviceGroupRsp(obj);
                    }

                    @Override
                    public void failure(String msg) {
                        if (iBaseView != null) iBaseView.get().errProcess("deleteDeviceGroup2:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody reqBody) {
        super.updateDeviceGroupRelation(reqBody);

        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                // One request body serves both binding and unbinding. The body's flag decides
                // which view method receives the answer.
                model.updateDeviceGroupRelation(reqBody, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        // A flag of 0 is reported as a bind. Any other value, for example 1, is
                        // reported as an unbind.
                        if (reqBody.getFlag().intValue() == 0) {
                            iBaseView.get().bindDeviceGroupRelationRsp(obj);
                        } else {
                            iBaseView.get().unbindDeviceGroupRelationRsp(obj);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (iBaseView == null) return;
                        // Failures are reported under the method name, whichever flag was set.
                        iBaseView.get().errProcess("updateDeviceGroupRelation:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void getGroupDetailByDeviceId(String productId, String deviceId) {
        super.getGroupDetailByDeviceId(productId, deviceId);

        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                // Looks up the groups for one device, identified by productId and deviceId.
                model.getGroupDetailByDeviceId(productId, deviceId, new GroupInfoModel.GroupInfoCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null) return;
                        // The payload is passed through as received for the given productId and
                        // deviceId.
                        iBaseView.get().getGroupDetailByDeviceIdRsp(obj);
                    }

                    @Override
                    public void failure(String msg) {
                        if (iBaseView == null) return;
                        iBaseView.get().errProcess("getGroupDetailByDeviceId:" + msg);
                    }
                });
            }
        }
    }

    @Override
    public void queryDeviceGroupList(String productId, String searchValue, Integer pageNow, Integer pageSize) {
        // Writes a log line under the tag "CSP" before the parent call.
        Log.e("CSP", "queryDeviceGroupList...");
        super.queryDeviceGroupList(productId, searchValue, pageNow, pageSize);

        for (IModel model : iModels) {
            if (model instanceof GroupInfoModel) {
                if (model instanceof GroupInfoModel) {
                    // productId, searchValue, pageNow and pageSize go to the model as
                    // given; paging limits are left to the model.
                    model.queryDeviceGroupList(productId, searchValue, pageNow, pageSize, new GroupInfoModel.GroupInfoCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView == null) return;
                            iBaseView.get().queryDeviceGroupListRsp(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView == null) return;
                            iBaseView.get().errProcess("queryDeviceGroupList:" + msg);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void QueryGroupRelationDeviceList(Long productId, List groupIdList) {
        Log.e("CSP", "QueryGroupRelationDeviceList...");
        super.QueryGroupRelationDeviceList(productId, groupIdList);

        for (IModel model : iModels) {
            // There is no instanceof filter, so every model in the list, including those from the
            // parent, is sent this request. Each one reports through its own callback.
            model.QueryGroupRelationDeviceList(productId, groupIdList, new GroupInfoModel.GroupInfoCallback() {
                @Override
                public void success(Object obj) {
                    if (iBaseView == null) return;
                    // If several models answer, the view gets one queryGroupRelationDeviceListRsp
                    // call per success.
                    iBaseView.get().queryGroupRelationDeviceListRsp(obj);
                }

                @Override
                public void failure(String msg) {
                    if (iBaseView != null) iBaseView.get().errProcess("QueryGroupRelationDeviceList:" + msg);
                }
            });
        }
    }

    @Override
    public void QueryGroupUnRelationDeviceList(Long productId) {
        Log.e("CSP", "QueryGroupUnRelationDeviceList...");
        super.QueryGroupUnRelationDeviceList(productId);

        for (IModel model : iModels) {
            // As above, every entry in iModels is asked, and each may trigger
            // queryGroupUnRelationDeviceListRsp.
            model.QueryGroupUnRelationDeviceList(productId, new GroupInfoModel.GroupInfoCallback() {
                @Override
                public void success(Object obj) {
                    if (iBaseView == null) return;
                    iBaseView.get().queryGroupUnRelationDeviceListRsp(obj);
                }

                @Override
                public void failure(String msg) {
                    if (iBaseView != null) iBaseView.get().errProcess("QueryGroupUnRelationDeviceList:" + msg);
                }
            });
        }
    }

    @Override
    public void findGroupByUserId(Long productId, Integer userId) {
        Log.e("CSP", "findGroupByUserId...");
        super.findGroupByUserId(productId, userId);

        for (IModel model : iModels) {
            // This is also sent to every model in the list. productId and userId are passed
            // unchanged.
            model.findGroupByUserId(productId, userId, new GroupInfoModel.GroupInfoCallback() {
                @Override
                public void success(Object obj) {
                    if (iBaseView == null) return;
                    iBaseView.get().findGroupByUserIdRsp(obj);
                }

                @Override
                public void failure(String msg) {
                    if (iBaseView == null) return;
                    // For example, a failure text of "timeout" is shown as
                    // "findGroupByUserId:timeout".
                    iBaseView.get().errProcess("findGroupByUserId:" + msg);
                }
            });
        }
    }
}
