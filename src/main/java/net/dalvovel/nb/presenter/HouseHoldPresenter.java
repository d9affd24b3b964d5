/*
 * Extends the group presenter with household operations: adding, deleting, updating and looking up
 * households and their groups. Each public method first runs the superclass version. If a view is
 * attached, it then passes the same arguments to a HouseHoldModel from its own model list, with a
 * callback. The callback later forwards the model's result to a matching response method on the
 * view, or the error text to errProcess. The model list is built once in the constructor: the
 * superclass models come first and a new HouseHoldModel is added last.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;
import net.dalvovel.nb.model.HouseHoldModel;
import net.dalvovel.nb.model.IModel;

public class HouseHoldPresenter extends GroupPresenter{

    /**
     * Hides the superclass field of the same name, so code here sees this list while superclass
     * code keeps using its own.
     */
    List<IModel> iModels;

    public HouseHoldPresenter(Context context,
                              String productId,
                              Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // addAll copies the superclass list as it is at this moment, so models the superclass adds
        // later never appear here.
        iModels.addAll(super.iModels);
        // Added last, so the searches below reach a HouseHoldModel from the superclass list before
        // this one.
        iModels.add(new HouseHoldModel(context, productId, userId));
    }

    /**
     * 添加sub house hold
     * @param houseHold
     */
    @Override
    public void addHouseHold(HouseHold houseHold) {
        // The superclass version runs first and runs even when no view is attached and the method
        // returns early.
        super.addHouseHold(houseHold);
        // When this returns, no household request is sent and no callback fires, so the view sees
        // neither a response nor an error.
        if (null == iBaseView||null==iModels) {
            return;
        }
        // Searches the list in order for the first HouseHoldModel and sends the request only to
        // that one.
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.addHouseHold(houseHold, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // The callback runs later, so the view field is checked again at that
                        // point rather than relying on the check above.
                        if (null == iBaseView) {
                            return;
                        }
                        iBaseView.get().addHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        // Failures from every household request go to the same errProcess, so the
                        // text is all the view gets to tell them apart.
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                // Stops after the first match, so only one add request is sent.
                break;
            }
        }
    }

    /**
     * 添加sub house hold
     * @param houseHold
     */
    @Override
    public void addHouseHold2(HouseHold2 houseHold) {
        // Runs the superclass version before sending the request.
        super.addHouseHold2(houseHold);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.addHouseHold2(houseHold, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (null == iBaseView) {
                            return;
                        }
                        // Reports through the same addHouseHoldRsp as addHouseHold, so the view
                        // cannot tell from the call which of the two produced the result.
                        iBaseView.get().addHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * delete sub house hold by id
     * @param houseHoldId
     */
    @Override
    public void delHouseHoldById(Integer houseHoldId) {
        // Runs the superclass version before the model call.
        super.delHouseHoldById(houseHoldId);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.delHouseHoldById(houseHoldId, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (null == iBaseView) {
                            return;
                        }
                        // Both delete methods report success through delHouseHoldRsp.
                        iBaseView.get().delHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * delete sub house hold by holder
     * @param holder
     */
    @Override
    public void delHouseHoldByHolder(User holder) {
        // Runs the superclass version before any model call.
        super.delHouseHoldByHolder(holder);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            // There is no break in this loop, so every HouseHoldModel in the list gets the
            // request. Each one can call delHouseHoldRsp or errProcess separately.
            if (iModel instanceof HouseHoldModel) {
                iModel.delHouseHoldByHolder(holder, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (null == iBaseView) {
                            return;
                        }
                        iBaseView.get().delHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
            }
        }
    }

    /**
     * 更新sub house hold
     * @param houseHold
     * @param memberList
     * @param bModifyMember
     * @param hierarchyList
     * @param bModifyHierarchy
     * @param shareList
     * @param bModifyShareUsers
     * @param houseGroupList
     * @param bModifyHouseGroup
     */
    @Override
    public void updateHouseHold(HouseHold houseHold,
                                List memberList,
                                Boolean bModifyMember,
                                List hierarchyList,
                                Boolean bModifyHierarchy,
                                List shareList,
                                Boolean bModifyShareUsers,
                                List houseGroupList,
                                Boolean bModifyHouseGroup) {
        // All nine arguments are passed on unchanged and in the same order, and again to the model
        // below.
        super.updateHouseHold(houseHold,
                memberList,
                bModifyMember,
                hierarchyList,
                bModifyHierarchy,
                shareList,
                bModifyShareUsers,
                houseGroupList,
                bModifyHouseGroup);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                // The pairs of a list and its Boolean keep the order of the parameter list.
                // Swapping any two would pass a value to the wrong parameter without a compile
                // error, because the lists are raw List and the flags are all Boolean.
                iModel.updateHouseHold(houseHold,
                        memberList,
                        bModifyMember,
                        hierarchyList,
                        bModifyHierarchy,
                        shareList,
                        bModifyShareUsers,
                        houseGroupList,
                        bModifyHouseGroup,
                        new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (null == iBaseView) {
                            return;
                        }
                        iBaseView.get().updateHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                // Only the first HouseHoldModel found gets the update.
                break;
            }
        }
    }

    /**
     * 由用户id获取该用户下所有house hold
     * @param userId
     */
    @Override
    public void getAllHouseHoldsByUserId(Integer userId) {
        // Runs the superclass version with the same user id first.
        super.getAllHouseHoldsByUserId(userId);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.getAllHouseHoldsByUserId(userId, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // The result goes unchanged to getAllHouseHoldsByUserIdRsp, and its type
                        // is left to the model and the view.
                        if (iBaseView != null) iBaseView.get().getAllHouseHoldsByUserIdRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * 由id获取某特定的house hold
     * @param houseHoldId
     */
    @Override
    public void getSpecialHoseHoldById(Integer houseHoldId) {
        // Runs the superclass version with the same id first.
        super.getSpecialHoseHoldById(houseHoldId);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.getSpecialHoseHoldById(houseHoldId, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // Success goes to getSpecialHoseHoldByUserIdAndNameRsp, so any change to
                        // that view method must also cover this lookup by id.
                        if (iBaseView != null) iBaseView.get().getSpecialHoseHoldByUserIdAndNameRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * 由成员id获取该用户所有house hold
     * @param memberId
     */
    @Override
    public void getAllHouseHoldsByMemberId(Integer memberId) {
        // Runs the superclass version with the same member id first.
        super.getAllHouseHoldsByMemberId(memberId);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.getAllHouseHoldsByMemberId(memberId, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // The result goes unchanged to getAllHouseHoldsByMemberIdRsp.
                        if (iBaseView != null) iBaseView.get().getAllHouseHoldsByMemberIdRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * 获取house hold所有的group
     * @param userId
     */
    @Override
    public void getHouseholdGroups(Integer userId) {
        // Runs the superclass version with the same user id first.
        super.getHouseholdGroups(userId);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.getHouseholdGroups(userId, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // The group list reply goes to getHouseholdGroupsRsp.
                        if (iBaseView != null) iBaseView.get().getHouseholdGroupsRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
                break;
            }
        }
    }

    /**
     * Sends the household's member update and reports success through updateHouseHoldRsp, the same
     * method used by updateHouseHold and updateShareUsers2. Its loop has no break, so every
     * HouseHoldModel in the list is called.
     */
    @Override
    public void updateMembers2(HouseHold2 houseHold) {
        super.updateMembers2(houseHold);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.updateMembers2(houseHold, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (iBaseView != null) iBaseView.get().updateHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
            }
        }
    }

    /**
     * Sends the household's sub-house update with no break in the loop, so every HouseHoldModel in
     * the list is called. Success goes to updateSubHouse, not to updateHouseHoldRsp.
     */
    @Override
    public void updateSubHouse2(HouseHold2 houseHold) {
        super.updateSubHouse2(houseHold);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.updateSubHouse2(houseHold, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        if (iBaseView != null) iBaseView.get().updateSubHouse(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
            }
        }
    }

    /**
     * Sends the household's share-user update with no break in the loop, so every HouseHoldModel
     * in the list is called. Success goes to updateHouseHoldRsp, the same method as the other
     * update calls.
     */
    @Override
    public void updateShareUsers2(HouseHold2 houseHold) {
        super.updateShareUsers2(houseHold);
        if (null == iBaseView||null==iModels) {
            return;
        }
        for(IModel iModel : iModels) {
            if (iModel instanceof HouseHoldModel) {
                iModel.updateShareUsers2(houseHold, new HouseHoldModel.HouseHoldCallback() {
                    @Override
                    public void success(Object message) {
                        // One reply per HouseHoldModel called, and all of them go through the same
                        // view method.
                        if (iBaseView != null) iBaseView.get().updateHouseHoldRsp(message);
                    }

                    @Override
                    public void failure(String errMsg) {
                        if (iBaseView != null) iBaseView.get().errProcess(errMsg);
                    }
                });
            }
        }
    }
}
