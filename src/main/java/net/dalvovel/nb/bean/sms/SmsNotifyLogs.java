package net.dalvovel.nb.bean.sms;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 发送记录表
 */
@Data
public class SmsNotifyLogs {

    private Long id;

    private String message;

    private Long createDate;

    /**
     * Points back to the owning event, so it is left out of equals, hashCode and toString
     * to avoid recursing with EventData_sms.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private EventData_sms eventData;

    private SmsNotifyPhone smsNotifyPhone;

}
