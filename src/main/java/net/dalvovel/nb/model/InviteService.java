/*
 * Declares, as a Retrofit interface, the HTTP endpoints for invitations, family membership and
 * device sharing. InviteModel gets an implementation through Retrofit.create and enqueues the
 * Calls it returns. Every method returns a Call that has not been executed. Every argument except
 * one is a query parameter, so a null argument is left out of the URL and a List or array argument
 * becomes repeated keys. The exception is subFamily_remove, which sends a Family as a request
 * body.
 */
package net.dalvovel.nb.model;

import java.util.List;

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
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Each method here has a wrapper of the same name in InviteModel, which passes the parsed body
 * unchanged to the caller's callback. Changing a response type here therefore changes what callers
 * receive and must cast. Query key spelling varies between endpoints (family_id, family_Id,
 * familyId) and is sent exactly as written. Paths that begin with a slash resolve from the host
 * root of the base URL.
 */
public interface InviteService {

    /*************************
     * 将user添加到家庭/sub-家庭
     * @param " family_id "
     * @param " user_id "
     *************************/
    @PUT("/familyInviter/userInvited")
    Call<UserRspResult> familyInviter_user(@Query("family_id") Integer familyId,
                                           @Query("user_id") Integer userId,
                                           @Query("sms") Boolean sms,
                                           @Query("vms") Boolean vms);

    /*************************
     * 将user从家庭/sub-家庭移除
     * @param " family_id "
     * @param " user_id "
     *************************/
    @DELETE("/familyInviter/userInvited/invoke")
    Call<UserRspResult> familyInviter_user_invoke(@Query("family_id") Integer familyId,
                                                  @Query("user_id") Integer userId);

    /*************************
     * 查询family邀请的所有user
     * @param " inviterId "
     *************************/
    @GET("/familyInviter/shareUser")
    Call<UserListRspResult> familyInviter_getShareUser(@Query("inviterId") Integer inviterId);

    /*************************
     * 获取处于邀请状态的家庭/sub-家庭(邀请user)
     * @param " userId "
     *************************/
    @GET("/userInvited/family")
    Call<FamilyRspResult> userInvited_family(@Query("userId") Integer userId);

    /*************************
     * 查询处于邀请状态的sub-家庭(邀请家庭)
     * @param " familyIds "
     *************************/
    @GET("/familyInvited/family")
    Call<InviterData_v3RspResult> familyInvited_family(@Query("familyIds") List<Integer> familyIds);

    /*************************
     * 将家庭/sub-家庭(邀请sub-家庭)
     * @param " inviterId "
     * @param " invitedId "
     *************************/
    @Deprecated
    @PUT("/familyInviter/familyInvited")
    Call<FamilyRspResult> familyInviter_family(@Query("inviter_id") Integer inviterId, @Query("invited_id") Integer invitedId);

    /*************************
     * 将家庭/sub-家庭(邀请sub-家庭)
     * @param " familyId "
     * @param " inviterId "
     * @param " invitedId "
     *************************/
    @PUT("/familyInviter/familyInvited/v2")
    Call<FamilyRspResult> familyInviter_family_v2(@Query("familyId") Integer familyId, @Query("inviter_id") Integer inviterId, @Query("invited_id") Integer invitedId);


    /*************************
     * 接受并确认user的家庭邀请
     * @param " family_id "
     * @param " user_id "
     *************************/
    @PUT("/acceptFamily/user")
    Call<Result> acceptFamily_user(@Query("family_Id") Integer familyId, @Query("user_Id") Integer userId);

    /*************************
     *接受并确认sub-家庭的家庭邀请
     *@param familyId,inviterId,invitedId
     *************************/
    @PUT("/acceptFamily/sub")
    Call<Result> acceptFamily_sub(@Query("familyId") Integer familyId, @Query("inviterId") Integer inviterId, @Query("invitedId") Integer invitedId);

    /*************************
     * 接受user/接受sub-家庭 或 拒绝user/拒绝sub-家庭 邀请
     *@param familyId,inviterId,invitedId
     *@param status
     *************************/
    @PUT("/acceptFamily/sub/status")
    Call<Result> acceptFamily_sub_status(@Query("familyId") Integer familyId,
                                         @Query("inviterId") Integer inviterId,
                                         @Query("invitedId") Integer invitedId,
                                         @Query("status") Integer status);


    /*************************
     * 删除member
     * @param " familyId "
     * @param  " memberId "
     *************************/
    @DELETE("/familyMember")
    Call<Result> familyMember_remove(@Query("familyId") Integer familyId, @Query("memberId") Integer memberId);

    /*************************
     * 删除sub-家庭
     * @param " body "
     * @param " subFamilyId "
     *************************/
    @Deprecated
    @HTTP(method = "DELETE", path = "/subFamily", hasBody = true)
    Call<FamilyRspResult> subFamily_remove(@Body Family body, @Query("subFamilyId") Integer subFamilyId);

    /*************************
     * 删除sub-家庭
     * @param " familyId",inviterId,invitedId
     *************************/
    @DELETE("/v2/subFamily")
    Call<FamilyRspResult> subFamily_remove_v2(@Query("familyId") Integer familyId,
                                              @Query("inviterId") Integer inviterId,
                                              @Query("invitedId") Integer invitedId);


    /************************* （解绑设备）
     * 取消设备的分享。
     * @param qrInfoId,shareByUserId,share2UserId
     * 拥有者解绑自己的设备  QrInfo.shareByUserId =  QrInfo.share2UserId
     *************************/
    @DELETE("/shareDevice")
    Call<ShareInfoRspResult> shareDevice_cancel(@Query("qrInfoId") Integer qrInfoId,
                                                @Query("shareByUserId") Integer shareByUserId,
                                                @Query("share2UserId") Integer share2UserId //QrInfo.shareByUserId = QrInfo.share2UserId
    );

    /*************************
     * QrInfo/user\family\room
     * 分享设备到用户。
     * @param qrInfoId,shareByUserId,share2UserId,familyId,roomId,sms,vms
     *************************/
    @PUT("/shareDevice")
    Call<UserRspResult> shareDevice_request(@Query("qrInfoId") Integer qrInfoId,
                                            @Query("shareByUserId") Integer shareByUserId,
                                            @Query("share2UserId") Integer share2UserId,
                                            @Query("familyId") Integer familyId,
                                            @Query("roomId") Integer roomId,
                                            @Query("sms") Boolean sms,
                                            @Query("vms") Boolean vms);

    /*************************
     * QrInfo/user\family\room
     * 接受设备分享。
     * @param qrInfoId,shareByUserId,share2UserId,familyId,roomId
     *************************/
    @PUT("/shareDevice/accept")
    Call<ShareInfoRspResult> shareDevice_accept(@Query("qrInfoId") Integer qrInfoId,
                                                @Query("shareByUserId") Integer shareByUserId,
                                                @Query("share2UserId") Integer share2UserId,
                                                @Query("familyId") Integer familyId,
                                                @Query("roomId") Integer roomId
    );

    /*************************
     * 查询一个设备哪些人的分享
     * @param " qrInfoId "
     * @param " shareByUserId "
     *************************/
    @GET("/device/shareUser")
    Call<UserListRspResult> shareDevice_query(@Query("qrInfoId") Integer qrInfoId,
                                              @Query("shareByUserId") Integer shareByUserId);

    /*************************
     * 查询一个人分享的设备
     * @param " share2UserId "
     *************************/
    @GET("/user/shareDevice")
    Call<QRInfo_circuitBreakerListRspResult> shareDevice_queryByUserId(@Query("share2UserId") Integer share2UserId);

    /*************************
     * 设备所属 家庭->房间 变化
     * @param qrInfoId,userId,familyId,roomId
     *************************/
    @PUT("/shareDevice/familyRoom")
    Call<QRInfo_circuitBreakerRspResult> shareDeviceInfoUpdate(
                                                                @Query("qrInfoId") Integer qrInfoId,
                                                                @Query("userId") Integer userId,
                                                                @Query("familyId") Integer familyId,
                                                                @Query("roomId") Integer roomId);

    /*************************
     * 添加家庭设备列表
     * @param userId:  -当前用户
     * @param familyId - 家庭
     * @param roomId - 房间
     * @param qrIdList - 扫json.qr码获得的二维码id
     *************************/
    @PUT("family/addDeviceList")
    Call<QRInfo_circuitBreakerListRspResult> familyAddDeviceList(@Query("userId") Integer userId,
                                                                 @Query("familyId") Integer familyId,
                                                                 @Query("roomId") Integer roomId,
                                                                 @Query("qrInfoIds") Integer[] qrIdList);

    /**
     * InviteModel treats this reply more strictly than most: even under HTTP 200, only a
     * ShareInfoRspResult whose code is 0 counts as success. The query keys match
     * shareDevice_request without familyId and roomId, and sms and vms are sent as "true" or
     * "false".
     */
    @PUT("/shareDevice/smsService")
    Call<ShareInfoRspResult> shareDevice_smsService(@Query("qrInfoId") Integer qrInfoId,
                                                    @Query("shareByUserId") Integer shareByUserId,
                                                    @Query("share2UserId") Integer share2UserId,
                                                    @Query("sms") Boolean sms,
                                                    @Query("vms") Boolean vms);

    /*************************
     * 申请加入家庭信息
     *************************/
    @PUT("/shareFamily/smsService")
    Call<InvitationRspResult> shareFamily_smsService(@Query("familyId") Integer familyId,//拥有者
                                                     @Query("memberId") Integer memberId,//成员
                                                     @Query("sms") Boolean sms,
                                                     @Query("vms") Boolean vms);
}
