/*
 * Declares Retrofit endpoints to save, delete and look up families; each returns a Call that sends
 * nothing until executed or enqueued.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.FamilyRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * These paths have no leading slash, so they resolve under the base URL's path; a null query
 * argument, such as telephone in findFamily, is left out of the URL.
 */
public interface FamilyService {
    /**
     * 保存家庭
     */
    @POST("v2/family")
    Call<FamilyRspResult> saveFamily(@Body Family family);

    /**
     * 删除家庭
     */
    @DELETE("v2/family")
    Call<Result> deleteFamily(@Query("familyId") Integer fId);

    /**
     * 查找家庭
     */
    @GET("v2/family/master")
    Call<FamilyRspResult> findFamily(@Query("userId")Integer userId, @Query("telephone") String telephone,
                                     @Query("tenantId")String tenantId, @Query("productId")Long productId);
}
