/*
 * Retrofit endpoints for rooms: save posts a Room as the JSON body, and delete places the room id
 * in the URL path.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.RoomRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RoomService {
    @POST("v2/room")
    Call<RoomRspResult> saveRoom(@Body Room room);
    @DELETE("v2/room/byId/{roomId}")
    Call<RoomRspResult> delRoom(@Path("roomId") Integer roomId );
}
