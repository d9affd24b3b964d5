/*
 * Sends room save and delete requests through a Retrofit service and passes each outcome to a
 * callback the caller supplies. Each operation first runs the parent's version of the method, then
 * queues the HTTP call to run asynchronously. A reply with status 200 goes to success, any other
 * status goes to failure with that code and message, and a transport error goes to failure with
 * code -1. mService is assigned only in createService, so that must have run before either request
 * is made.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.RoomRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomModel extends RetrofitModel {
    /**
     * Built from the inherited mRetrofit in createService and null until then.
     */
    RoomService mService;
    public RoomModel(Context context,String productId, Integer userId) {
        super(context,productId, userId);
    }
    @Override  public void createService(){   mService= mRetrofit.create(RoomService.class); }
    @Override
    public void saveRoom(Room room, RoomCallback callback) {
        super.saveRoom(room, callback);
        Call<RoomRspResult> saveRoomCall =mService.saveRoom(room);
        saveRoomCall.enqueue( new Callback<RoomRspResult>() {
            @Override
            public void onResponse(Call<RoomRspResult> call, Response<RoomRspResult> response) {
                // Only an exact 200 counts as success, so a 201 or 204 reply is reported through
                // failure.
                if(response.code()==200){
                    RoomRspResult rs = response.body();
                    // Hands on only the wrapped result, while delRoom passes the whole
                    // RoomRspResult.
                    callback.success(rs.getResult());
                }else  callback.failure(
                        new Result(response.code(), response.message()));
            }
            @Override
            public void onFailure(Call<RoomRspResult> call, Throwable t) {
                // -1 marks a request that never got an HTTP status, which keeps it apart from real
                // status codes.
                callback.failure( new Result (-1, t.getMessage()));
            }
        } );
    }

    @Override
    public void delRoom(Integer roomId,  RoomCallback callback) {
        super.delRoom(roomId, callback);
        Call<RoomRspResult> delRoomCall =mService.delRoom(roomId);
        delRoomCall.enqueue( new Callback<RoomRspResult>() {
            @Override
            public void onResponse(Call<RoomRspResult> call, Response<RoomRspResult> response) {
                if(response.code()==200){
                    RoomRspResult rs = response.body();
                    callback.success(rs);
                }else    callback.failure( new Result (response.code(), response.message()));
            }
            @Override
            public void onFailure(Call<RoomRspResult> call, Throwable t) {
                callback.failure( new Result (-1, t.getMessage()));
            }
        } );
    }
    /**
     * T is never checked, because both methods take the raw type: success gets getResult() from
     * saveRoom but a RoomRspResult from delRoom, so an implementation typed for the other value
     * fails with a ClassCastException.
     */
    public interface RoomCallback<T>{
        void success(T result);
        void failure(Result result);
    }
}
