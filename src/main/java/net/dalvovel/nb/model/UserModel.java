/*
 * Looks up a user by telephone number and updates a member record through a Retrofit service,
 * passing each outcome to a caller-supplied UserCallback. Both operations run the parent's version
 * first, then queue the call to run asynchronously. Status 200 hands the response body to success
 * unchanged, any other status goes to failure with that code and message, and a transport error
 * goes to failure with code -1. createService must have set mService before either request.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.bean.userAuth2.User2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserModel extends RetrofitModel {
    UserService mService;
    public UserModel(Context context, String productId, Integer userId) {
        super(context,productId, userId);
    }
    /**
     * This is the only place mService is assigned, from the inherited mRetrofit.
     */
    @Override   public void createService() {   mService= mRetrofit.create(UserService.class); }

    @Override
    public void queryUserByPhone(String telephone, UserCallback callback) {
        super.queryUserByPhone(telephone, callback);
        Call<UserRspResult> queryUserByPhoneCall =mService.queryUserByPhone(telephone);
        queryUserByPhoneCall.enqueue( new Callback<UserRspResult>() {
            @Override
            public void onResponse(Call<UserRspResult> call, Response<UserRspResult> response) {
                // This is an exact match, so every other 2xx status is reported as a failure.
                if(response.code()==200) {
                    // Passes the whole UserRspResult and not a field inside it.
                    callback.success(response.body());
                }else  callback.failure(new Result (response.code(), response.message()));
            }
            @Override
            public void onFailure(Call<UserRspResult> call, Throwable t) {
                callback.failure(new Result (-1, t.getMessage()));
            }
        } );
    }

    @Override
    public void updateMember(User2 user, UserCallback callback) {
        super.updateMember(user, callback);
        Call<BaseResponse> updateMemberCall =mService.updateMember(user);
        updateMemberCall.enqueue( new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.code()==200) {
                    // Here success receives a BaseResponse, so a single UserCallback
                    // implementation sees a different body type depending on which method it was
                    // given to.
                    callback.success(response.body());
                }else  callback.failure(new Result (response.code(), response.message()));
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // -1 means no HTTP response arrived at all, for example a network error or a body
                // that could not be converted.
                callback.failure(new Result (-1, t.getMessage()));
            }
        } );
    }

    /**
     * Both methods take the raw type, so T is unchecked and an implementation typed for
     * UserRspResult breaks with a ClassCastException if it is passed to updateMember.
     */
    public interface UserCallback<T>{
        void success(T result);
        void failure(Result result);
    }

}
