/*
 * Declares the household REST endpoints as a Retrofit interface; HouseHoldModel creates the proxy
 * and maps each call's result to a callback. Paths begin with a slash, so Retrofit resolves them
 * from the root of the base URL's host and drops any path the base URL has. Each method returns an
 * unexecuted Call, and nothing is sent until it is enqueued or executed.
 */
package net.dalvovel.nb.model;

import java.util.Map;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface HouseHoldSevice {
    /**
     * addHouseHold and addHouseHold2 post to the same path, differing only in the body type.
     */
    @POST("/v2/houseHold2")
    Call<HouseHoldRspResult> addHouseHold(@Body HouseHold houseHold);

    @POST("/v2/houseHold2")
    Call<HouseHoldRspResult> addHouseHold2(@Body HouseHold2 houseHold2);

    @HTTP(method = "DELETE", path = "/v2/houseHold", hasBody = true)
    Call<BaseResponse> delHouseHold(@Body HouseHold houseHold);

    @DELETE("/v2/houseHold/{id}")
    Call<BaseResponse> delHouseHoldById(@Path("id") Integer houseHoldId);

    @HTTP(method = "DELETE", path = "/v2/houseHold/holder", hasBody = true)
    Call<HouseHoldRspResult> delHouseHoldByHolder(@Body User holder);

    /**
     * The raw Map is handed to the converter as the body object, so its keys become the body's
     * field names.
     */
    @PUT("/v2/houseHold")
    Call<HouseHoldRspResult> updateHouseHold(@Body Map paramsMap);

    @PUT("/v2/houseHold2/members")
    Call<BaseResponse> updateMembers2(@Body HouseHold2 houseHold2);

    @PUT("/v2/houseHold2/subHouse")
    Call<BaseResponse> updateSubHouse2(@Body HouseHold2 houseHold2);

    @PUT("/v2/houseHold2/shareUsers")
    Call<BaseResponse> updateShareUsers2(@Body HouseHold2 houseHold2);

    @GET("/v2/houseHold/own/{userId}")
    Call<HouseHoldRspResult> getAllHouseHoldsByUserId(@Path("userId") Integer userId);

    @GET("/v2/houseHold/{id}")
    Call<HouseHoldRspResult> getSpecialHoseHoldById(@Path("id") Integer houseHoldId);

    @GET("/v2/houseHold/member/{memberId}")
    Call<HouseHoldRspResult> getAllHouseHoldsByMemberId(@Path("memberId") Integer memberId);

    /**
     * The parameter named userId fills the {id} segment.
     */
    @GET("/v2/houseHold/group/{id}")
    Call<HouseHoldRspResult> getHouseholdGroups(@Path("id") Integer userId);
}
