/*
 * Same layout as the other freeze beans but with no phase field, and it carries the curve_fwavmrd
 * string.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class Rd_curve_fwavmrd {
    //在反序列化时需要反序列化字段，serialize表示该字段是否生成json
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
    private String curve_fwavmrd;
    private String resultDetail;
    @Expose
    private String commandId;
}
