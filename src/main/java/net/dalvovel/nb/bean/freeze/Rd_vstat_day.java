/*
 * Holds one battery daily-freeze record for a device, with three max/min Integer readings each
 * paired with a String field; Lombok @Data supplies its accessors.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 电池日冻结
 */
@Data
public class Rd_vstat_day {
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
    /**
     * Each of the three groups follows one layout: maxN, its maxN_tm String, then minN and its
     * minN_tm String.
     */
    @Expose
    private Integer max1;
    @Expose
    private String max1_tm;
    @Expose
    private Integer min1;
    @Expose
    private String min1_tm;
    @Expose
    private Integer max2;
    @Expose
    private String max2_tm;
    @Expose
    private Integer min2;
    @Expose
    private String min2_tm;
    @Expose
    private Integer max3;
    @Expose
    private String max3_tm;
    @Expose
    private Integer min3;
    @Expose
    private String min3_tm;
    @Expose
    private String resultDetail;
    @Expose
    private String commandId;
}
