package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class Rd_cstat_day {
    // 唯一id标识
    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;

    /**
     * Long, so it can hold epoch milliseconds beyond the int range.
     */
    @Expose
    private Long fztime;
    // 日零点 A相电压最大值
    @Expose
    private Integer max1;
    // 日零点 A相电压最大值出现时刻
    @Expose
    private String max1_tm;
    // 日零点 A相电压最小值
    @Expose
    private Integer min1;
    // 日零点 A相电压最小值出现时刻
    @Expose
    private String min1_tm;

    // 日零点 B相电压最大值
    @Expose
    private Integer max2;
    // 日零点 B相电压最大值出现时刻
    @Expose
    private String max2_tm;
    // 日零点 B相电压最小值
    @Expose
    private Integer min2;
    // 日零点 B相电压最小值出现时刻
    @Expose
    private String min2_tm;

    // 日零点 C相电压最大值
    @Expose
    private Integer max3;
    // 日零点 C相电压最大值出现时刻
    @Expose
    private String max3_tm;
    // 日零点 C相电压最小值
    @Expose
    private Integer min3;
    // 日零点 C相电压最小值出现时刻
    @Expose
    private String min3_tm;

    @Expose
    private String resultDetail;
    @Expose
    private String commandId;
}
