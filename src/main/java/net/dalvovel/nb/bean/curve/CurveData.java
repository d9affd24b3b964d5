/*
 * Holds one device command record with its ids, flags, timestamps and a data string, mapped by
 * Gson, with Lombok accessors.
 */
package net.dalvovel.nb.bean.curve;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class CurveData {
    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;
    @Expose
    private String commandId;
    /**
     * Unlike its neighbours this field is package-private, so same-package code can reach it
     * directly.
     */
    @Expose
    String command;
    @Expose
    private String serverFlag;
    @Expose
    private Long createTime;
    @Expose
    private Long finishTime;
    @Expose
    private String propertyFlag;
    @Expose
    private Long fztime;
    @Expose
    private String data;

}
