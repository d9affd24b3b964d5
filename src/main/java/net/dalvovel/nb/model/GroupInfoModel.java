/*
 * Wraps the device-group REST calls of GroupInfoService in asynchronous methods that report
 * through GroupInfoCallback. createService builds the service proxy in mService, which every
 * request method uses. Each method first calls the same superclass method with the same arguments,
 * then builds a Call, enqueues it and maps the outcome onto success() or failure(). Only the
 * device lookup and groupList query check for status 200 and report other codes as their numeric
 * text. The rest hand response.body() to success() whatever the status, so non-2xx replies arrive
 * as null, and transport errors go to failure() with the throwable's message.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.group.GetGroupDetailByDeviceIdRspResult;
import net.dalvovel.nb.bean.aep.group.GroupDeviceRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfoRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备分组相关接口的调用实现
 */
public class GroupInfoModel extends RetrofitModel {

    /**
     * 分组接口回调定义
     */
    public interface GroupInfoCallback<T> {
        /**
         * The body type depends on the method. Create, update and both group-list queries give
         * GroupInfoRspResult; delete and the relation update give BaseResponse; the device lookup
         * gives GetGroupDetailByDeviceIdRspResult; the two device-list queries give
         * GroupDeviceRspResult. Methods take the raw type, so callers must cast to match.
         */
        void success(T contract);

        /**
         * Receives either a status code as text, which only getGroupDetailByDeviceId and
         * queryDeviceGroupList send, or a throwable's message, which can be null.
         */
        void failure(String error);
    }

    GroupInfoService mService;   // set by createService() from the super constructor; an initializer here would reset it

    public GroupInfoModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService() {
        // Requires mRetrofit to be set already; the one proxy it returns is used by every request
        // method of this instance.
        mService = mRetrofit.create(GroupInfoService.class);
    }

    /**
     * @param houseHold
     * @param productId
     * @param groupName
     * @param description
     * @param callback
     *
     * @return 1. 创建分组 /v2/app/group
     */
    @Override
    public void createDeviceGroup2(HouseHold houseHold, Long productId, String groupName, String description, final GroupInfoCallback callback) {
        // The superclass method runs first with the same arguments, before any request is built;
        // every method in this class keeps that order.
        super.createDeviceGroup2(houseHold, productId, groupName, description, callback);

        // The household goes into the POST body through GroupInfo_Local, together with productId,
        // groupName and description.
        Call<GroupInfoRspResult> call = mService.CreateDeviceGroup2(new GroupInfo_Local(houseHold, productId, groupName, description));

        call.enqueue(new Callback<GroupInfoRspResult>() {
            public void onResponse(Call<GroupInfoRspResult> call, Response<GroupInfoRspResult> response) {
                // No status check: success() gets the parsed body for a 2xx reply and null for any
                // other status.
                callback.success(response.body());
            }

            public void onFailure(Call<GroupInfoRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param user
     * @param productId
     * @param groupName
     * @param description
     * @param callback
     *
     * @return 1. 创建分组 /v2/app/group
     */
    @Override
    public void createDeviceGroup2(User user, Long productId, String groupName, String description, final GroupInfoCallback callback) {
        super.createDeviceGroup2(user, productId, groupName, description, callback);

        // user is used only in the superclass call; the body is built from productId, groupName
        // and description alone, through the three-argument GroupInfo_Local constructor.
        Call<GroupInfoRspResult> call = mService.CreateDeviceGroup2(new GroupInfo_Local(productId, groupName, description));

        call.enqueue(new Callback<GroupInfoRspResult>() {
            public void onResponse(Call<GroupInfoRspResult> call, Response<GroupInfoRspResult> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<GroupInfoRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param productId
     * @param deviceGroupId
     * @param callback
     *
     * @return 2. 删除创建分组 /v2/app/group
     */
    @Override
    public void deleteDeviceGroup2(Long productId, Long deviceGroupId, final GroupInfoCallback callback) {
        super.deleteDeviceGroup2(productId, deviceGroupId, callback);

        // Both ids become path segments of the DELETE URL, so productId 5 and deviceGroupId 9 give
        // /v2/app/group/5/9.
        Call<BaseResponse> call = mService.DeleteDeviceGroup2(productId, deviceGroupId);

        call.enqueue(new Callback<BaseResponse>() {
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param houseHold
     * @param productId
     * @param deviceGroupId
     * @param groupName
     * @param description
     * @param callback
     *
     * @return 3. 修改创建分组 /v2/app/group
     */
    @Override
    public void updateDeviceGroup2(HouseHold houseHold, Long productId, Long deviceGroupId, String groupName, String description, final GroupInfoCallback callback) {
        super.updateDeviceGroup2(houseHold, productId, deviceGroupId, groupName, description, callback);

        // Unlike creation, this body also carries deviceGroupId, through the five-argument
        // GroupInfo_Local constructor.
        Call<GroupInfoRspResult> call = mService.UpdateDeviceGroup2(new GroupInfo_Local(houseHold, productId, deviceGroupId, groupName, description));

        call.enqueue(new Callback<GroupInfoRspResult>() {
            public void onResponse(Call<GroupInfoRspResult> call, Response<GroupInfoRspResult> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<GroupInfoRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }

    /**
     * @param updateDeviceGroupRelationReqBody
     * @param callback
     *
     * @return 4. 更改设备和分组关系 /v2/aep/group/devicesRelation
     */
    @Override
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody updateDeviceGroupRelationReqBody, final GroupInfoCallback callback) {
        super.updateDeviceGroupRelation(updateDeviceGroupRelationReqBody, callback);

        // The caller's body object is sent as given, serialized by the converter of the Retrofit
        // instance.
        Call<BaseResponse> call = mService.updateDeviceGroupRelation(updateDeviceGroupRelationReqBody);
        call.enqueue(new Callback<BaseResponse>() {
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param productId
     * @param deviceId
     * @param callback
     *
     * @return 6. 根据设备id查询所属分组 /v2/aep/group/{productId}/{deviceId}
     */
    @Override
    public void getGroupDetailByDeviceId(String productId, String deviceId, final GroupInfoCallback callback) {
        super.getGroupDetailByDeviceId(productId, deviceId, callback);

        Call<GetGroupDetailByDeviceIdRspResult> call = mService.getGroupDetailByDeviceId(productId, deviceId);

        call.enqueue(new Callback<GetGroupDetailByDeviceIdRspResult>() {
            public void onResponse(Call<GetGroupDetailByDeviceIdRspResult> call, Response<GetGroupDetailByDeviceIdRspResult> response) {
                // Only exactly 200 counts as success, so both a 404 and a 204 reach failure(), as
                // "404" and "204".
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<GetGroupDetailByDeviceIdRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }

    /**
     * @param productId
     * @param searchValue
     * @param pageNow
     * @param pageSize
     * @param callback
     *
     * @return 5. 查询分组列表信息，包含分组下设备信息 /v2/aep/group/groupList
     */
    @Override
    public void queryDeviceGroupList(String productId, String searchValue, Integer pageNow, Integer pageSize, final GroupInfoCallback callback) {
        super.queryDeviceGroupList(productId, searchValue, pageNow, pageSize, callback);

        // A null searchValue, pageNow or pageSize is left out of the query string, so with only
        // productId "p" the request is /v2/aep/group/groupList?productId=p.
        Call<GroupInfoRspResult> call = mService.queryDeviceGroupList(productId, searchValue, pageNow, pageSize);
        call.enqueue(new Callback<GroupInfoRspResult>() {
            public void onResponse(Call<GroupInfoRspResult> call, Response<GroupInfoRspResult> response) {
                if (response.code() == 200) {
                    callback.success(response.body());
                } else {
                    callback.failure(response.code() + "");
                }
            }

            public void onFailure(Call<GroupInfoRspResult> call, Throwable throwable) {
                // Transport failures are printed and reported to callback.failure().
                System.out.println("查询分组列表信息失败："+throwable.getMessage());
                callback.failure(throwable.getMessage());
            }
        });
    }

    /**
     * @param productId
     * @param groupIdList
     * @param callback
     *
     * @return 8. 查询多分组下设备详细信息列表 /v2/app/group/relation/deviceList
     */
    @Override
    public void QueryGroupRelationDeviceList(Long productId, List groupIdList, final GroupInfoCallback callback) {
        super.QueryGroupRelationDeviceList(productId, groupIdList, callback);

        // The raw List goes to a List<Integer> parameter, and Retrofit repeats the query key for
        // each element: productId 5 with ids [3, 7] becomes
        // ?productId=5&groupIdList=3&groupIdList=7. An empty list adds no groupIdList parameter.
        Call<GroupDeviceRspResult> call = mService.QueryGroupRelationDeviceList(productId, groupIdList);

        call.enqueue(new Callback<GroupDeviceRspResult>() {
            public void onResponse(Call<GroupDeviceRspResult> call, Response<GroupDeviceRspResult> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<GroupDeviceRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param productId
     * @param callback
     *
     * @return 9. 查询未分组设备列表信息 /v2/app/group/unRelation/deviceList
     */
    @Override
    public void QueryGroupUnRelationDeviceList(Long productId, final GroupInfoCallback callback) {
        super.QueryGroupUnRelationDeviceList(productId, callback);

        // productId is the only filter; when it is null, the parameter is dropped and the request
        // carries no query string.
        Call<GroupDeviceRspResult> call = mService.QueryGroupUnRelationDeviceList(productId);

        call.enqueue(new Callback<GroupDeviceRspResult>() {
            public void onResponse(Call<GroupDeviceRspResult> call, Response<GroupDeviceRspResult> response) {
                callback.success(response.body());
            }

            public void onFailure(Call<GroupDeviceRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }


    /**
     * @param productId
     * @param userId
     * @param callback
     *
     * @return 10. 查询分组列表信息 /v2/app/group
     */
    @Override
    public void findGroupByUserId(Long productId, Integer userId, final GroupInfoCallback callback) {
        super.findGroupByUserId(productId, userId, callback);

        // The userId sent is the argument given here, as a query parameter next to productId.
        Call<GroupInfoRspResult> call = mService.findGroupByUserId(productId, userId);
        call.enqueue(new Callback<GroupInfoRspResult>() {
            public void onResponse(Call<GroupInfoRspResult> call, Response<GroupInfoRspResult> response) {
                // No status check, so a non-2xx reply reaches success() as null.
                callback.success(response.body());
            }

            public void onFailure(Call<GroupInfoRspResult> call, Throwable throwable) {
                callback.failure(throwable.getMessage());
            }
        });
    }

}
