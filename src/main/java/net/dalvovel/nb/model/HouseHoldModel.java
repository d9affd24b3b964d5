/*
 * Wraps the household REST calls for callers that work by callback. Most methods first call the
 * same method on RetrofitModel; delHouseHoldById and delHouseHoldByHolder do not. Each method then
 * enqueues the matching HouseHoldSevice request and maps the outcome to the HouseHoldCallback.
 * Success gets the response body. Failure gets a message that starts with the method name and
 * holds the HTTP code or the throwable's message. mService is set only in createService, and
 * results arrive through Retrofit's callback rather than as return values.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HouseHoldModel extends RetrofitModel {

    /**
     * success receives the response body, a HouseHoldRspResult or BaseResponse depending on the
     * call. failure receives a message string. The callback is passed raw, so the type parameter
     * is not checked here.
     */
    public static interface HouseHoldCallback<T> {
        void success(T data);

        void failure(String error);
    }

    /**
     * Proxy built from HouseHoldSevice in createService; every request method dereferences it.
     */
    HouseHoldSevice mService;
    /**
     * Passes context, product id and user id straight to RetrofitModel; this constructor itself
     * does not call createService.
     */
    public HouseHoldModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    /**
     * Builds the proxy from the base class's mRetrofit.
     */
    @Override
    public void createService() {
        mService = mRetrofit.create(HouseHoldSevice.class);
    }

    /**
     * Posts a HouseHold to the same path that addHouseHold2 uses; only the body type differs.
     */
    @Override
    public void addHouseHold(HouseHold houseHold, HouseHoldCallback callback) {
        super.addHouseHold(houseHold, callback);
        mService.addHouseHold(houseHold).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                // Only status 200 counts as success, so another 2xx code such as 201 reaches
                // failure with its code and message.
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("addHouseHold:" + response.code() + "," + response.message());
                }
            }

            // onFailure covers network and conversion errors, so the message carries no HTTP code.
            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("addHouseHold:" + t.getMessage());
            }
        });
    }

    /**
     * Deletes by id without a base-class call. success gets the BaseResponse body, and an HTTP
     * error reports only the code, without the message.
     */
    @Override
    public void delHouseHoldById(Integer houseHoldId, HouseHoldCallback callback) {
        mService.delHouseHoldById(houseHoldId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                } else {
                    callback.failure("delHouseHoldById:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.failure("delHouseHoldById:" + t.getMessage());
            }
        });
    }

    /**
     * Sends the holder User as the body of a DELETE request. Like delHouseHoldById, it skips the
     * base-class call and reports only the code on an HTTP error.
     */
    @Override
    public void delHouseHoldByHolder(User holder, HouseHoldCallback callback) {
        mService.delHouseHoldByHolder(holder).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("delHouseHoldByHolder:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("delHouseHoldByHolder:" + t.getMessage());
            }
        });
    }

    /**
     * Sends one PUT whose body combines the household with four lists, each paired with a Boolean
     * flag passed alongside it.
     */
    @Override
    public void updateHouseHold(HouseHold houseHold, List memberList, Boolean bModifyMember, List hierarchyList,
                                Boolean bModifyHierarchy, List shareList,  Boolean bModifyShareUsers, List houseGroupList,
                                Boolean bModifyHouseGroup, HouseHoldCallback callback) {
        super.updateHouseHold(houseHold, memberList, bModifyMember, hierarchyList, bModifyHierarchy, shareList, bModifyShareUsers,
                houseGroupList, bModifyHouseGroup, callback);
        // Each list sits beside its Boolean under a short key: members/bMember,
        // hierarchy/bHierarchy, shares/bShare and groupInfo/bGroupInfo. These keys become the
        // field names of the request body when the map is serialized.
        Map paramsMap = new HashMap();
        paramsMap.put("houseHold", houseHold);
        paramsMap.put("members", memberList);
        paramsMap.put("bMember", bModifyMember);
        paramsMap.put("hierarchy", hierarchyList);
        paramsMap.put("bHierarchy", bModifyHierarchy);
        paramsMap.put("shares", shareList);
        paramsMap.put("bShare", bModifyShareUsers);
        paramsMap.put("groupInfo", houseGroupList);
        paramsMap.put("bGroupInfo", bModifyHouseGroup);
        mService.updateHouseHold(paramsMap).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                // The body goes to success on 200 without checking any result code inside it, so
                // callers must inspect that themselves.
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("updateHouseHold:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("updateHouseHold:" + t.getMessage());
            }
        });
    }

    /**
     * Loads the households a user owns through the /own/{userId} path.
     */
    @Override
    public void getAllHouseHoldsByUserId(Integer userId, HouseHoldCallback callback) {
        super.getAllHouseHoldsByUserId(userId, callback);
        mService.getAllHouseHoldsByUserId(userId).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    // A body already typed as HouseHoldRspResult is passed on as is; the other
                    // branch re-parses the body's toString text with a new Gson instance.
                    HouseHoldRspResult result = response.body() instanceof HouseHoldRspResult ? response.body() : new Gson().fromJson(response.body().toString(),HouseHoldRspResult.class);
                    callback.success(result);
                }
                else {
                    callback.failure("getAllHouseHoldsByUserId:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("getAllHouseHoldsByUserId:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches one household by id; the 200 body is passed on unchanged, even when it holds an
     * error code.
     */
    @Override
    public void getSpecialHoseHoldById(Integer houseHoldId, HouseHoldCallback callback) {
        super.getSpecialHoseHoldById(houseHoldId, callback);
        mService.getSpecialHoseHoldById(houseHoldId).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("getSpecialHoseHoldById:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("getSpecialHoseHoldById:" + t.getMessage());
            }
        });
    }

    /**
     * Lists households by member id, with the same 200-only handling and message format as the
     * other lookups.
     */
    @Override
    public void getAllHouseHoldsByMemberId(Integer memberId, HouseHoldCallback callback) {
        super.getAllHouseHoldsByMemberId(memberId, callback);
        mService.getAllHouseHoldsByMemberId(memberId).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("getAllHouseHoldsByMemberId:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("getAllHouseHoldsByMemberId:" + t.getMessage());
            }
        });
    }

    /**
     * The userId fills the {id} segment of the group path.
     */
    @Override
    public void getHouseholdGroups(Integer userId, HouseHoldCallback callback) {
        super.getHouseholdGroups(userId, callback);
        mService.getHouseholdGroups(userId).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("getHouseholdGroups:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("getHouseholdGroups:" + t.getMessage());
            }
        });
    }

    /**
     * Posts a HouseHold2; the result is typed HouseHoldRspResult, while the other HouseHold2
     * updates return BaseResponse.
     */
    @Override
    public void addHouseHold2(HouseHold2 houseHold2, HouseHoldCallback callback) {
        super.addHouseHold2(houseHold2, callback);
        mService.addHouseHold2(houseHold2).enqueue(new Callback<HouseHoldRspResult>() {
            @Override
            public void onResponse(Call<HouseHoldRspResult> call, Response<HouseHoldRspResult> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("addHouseHold2:" + response.code() + "," + response.message());
                }
            }

            @Override
            public void onFailure(Call<HouseHoldRspResult> call, Throwable t) {
                callback.failure("addHouseHold2:" + t.getMessage());
            }
        });
    }

    /**
     * PUTs the whole HouseHold2 to the members endpoint. This method requires exactly 200, while
     * updateSubHouse2 and updateShareUsers2 accept any 2xx.
     */
    @Override
    public void updateMembers2(HouseHold2 houseHold2, HouseHoldCallback callback) {
        super.updateMembers2(houseHold2, callback);
        mService.updateMembers2(houseHold2).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (200 == response.code()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("updateMembers2:" + response.code() + ", " + response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.failure("updateMembers2:" + t.getMessage());
            }
        });
    }

    /**
     * Same body and flow as updateMembers2, but sent to the subHouse endpoint.
     */
    @Override
    public void updateSubHouse2(HouseHold2 houseHold2, HouseHoldCallback callback) {
        super.updateSubHouse2(houseHold2, callback);
        mService.updateSubHouse2(houseHold2).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any 2xx status is reported as success; an HTTP error is reported as failure.
                if (response.isSuccessful()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("updateSubHouse2:" + response.code() + ", " + response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.failure("updateSubHouse2:" + t.getMessage());
            }
        });
    }

    /**
     * The whole HouseHold2 is serialized as the body of the PUT to the shareUsers endpoint.
     */
    @Override
    public void updateShareUsers2(HouseHold2 houseHold2, HouseHoldCallback callback) {
        super.updateShareUsers2(houseHold2, callback);
        mService.updateShareUsers2(houseHold2).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any 2xx status is reported as success; an HTTP error is reported as failure.
                if (response.isSuccessful()) {
                    callback.success(response.body());
                }
                else {
                    callback.failure("updateShareUsers2:" + response.code() + ", " + response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.failure("updateShareUsers2:" + t.getMessage());
            }
        });
    }
}
