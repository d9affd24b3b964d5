/*
 * Reply carrying a list of EventReport items on top of the BaseResponse fields.
 */
package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class EventReportRspResult extends BaseResponse {
    @Expose
    List<EventReport> result;
}
