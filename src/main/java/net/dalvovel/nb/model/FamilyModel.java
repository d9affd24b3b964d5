/*
 * Sends family save, delete and lookup requests through FamilyService and maps each reply onto
 * FamilyCallback. All three methods call the superclass method first, then enqueue their own
 * request. They translate outcomes the same way: HTTP 200 with body code 0 yields success with the
 * body's result. Any other outcome yields failure carrying a Result whose code shows where the
 * request stopped.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.FamilyRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyModel extends RetrofitModel {
    /**
     * failure always receives a Result holding one of three things: the server's code and msg, the
     * HTTP status and reason phrase, or -1 with the exception message.
     */
    public interface FamilyCallback<T> {
        void success(T data);
        void failure(Result errorInfo);
    }

    /**
     * Must be built by createService from the inherited mRetrofit before any request method runs.
     */
    FamilyService mService;
    public FamilyModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    @Override
    public void createService(){
        mService = mRetrofit.create(FamilyService.class);
    }

    @Override
    public void saveFamily(Family family, final FamilyCallback callback){
        super.saveFamily(family, callback);
        Call<FamilyRspResult> saveFamilyCall = mService.saveFamily(family);
        // Subfamilies are printed only for tracing. The nested list travels inside the family
        // object itself.
        if(family.getSubfamily() != null){
            System.out.println("保存子家庭：");
            for(Family sfamily:family.getSubfamily()){
                System.out.println(sfamily.toString());
            }
        }
        saveFamilyCall.enqueue(new Callback<FamilyRspResult>() {
            @Override
            public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                // HTTP 200 with body code 0 gives success(result.getResult()). HTTP 200 with body
                // code 3 gives failure Result(3, msg), and HTTP 500 gives Result(500, reason
                // phrase).
                if(response.code() == 200){
                    FamilyRspResult result = response.body();
                    if(result.getCode() == 0){
                        callback.success(result.getResult());
                    }else{
                        callback.failure(new Result(result.getCode(), result.getMsg()));
                    }
                }else {
                    callback.failure(new Result(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<FamilyRspResult> call, Throwable t) {
                // -1 marks a transport failure such as a lost connection, and it can never be
                // mistaken for an HTTP status.
                callback.failure(new Result(-1, t.getMessage()));
            }
        });
    }

    @Override
    public void deleteFamily(Integer familyId, final FamilyCallback callback){
        super.deleteFamily(familyId, callback);
        Call<Result> deleteFamilyCall = mService.deleteFamily(familyId);
        deleteFamilyCall.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if(response.code() == 200){
                    Result result = response.body();
                    if(result.getCode() == 0){
                        callback.success(result.getResult());
                    }else{
                        callback.failure(new Result(result.getCode(), result.getMsg()));
                    }
                }else {
                    callback.failure(new Result(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                callback.failure(new Result(-1, t.getMessage()));
            }
        });
    }
    @Override
    public void findFamily(Integer userId, String telephone, String tenantId, Long productId,
                           final FamilyCallback callback){
        super.findFamily(userId, telephone, tenantId, productId, callback);
        // All four identifiers go to FamilyService as given. The reply mapping is identical to
        // saveFamily's.
        Call<FamilyRspResult> findFamilyCall = mService.findFamily(userId, telephone, tenantId, productId);
        findFamilyCall.enqueue(new Callback<FamilyRspResult>() {
            @Override
            public void onResponse(Call<FamilyRspResult> call, Response<FamilyRspResult> response) {
                if(response.code() == 200){
                    FamilyRspResult result = response.body();
                    if(result.getCode() == 0){
                        callback.success(result.getResult());
                    }else{
                        callback.failure(new Result(result.getCode(), result.getMsg()));
                    }
                }else {
                    callback.failure(new Result(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<FamilyRspResult> call, Throwable t) {
                callback.failure(new Result(-1, t.getMessage()));
            }
        });
    }
}
