/*
 * Holds one device event in a form Gson reads and writes, with the generic T giving the shape of
 * the event content.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok equals and hashCode cover every field, so equality also depends on T's own equals.
 */
@ToString
@EqualsAndHashCode
@Setter
@Getter
public class EventInfo<T> {

	/**
	 * 设备上网凭证
	 */
    @Expose
    private String deviceSn;

    @Expose
    private String imei;

	/**
	 * 事件类型(1 信息，2 警告，3 故障)
	 */
    @Expose
    private Long eventType;

	/**
	 * 事件内容
	 */
    @Expose
    private T eventContent;

	/**
	 * 事件产生时间
	 */
    @Expose
    private Long createTime;
    
	/**
	 * 设备id
	 */
    @Expose
    private String deviceId;
}
