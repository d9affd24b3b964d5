/*
 * Turns invitation, family-membership and device-sharing requests from the app into HTTP calls
 * declared in InviteService, and reports each outcome through an InviteCallback. Each request
 * override first passes its arguments to the RetrofitModel method of the same name. It then builds
 * a Call from mService and enqueues it, so the method returns before any result exists. A response
 * counts as success only when its HTTP status is exactly 200. Any other status, and any transport
 * error (reported with code -1), is wrapped in a Result and passed to failure. The two smsService
 * methods also check the code inside the response body.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.invite.InvitationRspResult;
import net.dalvovel.nb.bean.invite.InviterData_v3RspResult;
import net.dalvovel.nb.bean.invite.ShareInfoRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerListRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.FamilyRspResult;
import net.dalvovel.nb.bean.userAuth.UserListRspResult;
import net.dalvovel.nb.bean.userAuth.UserRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteModel extends RetrofitModel {

    /**
     * Retrofit proxy for InviteService. It is null until createService() runs, and every request
     * method below dereferences it without a check, so createService() must have run before any
     * request is made.
     */
    InviteService mService;

    /**
     * The product and user ids go straight to the parent, which builds mRetrofit before
     * createService() can use it.
     */
    public InviteModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService(){
        // Retrofit builds an implementation of the interface from its annotations at runtime. Each
        // InviteService method then returns a new Call that has not yet been executed.
        mService = mRetrofit.create(InviteService.class);
    }

    /**
     * Result sink for every request method. For each request, exactly one of its two methods is
     * called: success with the parsed body, or failure with an error object. The request methods
     * take it as a raw type, so T is unchecked. success receives the endpoint's response class,
     * for example FamilyRspResult, and the caller has to cast it.
     */
    public interface InviteCallback<T> {

        void success(T data);

        /**
         * Receives either a Result built locally from the HTTP status (or -1), or, in the
         * smsService methods, the parsed response body itself. Both fit because the parameter type
         * is BaseResponse.
         */
        void failure(BaseResponse error);
    }

    @Override
    public void familyInviter_family_v2(Integer familyId, Integer inviterId, Integer invitedId, InviteCallback callback) {

        // The parent's version runs first with the same arguments. The request is built and queued
        // only after it returns.
        super.familyInviter_family_v2(familyId, inviterId, invitedId, callback);

        // Sends PUT /familyInviter/familyInvited/v2 with the query keys familyId, inviter_id and
        // invited_id. Retrofit leaves out any key whose value is null.
        mService.familyInviter_family_v2(familyId, inviterId, invitedId)
                .enqueue(new Callback<FamilyRspResult>() {
                    @Override
                    public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                        // Only status 200 counts as success. A 201, a 204 or any other 2xx takes
                        // the else branch, just as a 4xx or 5xx does.
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            // Carries the real status together with the HTTP reason phrase. For
                            // example, a 404 whose status line says "Not Found" becomes
                            // Result(404, "Not Found").
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<FamilyRspResult> call, Throwable t) {

                        // -1 marks that no HTTP status exists, because no usable response came
                        // back (connection loss, timeout or a body that failed to convert).
                        // toString() puts the exception class name before its message, unlike the
                        // getMessage() used by most other methods here.
                        callback.failure(new Result(-1, t.toString()));
                    }
                });

    }

    /*************************
     * 将家庭/sub-家庭(邀请某个)
     * @param " inviterId "
     * @param " invitedId "
     *************************/
    @Override
    public void familyInviter_family(Integer inviterId, Integer invitedId, InviteCallback callback) {

        super.familyInviter_family(inviterId, invitedId, callback);

        // Uses PUT /familyInviter/familyInvited, which InviteService marks deprecated. It takes
        // only inviter_id and invited_id; there is no familyId as in the v2 call.
        mService.familyInviter_family(inviterId, invitedId)
                .enqueue(new Callback<FamilyRspResult>() {
                    @Override
                    public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            // The message here is the fixed method name rather than the server's
                            // reason phrase. Callers can tell which request failed but not why,
                            // although the status code is still the real one.
                            callback.failure(new Result(response.code(), "familyInviter_family()"));
                        }
                    }

                    @Override
                    public void onFailure(Call<FamilyRspResult> call, Throwable t) {

                        // The Throwable is dropped entirely, so the caller only sees -1 and the
                        // method name.
                        callback.failure(new Result(-1, "familyInviter_family()"));
                    }
                });

    }

    /*************************
     * 将user添加到家庭/sub-家庭
     * @param " family_id "
     * @param " user_id "
     *************************/
    @Override
    public void familyInviter_user(Integer familyId, Integer userId,Boolean sms,Boolean vms, InviteCallback callback) {

        super.familyInviter_user(familyId, userId,sms,vms, callback);

        // Sends PUT /familyInviter/userInvited. The sms and vms flags go out as "true" or "false"
        // query values, and a null flag is left out of the URL.
        mService.familyInviter_user(familyId, userId,sms,vms)
                .enqueue(new Callback<UserRspResult>() {
                    @Override
                    public void onResponse(Call<UserRspResult> call, Response<UserRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            // As in familyInviter_family, both failure paths report the fixed
                            // method name instead of any server or exception text.
                            callback.failure(new Result(response.code(), "familyInviter_user()"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, "familyInviter_user()"));
                    }
                });

    }

    @Override
    public void familyInviter_user_invoke(Integer familyId, Integer userId, InviteCallback callback) {

        super.familyInviter_user_invoke(familyId, userId, callback);

        // Sends a DELETE rather than a PUT, to /familyInviter/userInvited/invoke, using the same
        // family_id and user_id keys as familyInviter_user.
        mService.familyInviter_user_invoke(familyId, userId)
                .enqueue(new Callback<UserRspResult>() {
                    @Override
                    public void onResponse(Call<UserRspResult> call, Response<UserRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRspResult> call, Throwable t) {

                        // Throwable.getMessage() can return null, so the Result built here may
                        // carry a null message. Callers that display it should allow for that.
                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 查询family邀请的所有user
     * @param " inviterId "
     *************************/
    @Override
    public void familyInviter_getShareUser(Integer inviterId, InviteCallback callback) {

        super.familyInviter_getShareUser(inviterId, callback);

        // Sends GET /familyInviter/shareUser with inviterId as the only query value. The reply is
        // parsed as a UserListRspResult.
        mService.familyInviter_getShareUser(inviterId)
                .enqueue(new Callback<UserListRspResult>() {
                    @Override
                    public void onResponse(Call<UserListRspResult> call, Response<UserListRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserListRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 获取处于邀请状态的家庭/sub-家庭(邀请user)
     * @param " userId "
     *************************/
    @Override
    public void userInvited_family(Integer userId, InviteCallback callback) {

        super.userInvited_family(userId, callback);

        // Sends GET /userInvited/family?userId=..., and the reply is parsed as a FamilyRspResult.
        mService.userInvited_family(userId)
                .enqueue(new Callback<FamilyRspResult>() {
                    @Override
                    public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<FamilyRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 查询处于邀请状态的sub-家庭(邀请家庭)
     * @param " familyIds "
     *************************/
    @Override
    public void familyInvited_family(List familyIds, InviteCallback callback) {

        super.familyInvited_family(familyIds, callback);

        // The raw List is handed, unchecked, to a List<Integer> parameter. Retrofit writes one
        // familyIds pair per element, so [3, 7] becomes familyIds=3&familyIds=7. An empty list
        // adds no familyIds key at all.
        mService.familyInvited_family(familyIds)
                .enqueue(new Callback<InviterData_v3RspResult>() {
                    @Override
                    public void onResponse(Call<InviterData_v3RspResult> call, Response<InviterData_v3RspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<InviterData_v3RspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 接受并确认user的家庭邀请
     * @param " family_id "
     * @param " user_id "
     *************************/
    @Override
    public void acceptFamily_user(Integer familyId, Integer userId, InviteCallback callback) {

        super.acceptFamily_user(familyId, userId, callback);

        // Sends PUT /acceptFamily/user. The query keys are family_Id and user_Id with a capital I,
        // sent exactly as they are spelled in InviteService.
        mService.acceptFamily_user(familyId, userId)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.code() == 200) {

                            // Result is both the body type and the error type here, so success and
                            // failure can receive objects of the same class. Only which callback
                            // method is called tells them apart.
                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }


    /*************************
     *接受并确认sub-家庭的家庭邀请
     *@param familyId,inviterId,invitedId
     *************************/
    @Override
    public void acceptFamily_sub(Integer familyId, Integer inviterId, Integer invitedId, InviteCallback callback) {

        super.acceptFamily_sub(familyId, inviterId,invitedId,callback);

        // Sends PUT /acceptFamily/sub with the camel-case keys familyId, inviterId and invitedId.
        mService.acceptFamily_sub(familyId, inviterId, invitedId)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 接受user/接受sub-家庭 或 拒绝user/拒绝sub-家庭 邀请
     *@param familyId,inviterId,invitedId
     *@param status
     *************************/
    @Override
    public void acceptFamily_sub_status(Integer familyId, Integer inviterId, Integer invitedId, Integer status, InviteCallback callback) {

        super.acceptFamily_sub_status(familyId, inviterId, invitedId, status, callback);

        // status is forwarded as a plain integer query value. Nothing here checks or maps its
        // value before sending.
        mService.acceptFamily_sub_status(familyId, inviterId, invitedId, status)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 删除member
     * @param " familyId "
     * @param  " memberId "
     *************************/
    @Override
    public void familyMember_remove(Integer familyId, Integer memberId, InviteCallback callback) {

        super.familyMember_remove(familyId,memberId, callback);

        // Sends DELETE /familyMember with familyId and memberId in the query string and no request
        // body.
        mService.familyMember_remove(familyId, memberId)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 删除sub-家庭
     * @param " family "
     * @param " subFamilyId "
     *************************/
    @Override
    public void subFamily_remove(Family family, Integer subFamilyId, InviteCallback callback) {

        super.subFamily_remove(family, subFamilyId, callback);

        // The Family object is sent as the body of a DELETE and serialized by the Retrofit
        // converter, while subFamilyId stays in the query string.
        mService.subFamily_remove(family, subFamilyId)
                .enqueue(new Callback<FamilyRspResult>() {
                    @Override
                    public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<FamilyRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 删除sub-家庭
     * @param " familyId",inviterId,invitedId
     *************************/
    @Override
    public void subFamily_remove_v2(Integer familyId,
                                    Integer inviterId,
                                    Integer invitedId, InviteCallback callback) {

        super.subFamily_remove_v2(familyId, inviterId, invitedId, callback);

        // Sends DELETE /v2/subFamily, which identifies the link by familyId, inviterId and
        // invitedId instead of a Family body.
        mService.subFamily_remove_v2(familyId, inviterId, invitedId)
                .enqueue(new Callback<FamilyRspResult>() {
                    @Override
                    public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<FamilyRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /************************* （解绑设备）
     * 取消设备的分享。
     * @param qrInfoId,shareByUserId,share2UserId
     * 拥有者解绑自己的设备  QrInfo.shareByUserId =  QrInfo.share2UserId
     *************************/
    @Override
    public void shareDevice_cancel(
                                   Integer qrInfoId, //设备
                                   Integer shareByUserId,
                                   Integer share2UserId, //QrInfo.shareByUserId = QrInfo.share2UserId
                                   InviteCallback callback) {

        super.shareDevice_cancel(qrInfoId, shareByUserId, share2UserId, callback);

        // Sends DELETE /shareDevice with qrInfoId, shareByUserId and share2UserId. The
        // ShareInfoRspResult that comes back goes to success without its code being examined,
        // unlike in shareDevice_smsService.
        mService.shareDevice_cancel(qrInfoId, shareByUserId, share2UserId)
                .enqueue(new Callback<ShareInfoRspResult>() {
                    @Override
                    public void onResponse(Call<ShareInfoRspResult> call, Response<ShareInfoRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareInfoRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * QrInfo/user\family\room
     * 分享设备到用户。
     * @param qrInfoId,shareByUserId,share2UserId,familyId,roomId,sms,vms
     *************************/
    @Override
    public void shareDevice_request(Integer qrInfoId,
                                    Integer shareByUserId,
                                    Integer share2UserId,
                                    Integer familyId,
                                    Integer roomId,
                                    Boolean sms,
                                    Boolean vms,
                                    InviteCallback callback) {

        super.shareDevice_request(qrInfoId, shareByUserId, share2UserId, familyId, roomId, sms, vms, callback);

        // Sends PUT /shareDevice with all seven values as query parameters. The reply is parsed as
        // a UserRspResult, not the ShareInfoRspResult used by the cancel and accept calls.
        mService.shareDevice_request(qrInfoId, shareByUserId, share2UserId, familyId, roomId, sms, vms)
                .enqueue(new Callback<UserRspResult>() {
                    @Override
                    public void onResponse(Call<UserRspResult> call, Response<UserRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * QrInfo/user\family\room
     * 接受设备分享。
     * @param qrInfoId,shareByUserId,share2UserId,familyId,roomId
     *************************/
    @Override
    public void shareDevice_accept(Integer qrInfoId, Integer shareByUserId, Integer share2UserId,
                                   Integer familyId,
                                   Integer roomId, InviteCallback callback) {

        super.shareDevice_accept(qrInfoId, shareByUserId, share2UserId, familyId, roomId, callback);

        // Sends PUT /shareDevice/accept with the same ids as shareDevice_request, but without the
        // sms and vms flags.
        mService.shareDevice_accept(qrInfoId, shareByUserId, share2UserId, familyId, roomId)
                .enqueue(new Callback<ShareInfoRspResult>() {
                    @Override
                    public void onResponse(Call<ShareInfoRspResult> call, Response<ShareInfoRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareInfoRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 查询一个设备哪些人的分享
     * @param " qrInfoId "
     * @param " shareByUserId "
     *************************/
    @Override
    public void shareDevice_query(Integer qrInfoId, Integer shareByUserId, InviteCallback callback) {

        super.shareDevice_query(qrInfoId, shareByUserId, callback);

        // Sends GET /device/shareUser with qrInfoId and shareByUserId, and is answered with a user
        // list.
        mService.shareDevice_query(qrInfoId, shareByUserId)
                .enqueue(new Callback<UserListRspResult>() {
                    @Override
                    public void onResponse(Call<UserListRspResult> call, Response<UserListRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserListRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 查询一个人分享的设备
     * @param " share2UserId "
     *************************/
    @Override
    public void shareDevice_queryByUserId(Integer share2UserId, InviteCallback callback) {

        super.shareDevice_queryByUserId(share2UserId, callback);

        // Sends GET /user/shareDevice?share2UserId=..., and the reply is parsed as a
        // QRInfo_circuitBreakerListRspResult.
        mService.shareDevice_queryByUserId(share2UserId)
                .enqueue(new Callback<QRInfo_circuitBreakerListRspResult>() {
                    @Override
                    public void onResponse(Call<QRInfo_circuitBreakerListRspResult> call, Response<QRInfo_circuitBreakerListRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<QRInfo_circuitBreakerListRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

    /*************************
     * 设备所属 家庭->房间 变化
     * @param qrInfoId,userId,familyId,roomId
     *************************/
    @Override
    public void shareDeviceInfoUpdate(Integer qrInfoId,
                                      Integer userId,
                                      Integer familyId,
                                      Integer roomId, InviteCallback callback) {

        super.shareDeviceInfoUpdate(qrInfoId, userId, familyId, roomId, callback);

        // Sends PUT /shareDevice/familyRoom. A single QRInfo_circuitBreakerRspResult comes back,
        // not a list.
        mService.shareDeviceInfoUpdate(qrInfoId, userId, familyId, roomId)
                .enqueue(new Callback<QRInfo_circuitBreakerRspResult>() {
                    @Override
                    public void onResponse(Call<QRInfo_circuitBreakerRspResult> call, Response<QRInfo_circuitBreakerRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<QRInfo_circuitBreakerRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });


    }

    /*************************
     * 添加家庭设备列表
     * @param userId:  -当前用户
     * @param familyId - 家庭
     * @param roomId - 房间
     * @param qrIdList - 扫json.qr码获得的二维码id
     *************************/
    @Override
    public void familyAddDeviceList(Integer userId, Integer familyId, Integer roomId, Integer[] qrIdList, InviteCallback callback) {

        super.familyAddDeviceList(userId, familyId, roomId, qrIdList, callback);

        // qrIdList is sent as repeated qrInfoIds keys, so {4, 9} gives qrInfoIds=4&qrInfoIds=9.
        // The path has no leading slash, so Retrofit resolves it against the base URL's path
        // rather than from the host root as the other endpoints do.
        mService.familyAddDeviceList(userId, familyId, roomId, qrIdList)
                .enqueue(new Callback<QRInfo_circuitBreakerListRspResult>() {
                    @Override
                    public void onResponse(Call<QRInfo_circuitBreakerListRspResult> call, Response<QRInfo_circuitBreakerListRspResult> response) {
                        if (response.code() == 200) {

                            callback.success(response.body());

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<QRInfo_circuitBreakerListRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }





    /*************************
     * 设备分享的短信/语音通知，返回码非0时按失败回调
     *************************/
    @Override
    public void shareDevice_smsService(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Boolean sms, Boolean vms, InviteCallback callback) {

        super.shareDevice_smsService(qrInfoId, shareByUserId, share2UserId, sms, vms, callback);

        mService.shareDevice_smsService(qrInfoId, shareByUserId, share2UserId, sms, vms)
                .enqueue(new Callback<ShareInfoRspResult>() {
                    @Override
                    public void onResponse(Call<ShareInfoRspResult> call, Response<ShareInfoRspResult> response) {
                        if (response.code() == 200) {

                            // Checks in two stages, so HTTP 200 alone is not enough. For example,
                            // status 200 with body code 5 calls failure with that same body. The
                            // caller then sees the server's own code and message rather than a
                            // locally built Result.
                            if (response.body().getCode() == 0) {

                                callback.success(response.body());

                            } else {

                                // The body is already a BaseResponse, so it is passed on as the
                                // error object without wrapping.
                                callback.failure(response.body());
                            }

                        } else {
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareInfoRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });


    }

    /*************************
     * 申请加入家庭信息
     *************************/
    @Override
    public void shareFamily_smsService(Integer familyId,//拥有者
                                       Integer memberId,//成员
                                       Boolean sms,
                                       Boolean vms, InviteCallback callback) {

        super.shareFamily_smsService(familyId, memberId, sms, vms, callback);

        // Sends PUT /shareFamily/smsService with familyId, memberId and the two notification flags
        // as query values.
        mService.shareFamily_smsService(familyId, memberId, sms, vms)
                .enqueue(new Callback<InvitationRspResult>() {
                    @Override
                    public void onResponse(Call<InvitationRspResult> call, Response<InvitationRspResult> response) {
                        if (response.code() == 200) {

                            // Uses the same two-stage check as shareDevice_smsService. HTTP 200
                            // with body code 0 leads to success. HTTP 200 with any other code, for
                            // example 2, passes the InvitationRspResult itself to failure.
                            if (response.body().getCode() == 0) {

                                callback.success(response.body());

                            } else {

                                callback.failure(response.body());
                            }

                        } else {
                            // A non-200 status still produces a locally built Result holding the
                            // status and the reason phrase.
                            callback.failure(new Result(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<InvitationRspResult> call, Throwable t) {

                        callback.failure(new Result(-1, t.getMessage()));
                    }
                });

    }

}
