package net.dalvovel.nb.bean.sms;

import lombok.Data;

/**
 * 发送记录表
 */
@Data
public class SmsNotifyLogs {

    private Long id;

    private String message;

    private Long createDate;

    /**
     * Points back to the owning event, so equals, hashCode and toString recurse with
     * EventData_sms.
     */
    private EventData_sms eventData;

    private SmsNotifyPhone smsNotifyPhone;

}
