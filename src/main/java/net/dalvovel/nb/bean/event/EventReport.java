/*
 * A device event report with its happen, recovery and handling details, as a serializable Lombok
 * data bean.
 */
package net.dalvovel.nb.bean.event;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;

@Data
public class EventReport implements Serializable {
    /**
     * Only id is private; the rest are package-private yet still get Lombok accessors, and each
     * has Expose for Gson's exposure filter.
     */
    @Expose
    private Integer id;
    @Expose
    String tenantId;
    @Expose
    String productId;
    @Expose
    String deviceId;
    @Expose
    String deviceName;
    @Expose
    Integer serviceId;
    @Expose
    String serviceName;
    @Expose
    Integer eventType;
    @Expose
    String protocol;
    @Expose
    Integer status;
    @Expose
    Long happenTimestamp;
    @Expose
    String happenContent;
    @Expose
    Long recoveryTimestamp;
    @Expose
    String recoveryContent;
    @Expose
    Boolean remindFlag;
    @Expose
    Boolean handleFlag;
    @Expose
    String handler;
    @Expose
    Long handleTimestamp;
}
