package net.dalvovel.nb.bean.sms;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates equals, hashCode and toString over every field, including the smsNotifyLogs
 * list; the logs leave out their eventData, so no cycle back to this event recurses.
 */
@Data
public class EventData_sms {

    private Integer id;

    private String tenantId;

    private String productId;

    private String deviceId;

    private String messageType;

    private String imei;

    private String imisi;

    private String deviceSn;

    private Long timestamp;

    private  String timestampStr;

    private Integer eventType;

    private Integer serviceId;

    private String protocol;

    private String serverName;

    private String eventContent;

    private List<SmsNotifyLogs> smsNotifyLogs;
}
