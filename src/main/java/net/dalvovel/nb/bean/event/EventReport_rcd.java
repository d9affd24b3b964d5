package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import lombok.Data;

//上报事件对象
//查询事件上报记录的响应参数
@Data
public class EventReport_rcd {
	@Expose
	private Integer id;
	@Expose
	private String tenantId;//租户ID
	@Expose
	private String productId;//产品ID
	@Expose
	private String deviceId;//设备ID
	@Expose
	private Integer ch;//门ID
	@Expose
	private String chName;//门名称
	@Expose
	private String imei;//IMEI
	@Expose
	private String imsi;//IMSI
	@Expose
	private String deviceSn;//SN
	@Expose
	private Long timestamp;//事件上报时间
	@Expose
	private Integer eventType;//事件类型
	@Expose
	private String eventContent;//事件内容
	@Expose
	private String eventContentMap;//事件内容Map
	@Expose
	private Integer serviceId;//服务ID
	@Expose
	private String protocol;//设备类型

}
