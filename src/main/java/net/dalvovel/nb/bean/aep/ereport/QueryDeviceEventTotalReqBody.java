/*
 * Filters for counting device events by product, device, event type and a time window from start
 * to end. The list request subclass reuses all of these filters.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * eventType takes the EnumEventType codes 1 to 3, but it is stored as a Long.
 */
@ToString
@EqualsAndHashCode
@Setter
@Getter
public class QueryDeviceEventTotalReqBody {

	/**
	 * 产品id
	 */
    @Expose
    private Long productId;

	/**
	 * 设备udid
	 */
    @Expose
    private String deviceId;
    
	/**
	 * 事件类型:1信息,2告警,3故障
	 */
    @Expose
    private Long eventType;
    
	/**
	 * 开始时间
	 */
    @Expose
    private Long startTime;
    
	/**
	 * 结束时间
	 */
    @Expose
    private Long endTime;
    
}
