/*
 * Wraps a list of EventData in the shared BaseResponse fields for one reply.
 */
package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class EventDataRspResult extends BaseResponse {
    @Expose
    private List<EventData> result;

}
