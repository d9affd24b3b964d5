/*
 * Response wrapper extending BaseResponse whose exposed result field holds a list of Room entries;
 * Lombok generates its accessors.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Describe: room rsponse信息，结果为数组
 */
@Data
public class RoomRspResult extends BaseResponse {
    @Expose
    List<Room> result;
}
