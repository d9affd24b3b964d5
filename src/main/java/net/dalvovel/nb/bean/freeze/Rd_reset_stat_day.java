/*
 * Holds one frozen reset-information record for a device; Lombok @Data generates its accessors,
 * and every field carries Gson @Expose.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 复位信息-冻结数据
 */
@Data
public class Rd_reset_stat_day {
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
     * Boxed Integer, so it stays null when Gson finds no value.
     */
    @Expose
    private Integer reset_cnts;
    @Expose
    private String resultDetail;
    @Expose
    private String commandId;
}
