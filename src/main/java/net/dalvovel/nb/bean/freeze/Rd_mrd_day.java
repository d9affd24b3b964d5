/*
 * Daily maximum-demand record for one device: four Integer demand values beside identifiers and
 * two Long times, every field marked for Gson with @Expose.
 */
package net.dalvovel.nb.bean.freeze;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 最大需量_日
 */
@Data
public class Rd_mrd_day {
    @Expose
    private Integer id;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;
    @Expose
    private Long flushTime;
    @Expose
    private Long fztime;
    @Expose
    private Integer fw_av_mrd;
    @Expose
    private Integer bw_av_mrd;
    @Expose
    private Integer fw_rv_mrd;
    @Expose
    private Integer bw_rv_mrd;
    @Expose
    private String resultDetail;
    /**
     * Protected rather than private, but Lombok still generates public accessors for it.
     */
    @Expose
    protected String commandId;

}
