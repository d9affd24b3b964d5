package net.dalvovel.nb.model;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.group.GetGroupDetailByDeviceIdRspResult;
import net.dalvovel.nb.bean.aep.group.GroupDeviceRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfoRspResult;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * GroupInfoService 接口定义, 设备分组相关的 Retrofit 接口
 */
public interface GroupInfoService {


    /**
     * 1. 创建分组 /v2/app/group
     */
    @POST("/v2/app/group")
    Call<GroupInfoRspResult> CreateDeviceGroup2(@Body GroupInfo_Local groupInfo);

    /**
     * 2. 删除创建分组 /v2/app/group
     */
    @DELETE("/v2/app/group/{productId}/{deviceGroupId}")
    Call<BaseResponse> DeleteDeviceGroup2(@Path("productId") Long productId, @Path("deviceGroupId") Long deviceGroupId);


    /**
     * 3. 修改创建分组 /v2/app/group
     */
    @PUT("v2/app/group")
    Call<GroupInfoRspResult> UpdateDeviceGroup2(@Body GroupInfo_Local groupInfo);


    /**
     * 4. 更改设备和分组关系 /v2/aep/group/devicesRelation
     */
    @PUT("/v2/aep/group/devicesRelation")
    Call<BaseResponse> updateDeviceGroupRelation(@Body UpdateDeviceGroupRelationReqBody updateDeviceGroupRelationReqBody);

    /**
     * 5. 查询分组列表信息，包含分组下设备信息 /v2/aep/group/groupList
     */
    @GET("/v2/aep/group/groupList")
    Call<GroupInfoRspResult> queryDeviceGroupList(@Query("productId") String productId, @Query("searchValue") String searchValue, @Query("pageNow") Integer pageNow, @Query("pageSize") Integer pageSize);


    /**
     * 6. 根据设备id查询所属分组 /v2/aep/group/{productId}/{deviceId}
     */
    @GET("/v2/aep/group/{productId}/{deviceId}")
    Call<GetGroupDetailByDeviceIdRspResult> getGroupDetailByDeviceId(@Path("productId") String productId, @Path("deviceId") String deviceId);

    /**
     * 8. 查询多分组下设备详细信息列表 /v2/app/group/relation/deviceList
     */
    @GET("/v2/app/group/relation/deviceList")
    Call<GroupDeviceRspResult> QueryGroupRelationDeviceList(@Query("productId") Long productId, @Query("groupIdList") List<Integer> groupIdList);

    /**
     * 9. 查询未分组设备列表信息 /v2/app/group/unRelation/deviceList
     */
    @GET("/v2/app/group/unRelation/deviceList")
    Call<GroupDeviceRspResult> QueryGroupUnRelationDeviceList(@Query("productId") Long productId);

    /**
     * 10. 查询分组列表信息 /v2/app/group
     */
    @GET("/v2/app/group")
    Call<GroupInfoRspResult> findGroupByUserId(@Query("productId") Long productId, @Query("userId") Integer userId);

}
