/*
 * Voltage curve record for one device, channel and phase, with the curve itself held as one
 * String; Lombok generates its accessors, equals, hashCode and toString.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 电压曲线
 */
@Data
public class Rd_curve_u {
    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;
    @Expose
    Integer ch;
    @Expose
    private Long fztime;
    @Expose
    private String phase;
    @Expose
    private String curve_u;
    private String resultDetail;
    @Expose
    private String commandId;


}
