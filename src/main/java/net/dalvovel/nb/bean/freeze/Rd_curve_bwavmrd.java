/*
 * Lombok @Data holder tying a device, its ch and fztime to a curve_bwavmrd string, with no phase
 * field.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class Rd_curve_bwavmrd {

    // 唯一id标识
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
    private String curve_bwavmrd;
    private String resultDetail;
    @Expose
    private String commandId;
}
