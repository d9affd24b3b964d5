/*
 * Holds one real-time reading of a residual-current protective device channel: identity fields
 * copied from an NBDevice, command bookkeeping, per-phase electrical values, temperatures, energy
 * totals and curve strings, with most measurements kept as scaled integers. Lombok @Data supplies
 * the plain getters and setters, while the hand-written equals and hashCode walk the fields one by
 * one in declaration order and must stay in step with each other. The *_r getters turn the scaled
 * integers into display text with units, and the matching setters parse such text back into the
 * integers. Each *_r getter first returns "-" for the product listed under DataCollect.RCDSD or
 * RCDSD_beta, then "※" when the privacy code matches the one labelled 开启, reading the DataCollect
 * singleton on every call, so the output depends on that shared state at call time.
 */
package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import lombok.Data;
import lombok.ToString;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.channel.NBDevice;

/**
 * 剩余电流动作保护器实时数据
 * */
@Data
@ToString
public class RealData_rcd {
    /**
     * Set by neither constructor. Like every other field it takes part in equals and hashCode, so
     * two readings that differ only in id are unequal.
     */
    @Expose
    Integer id; //id
    /**
     * Filled only by the two-argument constructor. The single-argument constructor leaves it null,
     * and equals then treats that null as a value of its own.
     */
    @Expose
    String tenantId;//租户id
    /**
     * Kept as text because both constructors build it with +"", and every *_r getter compares
     * element 1 of the DataCollect product entries against this string to decide whether to show a
     * flat "-".
     */
    @Expose
    String productId;//产品id
    String imei;//imei
    @Expose
    String deviceId; // 设备id
    @Expose
    String deviceName; // 设备名称
    /**
     * Set only by the two-argument constructor, so readings built for sub-devices through the
     * single-argument constructor carry a null channel.
     */
    @Expose
    Integer ch;// 通道

    @Expose
    private Long fztime; // 实时数据发送时间
    @Expose
    private Long fz_timestamp; // 设备时间

    /**
     * Compared and hashed through ResultCode's own equals and hashCode, so whether two readings
     * are equal partly depends on how that type defines them.
     */
    @Expose
    private ResultCode resultCode;// 设备返回的执行结果

    @Expose
    private String commandId; // 最新执行的命令的ID
    /**
     * Only carried here. No method in this class copies commandId into commandId_pre or
     * fz_timestamp into fz_timestamp_pre; whoever fills the object must keep these pairs in step.
     */
    @Expose
    private String commandId_pre; // 上一次执行的命令的ID
    @Expose
    private Long fz_timestamp_pre; // 设备上一次的时间戳

    Integer privacy;//隐私模式开关

    /******************************************实时参数******************************************/
    @Expose
    String phaseName_n; // N相名称
    /**
     * The Boolean wrapper allows three states, and equals keeps null apart from both true and
     * false, so an unknown phase never equals a phase known to be absent.
     */
    @Expose
    Boolean phaseExist_n; // N相是否存在
    @Expose
    String phaseName_a; //A相名称
    @Expose
    Boolean phaseExist_a; // A相是否存在
    @Expose
    String phaseName_b; //B相名称
    @Expose
    Boolean phaseExist_b; // B相是否存在
    @Expose
    String phaseName_c; // C相名称
    @Expose
    Boolean phaseExist_c; // C相是否存在
    /**
     * Treated as epoch milliseconds: getTimestamp_r wraps it in java.util.Date and prints it with
     * the pattern yyyy-MM-dd HH:mm:ss in the JVM's default time zone.
     */
    @Expose
    Long realData_timestamp; // 时间戳
    @Expose
    Integer voltage; // 电压
    /**
     * Held in tenths of a volt, since getVoltage_a_r divides by 10.0 and setVoltage_a_r multiplies
     * by 10, so 2205 shows as 220.5V. The other voltage fields have no *_r accessor, so their
     * scale is not set anywhere in this class.
     */
    @Expose
    Integer voltage_a; // 电压(A相)
    @Expose
    Integer voltage_b; // 电压
    @Expose
    Integer voltage_c; // 电压
    @Expose
    Integer current; // 电流
    /**
     * Held in thousandths of an ampere, going by getCurrent_a_r and setCurrent_a_r. For example,
     * 1500 shows as 1.5A.
     */
    @Expose
    Integer current_a; // 电流
    @Expose
    Integer current_b; // 电流
    @Expose
    Integer current_c; // 电流
    /**
     * Shown by getResidual_current_r with no scaling and an mA suffix, so the stored integer is
     * already the milliamp figure. For example, 30 prints as 30mA.
     */
    @Expose
    Integer residual_current; // 剩余电流
    @Expose
    Integer active_power; // 有功功率
    /**
     * Held in ten-thousandths of a kilowatt for display. getActive_power_a_r divides by 10000.0
     * and prints four decimals, so 12345 shows as 1.2345 KW.
     */
    @Expose
    Integer active_power_a; // 有功功率
    @Expose
    Integer active_power_b; // 有功功率
    @Expose
    Integer active_power_c; // 有功功率
    @Expose
    Integer reactive_power; // 无功功率
    @Expose
    Integer reactive_power_a; // 无功功率
    @Expose
    Integer reactive_power_b; // 无功功率
    @Expose
    Integer reactive_power_c; // 无功功率
    @Expose
    Integer apparent_power; // 视在功率
    @Expose
    Integer apparent_power_a; // 视在功率
    @Expose
    Integer apparent_power_b; // 视在功率
    @Expose
    Integer apparent_power_c; // 视在功率
    @Expose
    Integer powerfactor; // 功率因素
    /**
     * Held in thousandths, since getActive_power_a_r prints powerfactor_a / 1000.0. For example,
     * 985 shows as λ：0.985.
     */
    @Expose
    Integer powerfactor_a; // 功率因素
    @Expose
    Integer powerfactor_b; // 功率因素
    @Expose
    Integer powerfactor_c; // 功率因素


    /******************************************温度******************************************/
    @Expose
    private Integer temperature_1; // 温度传感器1
    /**
     * temperature_1 and temperature_2 are shown together by getTemperature_1_r in tenths of a
     * degree, so 253 reads 25.3℃. temperature_3 and temperature_4 have no display accessor and
     * only take part in equals and hashCode.
     */
    @Expose
    private Integer temperature_2; // 温度传感器2
    @Expose
    private Integer temperature_3; // 温度传感器3
    @Expose
    private Integer temperature_4; // 温度传感器4

    /******************************************电量******************************************/
    @Expose
    Long realMrd_timestamp; // 实时电量时间戳
    /**
     * Held in ten-thousandths of a kWh: getFw_av_mrd_r shows 123456 as 12.3456 KWh. setFw_av_mrd_r
     * also writes bw_av_mrd, fw_rv_mrd and bw_rv_mrd with the same factor of 10000.
     */
    @Expose
    Integer fw_av_mrd; // 正向有功电量（总）
    @Expose
    Integer fw_av_mrda; // A项正向有功电量
    @Expose
    Integer fw_av_mrdb; // B向有功电量
    @Expose
    Integer fw_av_mrdc; // C向有功电量
    @Expose
    Integer bw_av_mrd; // 反向有功电量（总）
    @Expose
    Integer fw_rv_mrd; // 正向无功电量（总）
    @Expose
    Integer bw_rv_mrd; // 反向无功电量（总）

    /******************************************曲线******************************************/

    @Expose
    private Long realCurveAvpwr_timestamp; // 实时曲线
    /**
     * Curve data is kept as strings next to a Long timestamp per curve. No method here parses or
     * formats them, and curve_bwavmrd further down has no timestamp of its own.
     */
    @Expose
    private String curve_avpwr; // 有功功率曲线(总)

    @Expose
    private Long realCurveRvpwr_timestamp; // 实时曲线
    @Expose
    private String curve_rvpwr; // 无功功率曲线(总)

    @Expose
    private Long realCurveMrd_timestamp; // 实时曲线
    @Expose
    private String curve_fwavmrd; // 正向有功电量曲线(总)
    @Expose
    private Long realCurveMrd_timestamp_a; // 实时曲线
    @Expose
    private String curve_fwavmrd_a; // A相正向有功电量曲线
    @Expose
    private Long realCurveMrd_timestamp_b; // 实时曲线
    @Expose
    private String curve_fwavmrd_b; // B相正向有功电量曲线
    @Expose
    private Long realCurveMrd_timestamp_c; // 实时曲线
    @Expose
    private String curve_fwavmrd_c; // C相正向有功电量曲线
    @Expose
    private String curve_bwavmrd; // 反向有功电量曲线(总)

    @Expose
    private Long realCurveRc_timestamp; // 实时曲线
    @Expose
    private String curve_rc; // 剩余电流曲线

    @Expose
    private Long realCurveC_timestamp; // 实时曲线
    @Expose
    private String curve_c; // 电流曲线(总)
    @Expose
    private Long realCurveC_timestamp_a; // 实时曲线
    @Expose
    private String curve_c_a; // A相电流曲线
    @Expose
    private Long realCurveC_timestamp_b; // 实时曲线
    @Expose
    private String curve_c_b; // B相电流曲线
    @Expose
    private Long realCurveC_timestamp_c; // 实时曲线
    @Expose
    private String curve_c_c; // C相电流曲线

    @Expose
    private Long realCurveU_timestamp; // 实时曲线
    @Expose
    private String curve_u; // 电压曲线(总)
    @Expose
    private Long realCurveU_timestamp_a; // 实时曲线
    @Expose
    private String curve_u_a; // A相电压曲线
    @Expose
    private Long realCurveU_timestamp_b; // 实时曲线
    @Expose
    private String curve_u_b; // B相电压曲线
    @Expose
    private Long realCurveU_timestamp_c; // 实时曲线
    @Expose
    private String curve_u_c; // C相电压曲线

    /**
     * These three fields have no *_r accessors. Inside equals and hashCode they are read into
     * locals named runTime, CircuitBreakerSwitch and ActionJudge.
     */
    @Expose
    Long switchTime;
    @Expose
    Integer circuit_breaker_switch;
    @Expose
    Integer act_result;


    /**
     * 判断对象是否可与本类比较
     * */
    protected boolean canEqual(Object other) {
        // equals calls this on the other object, so a subclass that overrides it to require its
        // own type refuses equality in both directions, which keeps equals symmetric between base
        // and subclass instances.
        return other instanceof RealData_rcd;
    }
    /**
     * Compares the two readings field by field in declaration order and returns false at the first
     * difference. Any field added to the class needs a matching step here and in hashCode, or
     * equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, which keeps equals reflexive without reading any
        // field.
        if (o == this) return true;
        // A null argument fails instanceof, so equals(null) returns false instead of throwing.
        if (!(o instanceof RealData_rcd)) return false;
        RealData_rcd other = (RealData_rcd) o;
        // Lets the argument veto the comparison through its own canEqual. Without this step a
        // subclass instance could equal a base instance in one direction only.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // This null-safe pattern repeats for each field below. Two nulls count as equal, a null
        // against a value counts as different, and otherwise the value's own equals decides;
        // Integer and Long compare by numeric value.
        if ((this$id==null)?(other$id!=null):!this$id.equals(other$id)) return false;
        Object this$tenantId = this.getTenantId();
        Object other$tenantId = other.getTenantId();
        if ((this$tenantId==null)?(other$tenantId!=null):!this$tenantId.equals(other$tenantId)) return false;
        Object this$productId = this.getProductId();
        Object other$productId = other.getProductId();
        if ((this$productId==null)?(other$productId!=null):!this$productId.equals(other$productId)) return false;
        Object this$imei = this.getImei();
        Object other$imei = other.getImei();
        // imei is compared even though it has no @Expose, so two readings that give the same JSON
        // under an expose-only Gson can still be unequal here.
        if ((this$imei==null)?(other$imei!=null):!this$imei.equals(other$imei)) return false;
        Object this$deviceId = this.getDeviceId();
        Object other$deviceId = other.getDeviceId();
        if ((this$deviceId==null)?(other$deviceId!=null):!this$deviceId.equals(other$deviceId)) return false;
        Object this$deviceName = this.getDeviceName();
        Object other$deviceName = other.getDeviceName();
        if ((this$deviceName==null)?(other$deviceName!=null):!this$deviceName.equals(other$deviceName)) return false;
        Object this$ch = this.getCh();
        Object other$ch = other.getCh();
        // The channel is part of equality, so the same device on channel 1 and channel 2 gives two
        // distinct readings.
        if ((this$ch==null)?(other$ch!=null):!this$ch.equals(other$ch)) return false;
        Object this$fztime = this.getFztime();
        Object other$fztime = other.getFztime();
        if ((this$fztime==null)?(other$fztime!=null):!this$fztime.equals(other$fztime)) return false;
        Object this$fz_timestamp = this.getFz_timestamp();
        Object other$fz_timestamp = other.getFz_timestamp();
        if ((this$fz_timestamp==null)?(other$fz_timestamp!=null):!this$fz_timestamp.equals(other$fz_timestamp)) return false;
        Object this$resultCode = this.getResultCode();
        Object other$resultCode = other.getResultCode();
        // ResultCode equality is delegated to that type, so its equals must be consistent with its
        // hashCode for this class's contract to hold.
        if ((this$resultCode==null)?(other$resultCode!=null):!this$resultCode.equals(other$resultCode)) return false;
        Object this$commandId = this.getCommandId();
        Object other$commandId = other.getCommandId();
        if ((this$commandId==null)?(other$commandId!=null):!this$commandId.equals(other$commandId)) return false;
        Object this$commandId_pre = this.getCommandId_pre();
        Object other$commandId_pre = other.getCommandId_pre();
        if ((this$commandId_pre==null)?(other$commandId_pre!=null):!this$commandId_pre.equals(other$commandId_pre)) return false;
        Object this$fz_timestamp_pre = this.getFz_timestamp_pre();
        Object other$fz_timestamp_pre = other.getFz_timestamp_pre();
        if ((this$fz_timestamp_pre==null)?(other$fz_timestamp_pre!=null):!this$fz_timestamp_pre.equals(other$fz_timestamp_pre)) return false;
        Object this$privacy = this.getPrivacy();
        Object other$privacy = other.getPrivacy();
        // privacy is part of equality, so toggling the privacy mode alone makes an otherwise
        // identical reading unequal.
        if (this$privacy == null ? other$privacy != null : !this$privacy.equals(other$privacy)) return false;
        Object this$phaseName_n = this.getPhaseName_n();
        Object other$phaseName_n = other.getPhaseName_n();
        if (this$phaseName_n == null ? other$phaseName_n != null : !this$phaseName_n.equals(other$phaseName_n))
            return false;
        Object this$phaseExist_n = this.getPhaseExist_n();
        Object other$phaseExist_n = other.getPhaseExist_n();
        if (this$phaseExist_n == null ? other$phaseExist_n != null : !this$phaseExist_n.equals(other$phaseExist_n))
            return false;
        Object this$phaseName_a = this.getPhaseName_a();
        Object other$phaseName_a = other.getPhaseName_a();
        if (this$phaseName_a == null ? other$phaseName_a != null : !this$phaseName_a.equals(other$phaseName_a))
            return false;
        Object this$phaseExist_a = this.getPhaseExist_a();
        Object other$phaseExist_a = other.getPhaseExist_a();
        if (this$phaseExist_a == null ? other$phaseExist_a != null : !this$phaseExist_a.equals(other$phaseExist_a))
            return false;
        Object this$phaseName_b = this.getPhaseName_b();
        Object other$phaseName_b = other.getPhaseName_b();
        if (this$phaseName_b == null ? other$phaseName_b != null : !this$phaseName_b.equals(other$phaseName_b))
            return false;
        Object this$phaseExist_b = this.getPhaseExist_b();
        Object other$phaseExist_b = other.getPhaseExist_b();
        if (this$phaseExist_b == null ? other$phaseExist_b != null : !this$phaseExist_b.equals(other$phaseExist_b))
            return false;
        Object this$phaseName_c = this.getPhaseName_c();
        Object other$phaseName_c = other.getPhaseName_c();
        if (this$phaseName_c == null ? other$phaseName_c != null : !this$phaseName_c.equals(other$phaseName_c))
            return false;
        Object this$phaseExist_c = this.getPhaseExist_c();
        Object other$phaseExist_c = other.getPhaseExist_c();
        if (this$phaseExist_c == null ? other$phaseExist_c != null : !this$phaseExist_c.equals(other$phaseExist_c))
            return false;
        Object this$realData_timestamp = this.getRealData_timestamp();
        Object other$realData_timestamp = other.getRealData_timestamp();
        // Timestamps are compared like measurements, so two readings with identical values taken
        // at different times are unequal.
        if (this$realData_timestamp == null ? other$realData_timestamp != null : !this$realData_timestamp.equals(other$realData_timestamp))
            return false;
        Object this$voltage = this.getVoltage();
        Object other$voltage = other.getVoltage();
        if (this$voltage == null ? other$voltage != null : !this$voltage.equals(other$voltage)) return false;
        Object this$voltage_a = this.getVoltage_a();
        Object other$voltage_a = other.getVoltage_a();
        if (this$voltage_a == null ? other$voltage_a != null : !this$voltage_a.equals(other$voltage_a))
            return false;
        Object this$voltage_b = this.getVoltage_b();
        Object other$voltage_b = other.getVoltage_b();
        if (this$voltage_b == null ? other$voltage_b != null : !this$voltage_b.equals(other$voltage_b))
            return false;
        Object this$voltage_c = this.getVoltage_c();
        Object other$voltage_c = other.getVoltage_c();
        if (this$voltage_c == null ? other$voltage_c != null : !this$voltage_c.equals(other$voltage_c))
            return false;
        Object this$current = this.getCurrent();
        Object other$current = other.getCurrent();
        if (this$current == null ? other$current != null : !this$current.equals(other$current)) return false;
        Object this$current_a = this.getCurrent_a();
        Object other$current_a = other.getCurrent_a();
        if (this$current_a == null ? other$current_a != null : !this$current_a.equals(other$current_a))
            return false;
        Object this$current_b = this.getCurrent_b();
        Object other$current_b = other.getCurrent_b();
        if (this$current_b == null ? other$current_b != null : !this$current_b.equals(other$current_b))
            return false;
        Object this$current_c = this.getCurrent_c();
        Object other$current_c = other.getCurrent_c();
        if (this$current_c == null ? other$current_c != null : !this$current_c.equals(other$current_c))
            return false;
        Object this$residual_current = this.getResidual_current();
        Object other$residual_current = other.getResidual_current();
        // Residual current is compared as the raw milliamp integer, so 30 and 31 differ even
        // though both may be shown close together on screen.
        if (this$residual_current == null ? other$residual_current != null : !this$residual_current.equals(other$residual_current))
            return false;
        Object this$active_power = this.getActive_power();
        Object other$active_power = other.getActive_power();
        if (this$active_power == null ? other$active_power != null : !this$active_power.equals(other$active_power))
            return false;
        Object this$active_power_a = this.getActive_power_a();
        Object other$active_power_a = other.getActive_power_a();
        if (this$active_power_a == null ? other$active_power_a != null : !this$active_power_a.equals(other$active_power_a))
            return false;
        Object this$active_power_b = this.getActive_power_b();
        Object other$active_power_b = other.getActive_power_b();
        if (this$active_power_b == null ? other$active_power_b != null : !this$active_power_b.equals(other$active_power_b))
            return false;
        Object this$active_power_c = this.getActive_power_c();
        Object other$active_power_c = other.getActive_power_c();
        if (this$active_power_c == null ? other$active_power_c != null : !this$active_power_c.equals(other$active_power_c))
            return false;
        Object this$reactive_power = this.getReactive_power();
        Object other$reactive_power = other.getReactive_power();
        if (this$reactive_power == null ? other$reactive_power != null : !this$reactive_power.equals(other$reactive_power))
            return false;
        Object this$reactive_power_a = this.getReactive_power_a();
        Object other$reactive_power_a = other.getReactive_power_a();
        if (this$reactive_power_a == null ? other$reactive_power_a != null : !this$reactive_power_a.equals(other$reactive_power_a))
            return false;
        Object this$reactive_power_b = this.getReactive_power_b();
        Object other$reactive_power_b = other.getReactive_power_b();
        if (this$reactive_power_b == null ? other$reactive_power_b != null : !this$reactive_power_b.equals(other$reactive_power_b))
            return false;
        Object this$reactive_power_c = this.getReactive_power_c();
        Object other$reactive_power_c = other.getReactive_power_c();
        if (this$reactive_power_c == null ? other$reactive_power_c != null : !this$reactive_power_c.equals(other$reactive_power_c))
            return false;
        Object this$apparent_power = this.getApparent_power();
        Object other$apparent_power = other.getApparent_power();
        if (this$apparent_power == null ? other$apparent_power != null : !this$apparent_power.equals(other$apparent_power))
            return false;
        Object this$apparent_power_a = this.getApparent_power_a();
        Object other$apparent_power_a = other.getApparent_power_a();
        if (this$apparent_power_a == null ? other$apparent_power_a != null : !this$apparent_power_a.equals(other$apparent_power_a))
            return false;
        Object this$apparent_power_b = this.getApparent_power_b();
        Object other$apparent_power_b = other.getApparent_power_b();
        if (this$apparent_power_b == null ? other$apparent_power_b != null : !this$apparent_power_b.equals(other$apparent_power_b))
            return false;
        Object this$apparent_power_c = this.getApparent_power_c();
        Object other$apparent_power_c = other.getApparent_power_c();
        if (this$apparent_power_c == null ? other$apparent_power_c != null : !this$apparent_power_c.equals(other$apparent_power_c))
            return false;
        Object this$powerfactor = this.getPowerfactor();
        Object other$powerfactor = other.getPowerfactor();
        if (this$powerfactor == null ? other$powerfactor != null : !this$powerfactor.equals(other$powerfactor))
            return false;
        Object this$powerfactor_a = this.getPowerfactor_a();
        Object other$powerfactor_a = other.getPowerfactor_a();
        if (this$powerfactor_a == null ? other$powerfactor_a != null : !this$powerfactor_a.equals(other$powerfactor_a))
            return false;
        Object this$powerfactor_b = this.getPowerfactor_b();
        Object other$powerfactor_b = other.getPowerfactor_b();
        if (this$powerfactor_b == null ? other$powerfactor_b != null : !this$powerfactor_b.equals(other$powerfactor_b))
            return false;
        Object this$powerfactor_c = this.getPowerfactor_c();
        Object other$powerfactor_c = other.getPowerfactor_c();
        if (this$powerfactor_c == null ? other$powerfactor_c != null : !this$powerfactor_c.equals(other$powerfactor_c))
            return false;
        Object this$temperature_1 = this.getTemperature_1();
        Object other$temperature_1 = other.getTemperature_1();
        if (this$temperature_1 == null ? other$temperature_1 != null : !this$temperature_1.equals(other$temperature_1))
            return false;
        Object this$temperature_2 = this.getTemperature_2();
        Object other$temperature_2 = other.getTemperature_2();
        if (this$temperature_2 == null ? other$temperature_2 != null : !this$temperature_2.equals(other$temperature_2))
            return false;
        Object this$temperature_3 = this.getTemperature_3();
        Object other$temperature_3 = other.getTemperature_3();
        if (this$temperature_3 == null ? other$temperature_3 != null : !this$temperature_3.equals(other$temperature_3))
            return false;
        Object this$temperature_4 = this.getTemperature_4();
        Object other$temperature_4 = other.getTemperature_4();
        if (this$temperature_4 == null ? other$temperature_4 != null : !this$temperature_4.equals(other$temperature_4))
            return false;
        Object this$realMrd_timestamp = this.getRealMrd_timestamp();
        Object other$realMrd_timestamp = other.getRealMrd_timestamp();
        if (this$realMrd_timestamp == null ? other$realMrd_timestamp != null : !this$realMrd_timestamp.equals(other$realMrd_timestamp))
            return false;
        Object this$fw_av_mrd = this.getFw_av_mrd();
        Object other$fw_av_mrd = other.getFw_av_mrd();
        if (this$fw_av_mrd == null ? other$fw_av_mrd != null : !this$fw_av_mrd.equals(other$fw_av_mrd))
            return false;
        Object this$fw_av_mrda = this.getFw_av_mrda();
        Object other$fw_av_mrda = other.getFw_av_mrda();
        if (this$fw_av_mrda == null ? other$fw_av_mrda != null : !this$fw_av_mrda.equals(other$fw_av_mrda))
            return false;
        Object this$fw_av_mrdb = this.getFw_av_mrdb();
        Object other$fw_av_mrdb = other.getFw_av_mrdb();
        if (this$fw_av_mrdb == null ? other$fw_av_mrdb != null : !this$fw_av_mrdb.equals(other$fw_av_mrdb))
            return false;
        Object this$fw_av_mrdc = this.getFw_av_mrdc();
        Object other$fw_av_mrdc = other.getFw_av_mrdc();
        if (this$fw_av_mrdc == null ? other$fw_av_mrdc != null : !this$fw_av_mrdc.equals(other$fw_av_mrdc))
            return false;
        Object this$bw_av_mrd = this.getBw_av_mrd();
        Object other$bw_av_mrd = other.getBw_av_mrd();
        if (this$bw_av_mrd == null ? other$bw_av_mrd != null : !this$bw_av_mrd.equals(other$bw_av_mrd))
            return false;
        Object this$fw_rv_mrd = this.getFw_rv_mrd();
        Object other$fw_rv_mrd = other.getFw_rv_mrd();
        if (this$fw_rv_mrd == null ? other$fw_rv_mrd != null : !this$fw_rv_mrd.equals(other$fw_rv_mrd))
            return false;
        Object this$bw_rv_mrd = this.getBw_rv_mrd();
        Object other$bw_rv_mrd = other.getBw_rv_mrd();
        if (this$bw_rv_mrd == null ? other$bw_rv_mrd != null : !this$bw_rv_mrd.equals(other$bw_rv_mrd))
            return false;
        Object this$realCurveAvpwr_timestamp = this.getRealCurveAvpwr_timestamp();
        Object other$realCurveAvpwr_timestamp = other.getRealCurveAvpwr_timestamp();
        if (this$realCurveAvpwr_timestamp == null ? other$realCurveAvpwr_timestamp != null : !this$realCurveAvpwr_timestamp.equals(other$realCurveAvpwr_timestamp))
            return false;
        Object this$curve_avpwr = this.getCurve_avpwr();
        Object other$curve_avpwr = other.getCurve_avpwr();
        if (this$curve_avpwr == null ? other$curve_avpwr != null : !this$curve_avpwr.equals(other$curve_avpwr))
            return false;
        Object this$realCurveRvpwr_timestamp = this.getRealCurveRvpwr_timestamp();
        Object other$realCurveRvpwr_timestamp = other.getRealCurveRvpwr_timestamp();
        if (this$realCurveRvpwr_timestamp == null ? other$realCurveRvpwr_timestamp != null : !this$realCurveRvpwr_timestamp.equals(other$realCurveRvpwr_timestamp))
            return false;
        Object this$curve_rvpwr = this.getCurve_rvpwr();
        Object other$curve_rvpwr = other.getCurve_rvpwr();
        if (this$curve_rvpwr == null ? other$curve_rvpwr != null : !this$curve_rvpwr.equals(other$curve_rvpwr))
            return false;
        Object this$realCurveMrd_timestamp = this.getRealCurveMrd_timestamp();
        Object other$realCurveMrd_timestamp = other.getRealCurveMrd_timestamp();
        if (this$realCurveMrd_timestamp == null ? other$realCurveMrd_timestamp != null : !this$realCurveMrd_timestamp.equals(other$realCurveMrd_timestamp))
            return false;
        Object this$curve_fwavmrd = this.getCurve_fwavmrd();
        Object other$curve_fwavmrd = other.getCurve_fwavmrd();
        if (this$curve_fwavmrd == null ? other$curve_fwavmrd != null : !this$curve_fwavmrd.equals(other$curve_fwavmrd))
            return false;
        Object this$realCurveMrd_timestamp_a = this.getRealCurveMrd_timestamp_a();
        Object other$realCurveMrd_timestamp_a = other.getRealCurveMrd_timestamp_a();
        if (this$realCurveMrd_timestamp_a == null ? other$realCurveMrd_timestamp_a != null : !this$realCurveMrd_timestamp_a.equals(other$realCurveMrd_timestamp_a))
            return false;
        Object this$curve_fwavmrd_a = this.getCurve_fwavmrd_a();
        Object other$curve_fwavmrd_a = other.getCurve_fwavmrd_a();
        if (this$curve_fwavmrd_a == null ? other$curve_fwavmrd_a != null : !this$curve_fwavmrd_a.equals(other$curve_fwavmrd_a))
            return false;
        Object this$realCurveMrd_timestamp_b = this.getRealCurveMrd_timestamp_b();
        Object other$realCurveMrd_timestamp_b = other.getRealCurveMrd_timestamp_b();
        if (this$realCurveMrd_timestamp_b == null ? other$realCurveMrd_timestamp_b != null : !this$realCurveMrd_timestamp_b.equals(other$realCurveMrd_timestamp_b))
            return false;
        Object this$curve_fwavmrd_b = this.getCurve_fwavmrd_b();
        Object other$curve_fwavmrd_b = other.getCurve_fwavmrd_b();
        if (this$curve_fwavmrd_b == null ? other$curve_fwavmrd_b != null : !this$curve_fwavmrd_b.equals(other$curve_fwavmrd_b))
            return false;
        Object this$realCurveMrd_timestamp_c = this.getRealCurveMrd_timestamp_c();
        Object other$realCurveMrd_timestamp_c = other.getRealCurveMrd_timestamp_c();
        if (this$realCurveMrd_timestamp_c == null ? other$realCurveMrd_timestamp_c != null : !this$realCurveMrd_timestamp_c.equals(other$realCurveMrd_timestamp_c))
            return false;
        Object this$curve_fwavmrd_c = this.getCurve_fwavmrd_c();
        Object other$curve_fwavmrd_c = other.getCurve_fwavmrd_c();
        if (this$curve_fwavmrd_c == null ? other$curve_fwavmrd_c != null : !this$curve_fwavmrd_c.equals(other$curve_fwavmrd_c))
            return false;
        Object this$curve_bwavmrd = this.getCurve_bwavmrd();
        Object other$curve_bwavmrd = other.getCurve_bwavmrd();
        if (this$curve_bwavmrd == null ? other$curve_bwavmrd != null : !this$curve_bwavmrd.equals(other$curve_bwavmrd))
            return false;
        Object this$realCurveRc_timestamp = this.getRealCurveRc_timestamp();
        Object other$realCurveRc_timestamp = other.getRealCurveRc_timestamp();
        if (this$realCurveRc_timestamp == null ? other$realCurveRc_timestamp != null : !this$realCurveRc_timestamp.equals(other$realCurveRc_timestamp))
            return false;
        Object this$curve_rc = this.getCurve_rc();
        Object other$curve_rc = other.getCurve_rc();
        if (this$curve_rc == null ? other$curve_rc != null : !this$curve_rc.equals(other$curve_rc))
            return false;
        Object this$realCurveC_timestamp = this.getRealCurveC_timestamp();
        Object other$realCurveC_timestamp = other.getRealCurveC_timestamp();
        if (this$realCurveC_timestamp == null ? other$realCurveC_timestamp != null : !this$realCurveC_timestamp.equals(other$realCurveC_timestamp))
            return false;
        Object this$curve_c = this.getCurve_c();
        Object other$curve_c = other.getCurve_c();
        if (this$curve_c == null ? other$curve_c != null : !this$curve_c.equals(other$curve_c))
            return false;
        Object this$realCurveC_timestamp_a = this.getRealCurveC_timestamp_a();
        Object other$realCurveC_timestamp_a = other.getRealCurveC_timestamp_a();
        if (this$realCurveC_timestamp_a == null ? other$realCurveC_timestamp_a != null : !this$realCurveC_timestamp_a.equals(other$realCurveC_timestamp_a))
            return false;
        Object this$curve_c_a = this.getCurve_c_a();
        Object other$curve_c_a = other.getCurve_c_a();
        if (this$curve_c_a == null ? other$curve_c_a != null : !this$curve_c_a.equals(other$curve_c_a))
            return false;
        Object this$realCurveC_timestamp_b = this.getRealCurveC_timestamp_b();
        Object other$realCurveC_timestamp_b = other.getRealCurveC_timestamp_b();
        if (this$realCurveC_timestamp_b == null ? other$realCurveC_timestamp_b != null : !this$realCurveC_timestamp_b.equals(other$realCurveC_timestamp_b))
            return false;
        Object this$curve_c_b = this.getCurve_c_b();
        Object other$curve_c_b = other.getCurve_c_b();
        if (this$curve_c_b == null ? other$curve_c_b != null : !this$curve_c_b.equals(other$curve_c_b))
            return false;
        Object this$realCurveC_timestamp_c = this.getRealCurveC_timestamp_c();
        Object other$realCurveC_timestamp_c = other.getRealCurveC_timestamp_c();
        if (this$realCurveC_timestamp_c == null ? other$realCurveC_timestamp_c != null : !this$realCurveC_timestamp_c.equals(other$realCurveC_timestamp_c))
            return false;
        Object this$curve_c_c = this.getCurve_c_c();
        Object other$curve_c_c = other.getCurve_c_c();
        if (this$curve_c_c == null ? other$curve_c_c != null : !this$curve_c_c.equals(other$curve_c_c))
            return false;
        Object this$realCurveU_timestamp = this.getRealCurveU_timestamp();
        Object other$realCurveU_timestamp = other.getRealCurveU_timestamp();
        if (this$realCurveU_timestamp == null ? other$realCurveU_timestamp != null : !this$realCurveU_timestamp.equals(other$realCurveU_timestamp))
            return false;
        Object this$curve_u = this.getCurve_u();
        Object other$curve_u = other.getCurve_u();
        if (this$curve_u == null ? other$curve_u != null : !this$curve_u.equals(other$curve_u))
            return false;
        Object this$realCurveU_timestamp_a = this.getRealCurveU_timestamp_a();
        Object other$realCurveU_timestamp_a = other.getRealCurveU_timestamp_a();
        if (this$realCurveU_timestamp_a == null ? other$realCurveU_timestamp_a != null : !this$realCurveU_timestamp_a.equals(other$realCurveU_timestamp_a))
            return false;
        Object this$curve_u_a = this.getCurve_u_a();
        Object other$curve_u_a = other.getCurve_u_a();
        if (this$curve_u_a == null ? other$curve_u_a != null : !this$curve_u_a.equals(other$curve_u_a))
            return false;
        Object this$realCurveU_timestamp_b = this.getRealCurveU_timestamp_b();
        Object other$realCurveU_timestamp_b = other.getRealCurveU_timestamp_b();
        if (this$realCurveU_timestamp_b == null ? other$realCurveU_timestamp_b != null : !this$realCurveU_timestamp_b.equals(other$realCurveU_timestamp_b))
            return false;
        Object this$curve_u_b = this.getCurve_u_b();
        Object other$curve_u_b = other.getCurve_u_b();
        if (this$curve_u_b == null ? other$curve_u_b != null : !this$curve_u_b.equals(other$curve_u_b))
            return false;
        Object this$realCurveU_timestamp_c = this.getRealCurveU_timestamp_c();
        Object other$realCurveU_timestamp_c = other.getRealCurveU_timestamp_c();
        if (this$realCurveU_timestamp_c == null ? other$realCurveU_timestamp_c != null : !this$realCurveU_timestamp_c.equals(other$realCurveU_timestamp_c))
            return false;
        Object this$curve_u_c = this.getCurve_u_c();
        Object other$curve_u_c = other.getCurve_u_c();
        if (this$curve_u_c == null ? other$curve_u_c != null : !this$curve_u_c.equals(other$curve_u_c))
            return false;
        // The locals named runTime hold switchTime; only the names differ from the field.
        Object this$runTime = this.getSwitchTime();
        Object other$runTime = other.getSwitchTime();
        if (this$runTime == null ? other$runTime != null : !this$runTime.equals(other$runTime)) return false;
        Object this$CircuitBreakerSwitch = this.getCircuit_breaker_switch();
        Object other$CircuitBreakerSwitch = other.getCircuit_breaker_switch();
        if (this$CircuitBreakerSwitch == null ? other$CircuitBreakerSwitch != null : !this$CircuitBreakerSwitch.equals(other$CircuitBreakerSwitch))
            return false;
        Object this$ActionJudge = this.getAct_result();
        Object other$ActionJudge = other.getAct_result();
        if (this$ActionJudge == null ? other$ActionJudge != null : !this$ActionJudge.equals(other$ActionJudge))
            return false;

        // Reached only when no pair of fields differed.
        return true;
    }

    /**
     * Combines the same fields in the same order as equals, so any two objects that equals accepts
     * get the same hash.
     */
    @Override
    public int hashCode() {
        // Starts at 1. Each step multiplies by 59 and adds the field's hash, or 43 when the field
        // is null; int overflow simply wraps, which is harmless for a hash value.
        int result = 1;
        Object $id = this.getId();
        // Worked start: with id 7, Integer.hashCode gives 7, so 1 * 59 + 7 = 66. If tenantId is
        // null, the next step gives 66 * 59 + 43 = 3937.
        result = result * 59 + (($id==null)?43:$id.hashCode());
        Object $tenantId = this.getTenantId();
        result = result * 59 + (($tenantId==null)?43:$tenantId.hashCode());
        Object $productId = this.getProductId();
        result = result * 59 + (($productId==null)?43:$productId.hashCode());
        Object $imei = this.getImei();
        result = result * 59 + (($imei==null)?43:$imei.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * 59 + (($deviceId==null)?43:$deviceId.hashCode());
        Object $deviceName = this.getDeviceName();
        result = result * 59 + (($deviceName==null)?43:$deviceName.hashCode());
        Object $ch = this.getCh();
        result = result * 59 + (($ch==null)?43:$ch.hashCode());
        Object $fztime = this.getFztime();
        result = result * 59 + (($fztime==null)?43:$fztime.hashCode());
        Object $fz_timestamp = this.getFz_timestamp();
        result = result * 59 + (($fz_timestamp==null)?43:$fz_timestamp.hashCode());
        Object $resultCode = this.getResultCode();
        // The contribution of resultCode comes from ResultCode.hashCode, so that type must hash
        // consistently with its equals.
        result = result * 59 + (($resultCode==null)?43:$resultCode.hashCode());
        Object $commandId = this.getCommandId();
        result = result * 59 + (($commandId==null)?43:$commandId.hashCode());
        Object $commandId_pre = this.getCommandId_pre();
        result = result * 59 + (($commandId_pre==null)?43:$commandId_pre.hashCode());
        Object $fz_timestamp_pre = this.getFz_timestamp_pre();
        result = result * 59 + (($fz_timestamp_pre==null)?43:$fz_timestamp_pre.hashCode());
        Object $privacy = this.getPrivacy();
        result = result * 59 + (($privacy == null) ? 43 : $privacy.hashCode());
        Object $phaseName_n = this.getPhaseName_n();
        result = result * 59 + (($phaseName_n == null) ? 43 : $phaseName_n.hashCode());
        Object $phaseExist_n = this.getPhaseExist_n();
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 43, so all three
        // states of a phase flag add different amounts.
        result = result * 59 + (($phaseExist_n == null) ? 43 : $phaseExist_n.hashCode());
        Object $phaseName_a = this.getPhaseName_a();
        result = result * 59 + (($phaseName_a == null) ? 43 : $phaseName_a.hashCode());
        Object $phaseExist_a = this.getPhaseExist_a();
        result = result * 59 + (($phaseExist_a == null) ? 43 : $phaseExist_a.hashCode());
        Object $phaseName_b = this.getPhaseName_b();
        result = result * 59 + (($phaseName_b == null) ? 43 : $phaseName_b.hashCode());
        Object $phaseExist_b = this.getPhaseExist_b();
        result = result * 59 + (($phaseExist_b == null) ? 43 : $phaseExist_b.hashCode());
        Object $phaseName_c = this.getPhaseName_c();
        result = result * 59 + (($phaseName_c == null) ? 43 : $phaseName_c.hashCode());
        Object $phaseExist_c = this.getPhaseExist_c();
        result = result * 59 + (($phaseExist_c == null) ? 43 : $phaseExist_c.hashCode());
        Object $realData_timestamp = this.getRealData_timestamp();
        // Long.hashCode folds the high and low 32 bits together with XOR, so millisecond
        // timestamps far apart can still collide. equals settles such cases.
        result = result * 59 + (($realData_timestamp == null) ? 43 : $realData_timestamp.hashCode());
        Object $voltage = this.getVoltage();
        result = result * 59 + (($voltage == null) ? 43 : $voltage.hashCode());
        Object $voltage_a = this.getVoltage_a();
        result = result * 59 + (($voltage_a == null) ? 43 : $voltage_a.hashCode());
        Object $voltage_b = this.getVoltage_b();
        result = result * 59 + (($voltage_b == null) ? 43 : $voltage_b.hashCode());
        Object $voltage_c = this.getVoltage_c();
        result = result * 59 + (($voltage_c == null) ? 43 : $voltage_c.hashCode());
        Object $current = this.getCurrent();
        result = result * 59 + (($current == null) ? 43 : $current.hashCode());
        Object $current_a = this.getCurrent_a();
        result = result * 59 + (($current_a == null) ? 43 : $current_a.hashCode());
        Object $current_b = this.getCurrent_b();
        result = result * 59 + (($current_b == null) ? 43 : $current_b.hashCode());
        Object $current_c = this.getCurrent_c();
        result = result * 59 + (($current_c == null) ? 43 : $current_c.hashCode());
        Object $residual_current = this.getResidual_current();
        result = result * 59 + (($residual_current == null) ? 43 : $residual_current.hashCode());
        Object $active_power = this.getActive_power();
        result = result * 59 + (($active_power == null) ? 43 : $active_power.hashCode());
        Object $active_power_a = this.getActive_power_a();
        result = result * 59 + (($active_power_a == null) ? 43 : $active_power_a.hashCode());
        Object $active_power_b = this.getActive_power_b();
        result = result * 59 + (($active_power_b == null) ? 43 : $active_power_b.hashCode());
        Object $active_power_c = this.getActive_power_c();
        result = result * 59 + (($active_power_c == null) ? 43 : $active_power_c.hashCode());
        Object $reactive_power = this.getReactive_power();
        result = result * 59 + (($reactive_power == null) ? 43 : $reactive_power.hashCode());
        Object $reactive_power_a = this.getReactive_power_a();
        result = result * 59 + (($reactive_power_a == null) ? 43 : $reactive_power_a.hashCode());
        Object $reactive_power_b = this.getReactive_power_b();
        result = result * 59 + (($reactive_power_b == null) ? 43 : $reactive_power_b.hashCode());
        Object $reactive_power_c = this.getReactive_power_c();
        result = result * 59 + (($reactive_power_c == null) ? 43 : $reactive_power_c.hashCode());
        Object $apparent_power = this.getApparent_power();
        result = result * 59 + (($apparent_power == null) ? 43 : $apparent_power.hashCode());
        Object $apparent_power_a = this.getApparent_power_a();
        result = result * 59 + (($apparent_power_a == null) ? 43 : $apparent_power_a.hashCode());
        Object $apparent_power_b = this.getApparent_power_b();
        result = result * 59 + (($apparent_power_b == null) ? 43 : $apparent_power_b.hashCode());
        Object $apparent_power_c = this.getApparent_power_c();
        result = result * 59 + (($apparent_power_c == null) ? 43 : $apparent_power_c.hashCode());
        Object $powerfactor = this.getPowerfactor();
        result = result * 59 + (($powerfactor == null) ? 43 : $powerfactor.hashCode());
        Object $powerfactor_a = this.getPowerfactor_a();
        result = result * 59 + (($powerfactor_a == null) ? 43 : $powerfactor_a.hashCode());
        Object $powerfactor_b = this.getPowerfactor_b();
        result = result * 59 + (($powerfactor_b == null) ? 43 : $powerfactor_b.hashCode());
        Object $powerfactor_c = this.getPowerfactor_c();
        result = result * 59 + (($powerfactor_c == null) ? 43 : $powerfactor_c.hashCode());
        Object $temperature_1 = this.getTemperature_1();
        result = result * 59 + (($temperature_1 == null) ? 43 : $temperature_1.hashCode());
        Object $temperature_2 = this.getTemperature_2();
        result = result * 59 + (($temperature_2 == null) ? 43 : $temperature_2.hashCode());
        Object $temperature_3 = this.getTemperature_3();
        result = result * 59 + (($temperature_3 == null) ? 43 : $temperature_3.hashCode());
        Object $temperature_4 = this.getTemperature_4();
        result = result * 59 + (($temperature_4 == null) ? 43 : $temperature_4.hashCode());
        Object $realMrd_timestamp = this.getRealMrd_timestamp();
        result = result * 59 + (($realMrd_timestamp == null) ? 43 : $realMrd_timestamp.hashCode());
        Object $fw_av_mrd = this.getFw_av_mrd();
        result = result * 59 + (($fw_av_mrd == null) ? 43 : $fw_av_mrd.hashCode());
        Object $fw_av_mrda = this.getFw_av_mrda();
        result = result * 59 + (($fw_av_mrda == null) ? 43 : $fw_av_mrda.hashCode());
        Object $fw_av_mrdb = this.getFw_av_mrdb();
        result = result * 59 + (($fw_av_mrdb == null) ? 43 : $fw_av_mrdb.hashCode());
        Object $fw_av_mrdc = this.getFw_av_mrdc();
        result = result * 59 + (($fw_av_mrdc == null) ? 43 : $fw_av_mrdc.hashCode());
        Object $bw_av_mrd = this.getBw_av_mrd();
        result = result * 59 + (($bw_av_mrd == null) ? 43 : $bw_av_mrd.hashCode());
        Object $fw_rv_mrd = this.getFw_rv_mrd();
        result = result * 59 + (($fw_rv_mrd == null) ? 43 : $fw_rv_mrd.hashCode());
        Object $bw_rv_mrd = this.getBw_rv_mrd();
        result = result * 59 + (($bw_rv_mrd == null) ? 43 : $bw_rv_mrd.hashCode());
        Object $realCurveAvpwr_timestamp = this.getRealCurveAvpwr_timestamp();
        result = result * 59 + (($realCurveAvpwr_timestamp == null) ? 43 : $realCurveAvpwr_timestamp.hashCode());
        Object $curve_avpwr = this.getCurve_avpwr();
        result = result * 59 + (($curve_avpwr == null) ? 43 : $curve_avpwr.hashCode());
        Object $realCurveRvpwr_timestamp = this.getRealCurveRvpwr_timestamp();
        result = result * 59 + (($realCurveRvpwr_timestamp == null) ? 43 : $realCurveRvpwr_timestamp.hashCode());
        Object $curve_rvpwr = this.getCurve_rvpwr();
        result = result * 59 + (($curve_rvpwr == null) ? 43 : $curve_rvpwr.hashCode());
        Object $realCurveMrd_timestamp = this.getRealCurveMrd_timestamp();
        result = result * 59 + (($realCurveMrd_timestamp == null) ? 43 : $realCurveMrd_timestamp.hashCode());
        Object $curve_fwavmrd = this.getCurve_fwavmrd();
        result = result * 59 + (($curve_fwavmrd == null) ? 43 : $curve_fwavmrd.hashCode());
        Object $realCurveMrd_timestamp_a = this.getRealCurveMrd_timestamp_a();
        result = result * 59 + (($realCurveMrd_timestamp_a == null) ? 43 : $realCurveMrd_timestamp_a.hashCode());
        Object $curve_fwavmrd_a = this.getCurve_fwavmrd_a();
        result = result * 59 + (($curve_fwavmrd_a == null) ? 43 : $curve_fwavmrd_a.hashCode());
        Object $realCurveMrd_timestamp_b = this.getRealCurveMrd_timestamp_b();
        result = result * 59 + (($realCurveMrd_timestamp_b == null) ? 43 : $realCurveMrd_timestamp_b.hashCode());
        Object $curve_fwavmrd_b = this.getCurve_fwavmrd_b();
        result = result * 59 + (($curve_fwavmrd_b == null) ? 43 : $curve_fwavmrd_b.hashCode());
        Object $realCurveMrd_timestamp_c = this.getRealCurveMrd_timestamp_c();
        result = result * 59 + (($realCurveMrd_timestamp_c == null) ? 43 : $realCurveMrd_timestamp_c.hashCode());
        Object $curve_fwavmrd_c = this.getCurve_fwavmrd_c();
        result = result * 59 + (($curve_fwavmrd_c == null) ? 43 : $curve_fwavmrd_c.hashCode());
        Object $curve_bwavmrd = this.getCurve_bwavmrd();
        result = result * 59 + (($curve_bwavmrd == null) ? 43 : $curve_bwavmrd.hashCode());
        Object $realCurveRc_timestamp = this.getRealCurveRc_timestamp();
        result = result * 59 + (($realCurveRc_timestamp == null) ? 43 : $realCurveRc_timestamp.hashCode());
        Object $curve_rc = this.getCurve_rc();
        result = result * 59 + (($curve_rc == null) ? 43 : $curve_rc.hashCode());
        Object $realCurveC_timestamp = this.getRealCurveC_timestamp();
        result = result * 59 + (($realCurveC_timestamp == null) ? 43 : $realCurveC_timestamp.hashCode());
        Object $curve_c = this.getCurve_c();
        result = result * 59 + (($curve_c == null) ? 43 : $curve_c.hashCode());
        Object $realCurveC_timestamp_a = this.getRealCurveC_timestamp_a();
        result = result * 59 + (($realCurveC_timestamp_a == null) ? 43 : $realCurveC_timestamp_a.hashCode());
        Object $curve_c_a = this.getCurve_c_a();
        result = result * 59 + (($curve_c_a == null) ? 43 : $curve_c_a.hashCode());
        Object $realCurveC_timestamp_b = this.getRealCurveC_timestamp_b();
        result = result * 59 + (($realCurveC_timestamp_b == null) ? 43 : $realCurveC_timestamp_b.hashCode());
        Object $curve_c_b = this.getCurve_c_b();
        result = result * 59 + (($curve_c_b == null) ? 43 : $curve_c_b.hashCode());
        Object $realCurveC_timestamp_c = this.getRealCurveC_timestamp_c();
        result = result * 59 + (($realCurveC_timestamp_c == null) ? 43 : $realCurveC_timestamp_c.hashCode());
        Object $curve_c_c = this.getCurve_c_c();
        result = result * 59 + (($curve_c_c == null) ? 43 : $curve_c_c.hashCode());
        Object $realCurveU_timestamp = this.getRealCurveU_timestamp();
        result = result * 59 + (($realCurveU_timestamp == null) ? 43 : $realCurveU_timestamp.hashCode());
        Object $curve_u = this.getCurve_u();
        result = result * 59 + (($curve_u == null) ? 43 : $curve_u.hashCode());
        Object $realCurveU_timestamp_a = this.getRealCurveU_timestamp_a();
        result = result * 59 + (($realCurveU_timestamp_a == null) ? 43 : $realCurveU_timestamp_a.hashCode());
        Object $curve_u_a = this.getCurve_u_a();
        result = result * 59 + (($curve_u_a == null) ? 43 : $curve_u_a.hashCode());
        Object $realCurveU_timestamp_b = this.getRealCurveU_timestamp_b();
        result = result * 59 + (($realCurveU_timestamp_b == null) ? 43 : $realCurveU_timestamp_b.hashCode());
        Object $curve_u_b = this.getCurve_u_b();
        result = result * 59 + (($curve_u_b == null) ? 43 : $curve_u_b.hashCode());
        Object $realCurveU_timestamp_c = this.getRealCurveU_timestamp_c();
        result = result * 59 + (($realCurveU_timestamp_c == null) ? 43 : $realCurveU_timestamp_c.hashCode());
        Object $curve_u_c = this.getCurve_u_c();
        result = result * 59 + (($curve_u_c == null) ? 43 : $curve_u_c.hashCode());
        Object $runTime = this.getSwitchTime();
        result = result * 59 + (($runTime == null) ? 43 : $runTime.hashCode());
        Object $CircuitBreakerSwitch = this.getCircuit_breaker_switch();
        result = result * 59 + (($CircuitBreakerSwitch == null) ? 43 : $CircuitBreakerSwitch.hashCode());
        Object $ActionJudge = this.getAct_result();
        result = result * 59 + (($ActionJudge == null) ? 43 : $ActionJudge.hashCode());
        // The wrapped sum after the last field, act_result.
        return result;
    }





    /**
     * 构造
     * */
    public RealData_rcd() {

    }

    /**
     * Copies the identity fields from the device and sets the channel, leaving all measurements
     * null. A reading built here shows "-" from every *_r getter that gets past the product and
     * privacy checks, until values are set.
     */
    public RealData_rcd(Integer ch, NBDevice device) {
        this.tenantId = device.getTenantId();
        // The +"" turns whatever getProductId returns into text: a number becomes its decimal
        // digits and a null reference becomes the four-letter string null, which the product
        // checks then compare as ordinary text.
        this.productId = device.getProductId()+"";
        this.imei = device.getImei();
        this.deviceId = device.getDeviceId();
        this.deviceName = device.getDeviceName();
        this.ch = ch;
    }

    /**
     * 静态子设备目前不涉及通道，此构造用来创建子设备所用的实时数据对象
     * */
    public RealData_rcd(NBDevice device) {
        // Unlike the two-argument form this leaves tenantId and ch null. equals treats those nulls
        // as values, so a reading built here never equals one that carries a non-null tenant or
        // channel.
        this.productId = device.getProductId()+"";
        this.imei = device.getImei();
        this.deviceId = device.getDeviceId();
        this.deviceName = device.getDeviceName();
    }


    /**
     * Scans DataCollect's privacy map for the entry whose label is 开启 and returns its key, or null
     * when no label matches or the scan throws. With a map holding 0→"x" and 1→"开启" it returns 1.
     * If several keys carry that label, the first in the map's key iteration order wins.
     */
    private Integer getPrivacyOpenCode(){
        // The map is fetched again on each call, so changes made in DataCollect show up on the
        // next getter call. This fetch sits outside the try, so failures in getInstance itself
        // propagate to the caller.
        Map<Integer, String> privacyMap = DataCollect.getInstance().getPrivacyMap();
        // A null map or a null label before the match throws inside the loop. The exception is
        // printed and null is returned, and the callers then never mask with ※ for that call.
        try {
            for (Integer code : privacyMap.keySet()) {
                if (privacyMap.get(code).equals("开启"))
                    return code;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //时间戳
    public String getTimestamp_r() {
        // Product check shared by all seven *_r getters. For the product whose id is element 1 of
        // the DataCollect.RCDSD entry, or of the RCDSD_beta entry in productMaps_beta, the display
        // is a flat "-" whatever is stored. && binds tighter than ||, so each half is guarded by
        // its own null check before get(1) runs.
        if (DataCollect.getInstance().productMaps.get(DataCollect.RCDSD)!=null && (DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId))||
                DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta)!=null && (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))){
            return "-";
        }
        // Privacy is tested after the product check, so for the listed product "-" takes
        // precedence over ※.
        Integer privacyOpenCode = getPrivacyOpenCode();
        // Masking needs both Integers to be non-null and the == test between them to hold. A null
        // on either side lets the real value through.
        if (privacy!=null && privacyOpenCode!=null && privacy==privacyOpenCode)
            return "※";
        // A null timestamp prints "-". Otherwise a new SimpleDateFormat is created on every call,
        // so no formatter instance is shared between calls or threads.
        if (realData_timestamp == null)
            return "-";
        else
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(realData_timestamp));
    }

    //电压 voltage
    public String getVoltage_a_r() {
        // Same product and privacy gates as getTimestamp_r, then the tenths are scaled: 2205 /
        // 10.0 = 220.5, shown as 220.5V. 2200 shows as 220.0V because a double is printed with at
        // least one decimal.
        if (DataCollect.getInstance().productMaps.get(DataCollect.RCDSD)!=null && (DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId))||
                DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta)!=null && (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))){
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy!=null && privacyOpenCode!=null && privacy==privacyOpenCode)
            return "※";
        if (voltage_a == null)
            return "-";
        else
            return voltage_a / 10.0 + "V";
    }

    /**
     * Reverses getVoltage_a_r. The number that Tools.getFloatValueFromStr reads from the text is
     * multiplied by 10 and stored, so if it yields 220.5 for "220.5V", voltage_a becomes 2205.
     */
    public void setVoltage_a_r(String value) {
        // Only the exact text "-" counts as empty here. The multi-line setters below instead skip
        // any line that contains a minus sign anywhere.
        if ("-".equals(value) || value.contains("※"))
            return;
        // intValue truncates the float product toward zero rather than rounding it, so a product
        // that lands a hair below a whole number stores one unit less.
        voltage_a = Float.valueOf(10 * Tools.getFloatValueFromStr(value)).intValue();
    }

    //有功功率与功率因数
    public String getActive_power_a_r() {
        // Same product and privacy gates as the other *_r getters, evaluated before any field is
        // read.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD)!=null  && DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId)) ||
                (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta)!=null  && DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))){
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy!=null && privacyOpenCode!=null && privacy==privacyOpenCode)
            return "※";
        // Four fixed decimals: 12345 / 10000.0 prints 1.2345, and 5000 prints 0.5000.
        DecimalFormat df = new DecimalFormat("0.0000");
        // Returns "-" only when all four of these fields are null. If any one is set, the two-line
        // form is returned, with "-" in place of whichever shown value is missing.
        if (active_power_a == null && reactive_power == null && apparent_power_a == null && powerfactor_a == null){
            return "-";
        }else{
            // Two lines separated by \n with full-width colons. For example, active_power_a 12345
            // and powerfactor_a 985 give "P：1.2345 KW" then "λ：0.985". setActive_power_a_r depends
            // on this line order.
            return "P："+ (active_power_a==null?"-":df.format(active_power_a/10000.0)+" KW")+"\nλ："+(powerfactor_a==null?"-":(powerfactor_a / 1000.0));
        }
    }
    public void setActive_power_a_r(String value){
        // String.split drops trailing empty strings, so text made only of newlines yields a
        // zero-length array. The length checks below keep the index reads in range for short
        // input.
        String[] split = value.split("\n");
        Float active_power_a_tmp = null,powerfactor_a_tmp = null;
        // Any "-" in the line, including the sign of a negative number, skips it. Otherwise
        // "P：1.2345 KW" gives 10000 × 1.2345, about 12345 after truncation.
        if (split.length>0 && !split[0].contains("-")) {// P
            // ※ in the first line leaves active_power_a unchanged, matching the mask text that the
            // getter produces.
            if (!split[0].contains("※"))
                active_power_a_tmp = 10000 * Tools.getFloatValueFromStr(split[0]);
        }
        if (split.length>1 && !split[1].contains("-")) {//λ
            if (!split[0].contains("※"))
                powerfactor_a_tmp = 1000 * Tools.getFloatValueFromStr(split[1]);
        }

        // Writing only non-null temporaries lets a partial text, such as one line, update just the
        // field it carries.
        if (active_power_a_tmp!=null)
            this.active_power_a = active_power_a_tmp.intValue();
        if (powerfactor_a_tmp!=null)
            this.powerfactor_a = powerfactor_a_tmp.intValue();
    }

    //电流 current
    public String getCurrent_a_r() {
        // Same product and privacy gates as the other *_r getters.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD)!=null && DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId)) ||
                (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta)!=null && DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))){
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy!=null && privacyOpenCode!=null && privacy==privacyOpenCode)
            return "※";

        // A null value prints "-". Otherwise 1500 / 1000.0 = 1.5 gives 1.5A, and 1234 gives
        // 1.234A.
        if (current_a == null)
            return "-";
        else
            return (current_a / 1000.0) + "A";
    }

    /**
     * Reverses getCurrent_a_r: "-" or any text holding ※ leaves current_a unchanged. Otherwise, if
     * the parsed number is 1.5, 1000 × 1.5 = 1500 is stored after truncation.
     */
    public void setCurrent_a_r(String value) {
        if ("-".equals(value) || value.contains("※"))
            return;
        current_a = Float.valueOf(1000 * Tools.getFloatValueFromStr(value)).intValue();
    }

    //剩余电流 residual_current
    public String getResidual_current_r() {
        // Same product and privacy gates as the other *_r getters.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD)!=null && DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId)) ||
                (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta)!=null && DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))){
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy!=null && privacyOpenCode!=null && privacy==privacyOpenCode)
            return "※";

        // No scaling is applied: the stored integer is printed with an mA suffix, so 30 prints as
        // 30mA.
        if (residual_current == null)
            return "-";
        else
            return residual_current + "mA";
    }

    /**
     * Assigns the result of Tools.getIntValueFromStr directly, with no "-" or ※ check of its own.
     * For text like 30mA the helper's integer becomes residual_current unscaled, matching the
     * getter.
     */
    public void setResidual_current_r(String value) {
        residual_current= Tools.getIntValueFromStr(value);
    }

    //温度

    public String getTemperature_1_r() {
        // Same product and privacy gates as the other *_r getters.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null && DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId)) ||
                (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null && DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))) {
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy != null && privacyOpenCode != null && privacy == privacyOpenCode)
            return "※";

        // Returns "-" whenever temperature_1 is null, even if temperature_2 is set. Otherwise it
        // returns two lines, so 253 and null give "Ⅰ：25.3℃" then "Ⅱ：-".
        if (temperature_1 == null)
            return "-";
        else
            return "Ⅰ："+(temperature_1 == null ? "-" : temperature_1 / 10.0 + "℃")+"\nⅡ："+(temperature_2 == null ? "-" : temperature_2 / 10.0 + "℃");
    }
    /**
     * Mirrors the getter's two lines: each number is multiplied by 10 and truncated, so Ⅰ：25.3℃
     * becomes 253. A line containing "-" leaves its field as it was, so the "Ⅱ：-" line from the
     * getter keeps temperature_2 unchanged.
     */
    public void setTemperature_1_r(String value) {
        String[] split = value.split("\n");
        Float t1=null,t2=null;
        if (split.length>0 && !split[0].contains("-")) {// Ⅰ
            // ※ in the first line leaves temperature_1 unchanged, matching the mask that
            // getTemperature_1_r returns.
            if (!split[0].contains("※"))
                t1 = Tools.getFloatValueFromStr(split[0])*10;
        }
        if (split.length>1 && !split[1].contains("-")) {//Ⅱ
            if (!split[0].contains("※"))
                t2 = Tools.getFloatValueFromStr(split[1])*10;
        }

        // Each field is written only when its line parsed, so a one-line text updates only
        // temperature_1.
        if (t1!=null)
            this.temperature_1 = t1.intValue();
        if (t2!=null)
            this.temperature_2 = t2.intValue();
    }


    //传入的值不做处理
    public void setTimestamp_r(String value) {
    }

    //累计电量
    public String getFw_av_mrd_r() {
        // Same product and privacy gates as the other *_r getters.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null && DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId)) ||
                (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null && DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))) {
            return "-";
        }
        Integer privacyOpenCode = getPrivacyOpenCode();
        if (privacy != null && privacyOpenCode != null && privacy == privacyOpenCode)
            return "※";
        // Four fixed decimals, as for active power, so whole kWh values still print with trailing
        // zeros, e.g. 50000 prints 5.0000.
        DecimalFormat df = new DecimalFormat("0.0000");
        // Returns "-" only when all four totals are null. When only the reverse or reactive totals
        // are set, the result is still "-", but through the fw_av_mrd null branch below, because
        // only fw_av_mrd is displayed.
        if (fw_av_mrd == null && bw_av_mrd == null && fw_rv_mrd == null && bw_rv_mrd == null) {
            return "-";
        } else {
            // The leading empty string forces String concatenation. For example, 123456 / 10000.0
            // = 12.3456 prints as 12.3456 KWh.
            return "" + (fw_av_mrd == null ? "-" : (df.format(fw_av_mrd / 10000.0)+" KWh"));
        }
    }

    /**
     * Accepts up to four lines, in the order fw_av_mrd, bw_av_mrd, fw_rv_mrd and bw_rv_mrd, each
     * scaled by 10000 and truncated. The getter emits one line, so feeding its own output back
     * updates only fw_av_mrd.
     */
    public void setFw_av_mrd_r(String value) {
        String[] split = value.split("\n");
        Float fw=null,bw=null,fr=null,br=null;
        // A line holding "-" anywhere, including a negative sign, is skipped. ※ in the first line
        // leaves fw_av_mrd unchanged, matching the getter's mask text.
        if (split.length>0 && !split[0].contains("-")) {// 正有
            if (!split[0].contains("※"))
                fw = 10000 * Tools.getFloatValueFromStr(split[0]);
        }
        if (split.length>1 && !split[1].contains("-")) {//反有
            if (!split[0].contains("※"))
                bw = 10000 * Tools.getFloatValueFromStr(split[1]);
        }
        if (split.length>2 && !split[2].contains("-")) {// 正无
            if (!split[0].contains("※"))
                fr = 10000 * Tools.getFloatValueFromStr(split[2]);
        }
        if (split.length>3 && !split[3].contains("-")) {//反无
            if (!split[0].contains("※"))
                br = 10000 * Tools.getFloatValueFromStr(split[3]);
        }

        // Fields are written only for lines that produced a value, so missing or skipped lines
        // keep the totals already stored.
        if (fw!=null)
            this.fw_av_mrd = fw.intValue();
        if (bw!=null)
            this.bw_av_mrd = bw.intValue();
        if (fr!=null)
            this.fw_rv_mrd = fr.intValue();
        if (br!=null)
            this.bw_rv_mrd = br.intValue();
    }



}
