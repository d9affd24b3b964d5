/*
 * Daily max/min statistics record for a device: one maximum and one minimum Integer, each paired
 * with its time kept as a String.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 日最大最小值统计
 */
@Data
public class Rd_rcstat_day {

    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;
    @Expose
    private Long fztime;
    @Expose
    private Integer max1;
    /**
     * Time of max1, held as text while fztime is a Long.
     */
    @Expose
    private String max1_tm;
    @Expose
    private Integer min1;
    @Expose
    private String min1_tm;
    @Expose
    private String resultDetail;
    @Expose
    private String commandId;


}
