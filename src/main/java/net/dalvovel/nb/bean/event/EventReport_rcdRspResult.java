/*
 * Wraps the list of event report records that a report-record query returns.
 */
package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;

/*
 * 查询事件上报记录结果
 */
@Data
public class EventReport_rcdRspResult {

	@Expose
	List<EventReport_rcd>result;
}
