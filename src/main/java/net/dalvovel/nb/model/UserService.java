/*
 * Retrofit endpoints for users. Each path starts with a slash, so Retrofit resolves it from the
 * host root of the base URL and drops any base path.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.bean.userAuth2.User2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserService {
    @GET("/v2/user/queryByPhone/{telephone}")
    Call<UserRspResult> queryUserByPhone(@Path("telephone")  String telephone);
    @PUT("/v2/user2/member")
    Call<BaseResponse> updateMember(@Body User2 user);
}
