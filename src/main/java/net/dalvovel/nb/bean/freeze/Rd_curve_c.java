/*
 * Lombok @Data supplies accessors, equals, hashCode and toString, and Gson maps these fields to
 * and from JSON.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class Rd_curve_c {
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
    private String phase;
    @Expose
    private String curve_c;
    private String resultDetail;
    @Expose
    private String commandId;
}
