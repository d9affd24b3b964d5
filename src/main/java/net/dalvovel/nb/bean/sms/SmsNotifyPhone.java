/*
 * Holds one phone number's notification settings: on/off flags and event bitmasks kept separately
 * for SMS and voice messages, plus linked devices, send logs and timestamps. When Gson is set to
 * skip fields without @Expose, only the phone, flags and bitmasks are serialized.
 */
package net.dalvovel.nb.bean.sms;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import net.dalvovel.nb.bean.channel.NBDevice;

/**
 * 电话号码表：短信&电话通知
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(exclude = "smsNotifyLogs")
@ToString(exclude = "smsNotifyLogs")
public class SmsNotifyPhone {

    private Integer id;

    private String userName;

    private String address;
    @Expose //序列化
    private String phone;

    @Expose //序列化
    private Boolean enabled_sms;

    @Expose //序列化
    private Integer eventBit_sms;

    @Expose //序列化
    private Boolean enabled_vms;

    @Expose //序列化
    private Integer eventBit_vms;

    /**
     * Not exposed; left out of generated equals, hashCode and toString since SmsNotifyLogs point back here.
     */
    private List<SmsNotifyLogs> smsNotifyLogs;

    private List<NBDevice> nbDevices;

    private Date createDate;

    private Date updateDate;

    /**
     * Every flag and bitmask stays null, so "unset" is distinct from false or zero.
     */
    public SmsNotifyPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Both event bitmasks stay null here.
     */
    public SmsNotifyPhone(String phone, Boolean enabled_sms, Boolean enabled_vms) {
        this.phone = phone;
        this.enabled_sms = enabled_sms;
        this.enabled_vms = enabled_vms;
    }
}
