package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * Progress of one command as the broker reports it (routing key "commandDetail").
 */
@Data
public class CommandDetail {
    @Expose
    private String commandId;
    @Expose
    private Long productId;
    @Expose
    private String deviceId;
    @Expose
    private String serviceIdentify;
    /** the command's parameters as JSON */
    @Expose
    private String command;
    @Expose
    private String createBy;
    @Expose
    private Long createTime;
    /**
     * Null when the broker leaves out resultCode or sends a name that no ResultCode constant
     * matches.
     */
    @Expose
    private ResultCode resultCode;
    /** the device's answer as JSON, or null */
    @Expose
    private String resultDetail;
}
