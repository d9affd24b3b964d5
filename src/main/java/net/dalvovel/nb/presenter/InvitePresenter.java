/*
 * Adds invitation, family-membership and device-sharing requests on top of RoomPresenter: each
 * call is forwarded to an InviteModel, and the asynchronous answer is passed back to the view.
 * Every public method follows the same sequence. It runs the parent's override with the same
 * arguments, stops if iBaseView or iModels is null, takes the first InviteModel in iModels and
 * issues the request with an InviteCallback. On success the callback hands the raw result object
 * to the matching view method whose name ends in Rsp. On failure it reports the response code
 * tagged with the method's name. The model list built in the constructor is the only state this
 * class declares.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.InviteModel;

public class InvitePresenter extends RoomPresenter {

    /**
     * This list is separate from the parent's field of the same name. Code in this class reads
     * this one, while RoomPresenter's own methods keep using super.iModels, because Java fields
     * are not overridden. It starts empty and is filled only by the constructor.
     */
    List<IModel> iModels = new ArrayList<>();
    /**
     * Java runs this class's field initializer only after super() returns. So when addAll runs,
     * iModels is already a fresh ArrayList and not null, and the parent's list has already been
     * built by its constructor.
     */
    public InvitePresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        // addAll copies the parent's model references in their order, so both lists point at the
        // same model objects. The InviteModel appended next ends up last, which means an
        // InviteModel already in the parent's list would be found first by the loops below.
        this.iModels.addAll(super.iModels);
        // The InviteModel gets the same context, productId and userId as the parent's models.
        iModels.add(new InviteModel(context,productId,userId));
    }

    @Override
    public void familyInviter_family_v2(Integer familyId, Integer inviterId, Integer invitedId) {
        // The parent's version runs first and runs on every call, even with no view attached,
        // because the null checks come only after it.
        super.familyInviter_family_v2(familyId, inviterId, invitedId);
        // With no view reference there is nowhere to deliver the answer, so the request is not
        // sent at all.
        if (iBaseView == null) return;
        // This is a defensive guard: iModels is assigned at its declaration and is never set to
        // null anywhere in this class.
        if(iModels == null) return;
        // The loop stops at the first InviteModel in list order through the break below and skips
        // models of other types. If none matches, no request goes out and neither callback ever
        // runs.
        for (IModel iModel : iModels) {
            if (iModel instanceof InviteModel) {
                iModel.familyInviter_family_v2(familyId, inviterId, invitedId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // iBaseView is read again when the callback fires, since the field can
                        // change between sending the request and getting the answer. The result
                        // object reaches familyInviter_familyRsp unconverted.
                        if (iBaseView != null) iBaseView.get().familyInviter_familyRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        // A failure becomes a Result holding the response code plus this method's
                        // name. For example, a response whose getCode() returns 7 reaches the view
                        // as Result(7, "familyInviter_family_v2()").
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"familyInviter_family_v2()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void familyInviter_family(Integer inviterId,Integer invitedId) {
        // This follows the same flow as familyInviter_family_v2 but has no family id. Both methods
        // deliver success to familyInviter_familyRsp, so the view can tell them apart only by the
        // failure tag.
        super.familyInviter_family(inviterId, invitedId);
        if (iBaseView == null) return;
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof InviteModel) {
                iModel.familyInviter_family(inviterId, invitedId,new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().familyInviter_familyRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"familyInviter_family()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void familyInviter_user(Integer familyId,Integer userId,Boolean sms, Boolean vms) {
        // Like the other methods, this runs the parent's override with identical arguments before
        // any check on the view.
        super.familyInviter_user(familyId, userId,sms,vms);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                // The sms and vms values are passed to the model unchanged.
                iModel.familyInviter_user(familyId, userId,sms,vms, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // Success goes to familyInviter_userRsp, not to the family-level handler
                        // used by the two methods above.
                        if (iBaseView != null) iBaseView.get().familyInviter_userRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"familyInviter_user()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void familyInviter_user_invoke(Integer familyId, Integer userId) {
        // Only familyId and userId are needed here. The flow is the same as in familyInviter_user.
        super.familyInviter_user_invoke(familyId, userId);
        if (iBaseView == null) return;
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof InviteModel) {
                iModel.familyInviter_user_invoke(familyId, userId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // The answer reaches its own handler, familyInviter_user_invokeRsp, so the
                        // view can keep it separate from a plain familyInviter_user response.
                        if (iBaseView != null) iBaseView.get().familyInviter_user_invokeRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(), "familyInviter_user_invoke()"));
                    }
                });
                break;
            }
        }
    }

    /**
     * NB-BaaS 根据操作用户（共享用户）id 获取 被共享设备/家庭 用户信息
     *
     * @param operatorUserId 操作用户（共享用户）id
     */
    @Override
    public void familyInviter_getShareUser(Integer inviterId) {
        // This loop has no break, so every InviteModel in iModels gets this request, and each
        // answer calls the view on its own.
        super.familyInviter_getShareUser(inviterId);
        if (iBaseView == null) return;
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof InviteModel) {
                iModel.familyInviter_getShareUser(inviterId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // The view gets the raw object from the model. Any parsing into user
                        // records is left to familyInviter_getShareUserRsp.
                        if (iBaseView != null) iBaseView.get().familyInviter_getShareUserRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(), "familyInviter_getShareUser()"));
                    }
                });
            }
        }
    }

    @Override
    public void userInvited_family(Integer userId) {
        // The single userId argument is forwarded unchanged to both the parent and the model.
        super.userInvited_family(userId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.userInvited_family(userId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().userInvited_familyRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        // This handler returns early instead of wrapping the call in an if. The
                        // effect matches the other failure handlers.
                        if (iBaseView == null) return;
                        iBaseView.get().failure(new Result(baseResponse.getCode(),"userInvited_family()"));
                    }
                });
                break;
            }
        }
    }
    @Override
    public void familyInvited_family(List familyIds) {
        // The raw List reaches the parent's override before the model sees it.
        super.familyInvited_family(familyIds);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                // The familyIds list is passed through as a raw List. Nothing here checks its
                // element type or whether it is empty.
                iModel.familyInvited_family(familyIds, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().familyInvited_familyRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"familyInvited_family()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void acceptFamily_user(Integer familyId, Integer userId) {
        // Accepting for a user takes only a family id and a user id. The answer is routed to
        // acceptFamily_userRsp.
        super.acceptFamily_user(familyId, userId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.acceptFamily_user(familyId, userId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().acceptFamily_userRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"acceptFamily_user()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void acceptFamily_sub(Integer familyId,Integer  inviterId, Integer invitedId) {
        // The inviter and invited ids are passed in the same order to the parent and the model, so
        // swapping them at the call site would reach both swapped.
        super.acceptFamily_sub(familyId,inviterId,invitedId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.acceptFamily_sub(familyId,inviterId,invitedId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().acceptFamily_subRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"acceptFamily_sub()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void acceptFamily_sub_status(Integer familyId, Integer inviterId, Integer invitedId, Integer status) {
        // status is forwarded as given, and nothing in this method limits its range or values.
        super.acceptFamily_sub_status(familyId, inviterId, invitedId, status);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.acceptFamily_sub_status(familyId,inviterId, invitedId,status, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // Success uses a handler separate from acceptFamily_subRsp, so the view
                        // can tell a status change from a plain accept.
                        if (iBaseView != null) iBaseView.get().acceptFamily_sub_statusRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"acceptFamily_sub_status()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void familyMember_remove(Integer familyId, Integer memberId) {
        // memberId names the member to remove, and the parent runs its own handling before the
        // model request.
        super.familyMember_remove(familyId,  memberId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                // familyId is forwarded in the same position.
                iModel.familyMember_remove( familyId, memberId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // The result object reaches familyMember_removeRsp without being checked
                        // or converted here.
                        if (iBaseView != null) iBaseView.get().familyMember_removeRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"familyMember_remove()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void subFamily_remove_v2(Integer familyId, Integer inviterId, Integer invitedId) {
        // Like familyInviter_getShareUser, this loop has no break, so each InviteModel present in
        // iModels is called.
        super.subFamily_remove_v2(familyId,inviterId,invitedId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.subFamily_remove_v2(familyId, inviterId, invitedId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // Success goes to subFamily_removeRsp, the same handler used by
                        // subFamily_remove. Only the failure tags below tell the two requests
                        // apart.
                        if (iBaseView != null) iBaseView.get().subFamily_removeRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"subFamily_remove_v2()"));
                    }
                });
            }
        }
    }

    @Override
    public void subFamily_remove(Family family, Integer subFamilyId) {
        // The whole Family object is handed on rather than just its id, so any field the model
        // reads from it must be set by the caller.
        super.subFamily_remove(family, subFamilyId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.subFamily_remove(family,subFamilyId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // This shares its success handler with subFamily_remove_v2.
                        if (iBaseView != null) iBaseView.get().subFamily_removeRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"subFamily_remove()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_cancel(Integer qrInfoId, Integer shareByUserId, Integer share2UserId) {
        // qrInfoId, shareByUserId and share2UserId are forwarded in this fixed order, and the
        // model call below uses the same order.
        super.shareDevice_cancel(qrInfoId, shareByUserId, share2UserId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareDevice_cancel(qrInfoId, shareByUserId, share2UserId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().shareDevice_cancelRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"shareDevice_cancel()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_request(Integer qrInfoId, Integer shareByUserId, Integer share2UserId,Integer familyId, Integer roomId, Boolean sms,
                                    Boolean vms) {
        // All seven values, including the sms and vms flags, go first to the parent and then to
        // the model in the same order.
        super.shareDevice_request(qrInfoId, shareByUserId, share2UserId,familyId, roomId, sms, vms);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareDevice_request(qrInfoId, shareByUserId, share2UserId,familyId, roomId, sms, vms, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // The answer reaches shareDevice_requestRsp. The accept and cancel paths
                        // have their own handlers.
                        if (iBaseView != null) iBaseView.get().shareDevice_requestRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"shareDevice_request()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_accept(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Integer familyId,
                                   Integer roomId) {
        // familyId and roomId are passed along with the share ids, so the model receives where the
        // accepted device should be placed.
        super.shareDevice_accept(qrInfoId, shareByUserId, share2UserId,familyId, roomId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareDevice_accept(qrInfoId, shareByUserId, share2UserId,familyId, roomId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // Success is routed to shareDevice_acceptRsp with the model's object
                        // unchanged.
                        if (iBaseView != null) iBaseView.get().shareDevice_acceptRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"shareDevice_accept()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_query(Integer qrInfoId, Integer shareByUserId) {
        // A query needs only the share record and the sharing user. No receiving user is passed.
        super.shareDevice_query(qrInfoId, shareByUserId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareDevice_query(qrInfoId,  shareByUserId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().shareDevice_queryRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView != null) iBaseView.get().failure(new Result(baseResponse.getCode(),"shareDevice_query()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_queryByUserId(Integer share2UserId) {
        // This queries by the receiving user alone, unlike shareDevice_query, which keys on
        // qrInfoId and the sharing user.
        super.shareDevice_queryByUserId(share2UserId);
        if (iBaseView == null) return;
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof InviteModel) {
                iModel.shareDevice_queryByUserId(share2UserId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object o) {
                        // Only this success path catches exceptions thrown by the view's handler
                        // and prints their stack trace, so an error inside
                        // shareDevice_queryByUserIdRsp does not spread back to whatever invoked
                        // the callback.
                        try {
                            if (iBaseView != null) iBaseView.get().shareDevice_queryByUserIdRsp(o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView == null) return;
                        // The tag here has no trailing parentheses, unlike every other method,
                        // which matters to any view code that compares these strings.
                        iBaseView.get().failure(new Result(baseResponse.getCode(), "shareDevice_queryByUserId"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDeviceInfoUpdate(Integer qrInfoId, Integer userId, Integer familyId, Integer roomId) {
        // The update is sent only after the parent's override has run with the same four values.
        super.shareDeviceInfoUpdate(qrInfoId, userId, familyId, roomId);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                // Argument order is qrInfoId, userId, familyId, roomId, matching the model
                // call.
                iModel.shareDeviceInfoUpdate(qrInfoId,userId,familyId,roomId, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // The result object is delivered unchanged to shareDeviceInfoUpdateRsp.
                        if (iBaseView != null) iBaseView.get().shareDeviceInfoUpdateRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView == null) return;
                        iBaseView.get().failure(new Result(baseResponse.getCode(),"shareDeviceInfoUpdate()"));
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareDevice_smsService(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Boolean sms, Boolean vms) {
        // The sms and vms flags are passed as Boolean objects, so null values reach the parent and
        // the model unconverted.
        super.shareDevice_smsService(qrInfoId, shareByUserId, share2UserId, sms, vms);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareDevice_smsService(qrInfoId, shareByUserId, share2UserId, sms, vms, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().shareDevice_smsServiceRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView == null) return;
                        // This failure path builds no Result. It writes the method name into the
                        // received response through setError_desc and passes that same object to
                        // the view, so any other data the response holds travels along with it.
                        baseResponse.setError_desc("shareDevice_smsService()");
                        iBaseView.get().failure(baseResponse);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void shareFamily_smsService(Integer familyId, Integer memberId, Boolean sms, Boolean vms) {
        // This mirrors shareDevice_smsService but is keyed by family and member, not by share
        // record.
        super.shareFamily_smsService(familyId, memberId, sms, vms);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                iModel.shareFamily_smsService(familyId, memberId, sms, vms, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        if (iBaseView != null) iBaseView.get().shareFamily_smsServiceRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        // Only this handler also returns when iBaseView.get() yields null. The
                        // other callbacks call methods on get() without that check.
                        if (iBaseView == null || iBaseView.get() == null) return;
                        // As in shareDevice_smsService, the method name goes into the response
                        // object itself rather than into a new Result.
                        baseResponse.setError_desc("shareFamily_smsService()");
                        iBaseView.get().failure(baseResponse);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void familyAddDeviceList(Integer userId, Integer familyId, Integer roomId, Integer[] qrIdList) {
        // The array reference and the ids reach the parent's override before the model sees them.
        super.familyAddDeviceList(userId, familyId, roomId, qrIdList);
        if(iBaseView == null) return;
        if(iModels == null) return;
        for(IModel iModel :iModels){
            if(iModel instanceof  InviteModel){
                // The qrIdList array is passed by reference. familyId and roomId are forwarded without
                // any check on their range.
                iModel.familyAddDeviceList(userId, familyId , roomId , qrIdList, new InviteModel.InviteCallback() {
                    @Override
                    public void success(Object object) {
                        // Success reaches familyAddDeviceListRsp with the model's object as it
                        // arrived.
                        if (iBaseView != null) iBaseView.get().familyAddDeviceListRsp(object);
                    }

                    @Override
                    public void failure(BaseResponse baseResponse) {
                        if (iBaseView == null) return;
                        // A failure is reported with the response code and the tag
                        // "familyAddDeviceList()", in the same way as most methods here.
                        iBaseView.get().failure(new Result(baseResponse.getCode(),"familyAddDeviceList()"));
                    }
                });
                break;
            }
        }
    }
}
