/*
 * Lombok-generated data class holding one device's settings record; every field carries Gson's
 * @Expose, so each one survives a Gson instance set to skip unexposed fields.
 */
package net.dalvovel.nb.bean.param;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class DeviceParam {
    @Expose
    private Integer id;

    @Expose
    private String tenantId;

    @Expose
    private String productId;

    @Expose
    private String deviceId;

    /**
     * Boxed Integers, so a key absent from the JSON leaves the field null instead of zero.
     */
    @Expose
    private Integer ratedCurrent;

    @Expose
    private Integer overVoltage;

    @Expose
    private Integer underVoltage;

    @Expose
    private Integer overCurrent;

    @Expose
    private Integer leakageCurrent;

    @Expose
    private Integer temperature;

    @Expose
    private Integer overLoad;

    @Expose
    private Integer voltageCoeA;

    @Expose
    private Integer voltageCoeB;

    @Expose
    private Integer voltageCoeC;

    @Expose
    private Integer currentCoeA;

    @Expose
    private Integer currentCoeB;

    @Expose
    private Integer currentCoeC;

    @Expose
    private Integer powerCoeA;

    @Expose
    private Integer powerCoeB;

    @Expose
    private Integer powerCoeC;
}
