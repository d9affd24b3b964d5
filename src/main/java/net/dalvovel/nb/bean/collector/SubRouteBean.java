/*
 * Holds one channel of a metering and protection device as a Gson bean: identity and
 * command-tracking fields, protection thresholds with their enable bitmasks, live readings, energy
 * totals, curve strings and temperature values. Integer fields keep raw device units, and the
 * paired *_r getters and setters turn them into display strings with units and parse edited
 * strings back, scaling by 10, 100, 1000 or 10000. The scale for current, power and energy changes
 * when imei is listed in the schoolDeviceList resource, and the power and energy layouts change
 * when productId matches the RCDSD product entry, so imei and productId should be set before those
 * methods run. Live-reading getters show "※" in private mode and "-" for missing data. Resources,
 * product maps and lookup tables are read from the DataCollect singleton on each call, so its
 * context must be available whenever a display method runs.
 */
package net.dalvovel.nb.bean.collector;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import net.dalvovel.nb.R;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

// 子路由信息
public class SubRouteBean {
    String productId; // 产品id
    /**
     * Not exposed to Gson either. Every method that scales current, power or energy checks whether
     * this value is in the schoolDeviceList string array. A null or unlisted IMEI takes the
     * default scale: 1000 for current, 10000 for power and energy.
     */
    String imei; // 设备的IMEI

    @Expose
    Long id;    // 设备的id

    @Expose
    Integer ch; // 路数


    @Expose
    String phase; // 相位 A B C
    @Expose
    private Long fztime ; // 发指令时的时间戳
    @Expose
    private Long fz_timestamp ;// 命令触发时间戳
    @Expose
    private ResultCode resultCode ;// 指令的返回结果
    @Expose
    private String commandId ; // 目前的指令id
    /**
     * Nothing in this class moves commandId into this field or fz_timestamp into fz_timestamp_pre;
     * callers keep the current and previous values in step through the plain setters.
     */
    @Expose
    private String commandId_pre; // 记录上一次的指令id
    @Expose
    private Long fz_timestamp_pre ; // 上一次命令触发时间戳
    @Expose
    String name; // 设备名称
    @Expose
    String chver; // 软件版本号

    @Expose
    Boolean b_nPhase; // 是否为N相


    /**
     * Compared against the key returned by getPrivacyOpenCode in every live-reading getter. When
     * both are non-null and match under ==, the getter returns "※" instead of the reading.
     */
    @Expose
    Integer privatemode; // 用于判断私人模式是否开启
    /**
     * Carries no state of its own: getPrivatemode_r overwrites it with privatemode on every read,
     * so a value given to setPrivatemode_r lasts only until the next read.
     */
    Integer privatemode_r; // 私人模式映射字段，读取时与privatemode同步

    @Expose
    QRInfo_circuitBreaker circuitBreaker; // 开关信息

    /**
     * Exposed counterpart of nilm_check_enable_r. No method here copies between the two, so the
     * load-type display methods work only on the _r field.
     */
    @Expose
    Integer nilm_check_enable; // 边缘计算配置
    /**
     * getNilmType looks this key up in DataCollect's load-type map and setNilmType writes it back;
     * null reads as key 0.
     */
    public Integer nilm_check_enable_r; // 负载类型编号，对应负载类型表的键

    @Expose
    Integer nilm_warn_value;
    /**
     * Held as an int, so leading zeros are lost: a start of 08:30 with no end is stored as 830.
     * The getters pad back to eight digits before slicing. An hour of 00 is stored as 24 so that a
     * set hour never reads as 0, which the getters show as "-".
     */
    public Integer nilm_warn_value_r; // 八位数字：前四位为结束时间HHmm，后四位为起始时间HHmm

    @Expose
    Integer nilm_check_value;
    /**
     * Read and written only as plain digits by getNilmMinCurrent and setNilmMinCurrent, with no
     * scaling or unit.
     */
    public Integer nilm_check_value_r; // 最小负载电流

    @Expose
    Integer nilm_check_tm;


    @Expose
    Integer rated_check_enable;
    /**
     * Only getChargeWarnEnable, getChargeBreakEnable and their setters use it. The setters do
     * nothing while it is null, so it needs a starting value through setRated_check_enable_r
     * before a bit can be turned on.
     */
    public Integer rated_check_enable_r; // 按位表示充电告警与跳闸开关
    @Expose
    Integer cur_rated; // 额定电流 单位0.001A（部分设备为0.1A）
    /**
     * Divides with int arithmetic, so any fraction of an ampere is dropped: 16500 on a default
     * device shows "16A", and 165 on a listed device also shows "16A". A null value yields "-A".
     */
    public String getCur_rated_r(){ // 核定电流
        // The string array is read from resources and wrapped in a list on every call.
        // contains(imei) is false for a null imei, so the default 0.001 A scale applies until the
        // IMEI is set.
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
            return (cur_rated != null ? cur_rated / 10 : "-") + "A";
        }
        return (cur_rated != null ? cur_rated / 1000 : "-") + "A";
    }
    /**
     * Reverses the getter's scaling with rounding to the nearest unit: "16.5" gives 16500 on a
     * default device and 165 on a listed one. Reading 16500 back through the getter shows "16A",
     * because the getter keeps whole amperes only.
     */
    public void setCur_rated_r(String value){
        // Same list test as the getter, so a value parsed here is stored in the unit the getter
        // will later divide by.
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
            cur_rated =  Math.round(Tools.getFloatValueFromStr(value)*10f);
        }else{
            cur_rated =  Math.round(Tools.getFloatValueFromStr(value)*1000f);
        }
    }
    @Expose
    Integer vol_rated; // 额定电压 单位0.1V
    /**
     * Integer division by ten: 2205 shows "220V", and null shows "-V".
     */
    public String getVol_rated_r() { // 额定电压
        return (vol_rated != null ? vol_rated / 10 : "-") + "V";
    }
    /**
     * Rounds after scaling, so "220.46" becomes 2205 (2204.6 rounded up).
     */
    public void setVol_rated_r(String value){
        vol_rated =  Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    @Expose
    Integer rated_check_tm;


    @Expose
    Integer overvoltage_check_enable; // 过压 按位表示告警与跳闸开关
    @Expose
    Integer overvoltage_warn_value; // 过压告警电压 单位0.1V
    @Expose
    Integer overvoltage_check_value; // 过压跳闸电压 单位0.1V
    @Expose
    Integer overvoltage_check_tm; // 过压跳闸触发时间 ms
    /**
     * Tests the warning and trip bits at positions read from the ENABLE_CHARGE_WARNING and
     * ENABLE_CHARGE_BREAKER integer resources, and joins the matching labels with "+" in that
     * fixed order. Both bits set gives "告警+跳闸", the trip bit alone gives "跳闸", and no bits or a
     * null mask give "-". Other bits in the mask are ignored. The five other protection groups
     * format their masks the same way.
     */
    public String getOverVoltage_enable_r(){
        StringBuilder sb = new StringBuilder();
        if (overvoltage_check_enable!=null) {
            if ((overvoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((overvoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                // The "+" is added only when the warning label is already present, so a lone trip
                // bit produces no leading separator.
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Parses the "+"-joined labels produced by the getter. The warning and trip bits are cleared
     * first, then set for each label given, so "-" or an unknown label turns both off; other bits
     * are kept. A null input leaves the mask unchanged. A null mask starts from the first bit it
     * sets.
     */
    public void setOverVoltage_enable_r(String value){
        // Checked before anything else, so a null label leaves the mask exactly as it was,
        // including both bits.
        if (value==null) return;
        // Clearing first makes the label the whole truth for these two bits. Changing "告警+跳闸" to
        // "跳闸" drops the warning bit, while bits outside the pair survive the edit.
        if (overvoltage_check_enable != null) overvoltage_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        // Returning here after the clear is what turns both functions off for "-". A null mask
        // stays null.
        if ("-".equals(value)) return;
        // The "+" must be escaped because split takes a regular expression. Labels other than the
        // two known ones match neither branch and are skipped.
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                // A null mask is created from this one bit, and the else branch ORs into an
                // existing mask. Parsing "跳闸+告警" into a null field therefore ends with exactly the
                // two bits, whatever order the labels come in.
                if (overvoltage_check_enable == null) overvoltage_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else overvoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
            }else if ("跳闸".equals(values[j])){
                if (overvoltage_check_enable == null) overvoltage_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else overvoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
            }
        }
    }
    /**
     * Integer division by ten drops the tenth: 2534 shows "253V", and null shows "-V".
     */
    public String getOverVoltage_warnValue_r(){
        return (overvoltage_warn_value==null ? "-" : overvoltage_warn_value/10)+"V";
    }
    /**
     * Multiplies by ten and rounds, so "253.4" stores 2534.
     */
    public void setOverVoltage_warnValue_r(String value){
        overvoltage_warn_value = Math.round(Tools.getFloatValueFromStr(value)*10f);

    }
    /**
     * Same truncating division as the warning value, applied to the trip threshold: 2650 shows
     * "265V".
     */
    public String getOverVoltage_actValue_r(){
        return (overvoltage_check_value==null ? "-" : overvoltage_check_value/10)+"V";
    }
    /**
     * Same rounding as the warning setter: a parsed 264.96 gives 2649.6, which rounds to 2650.
     */
    public void setOverVoltage_actValue_r(String value){
        overvoltage_check_value = Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    /**
     * Milliseconds are the raw unit, so the value is printed as it is with an "ms" suffix; null
     * prints "-ms".
     */
    public String getOverVoltage_actTm_r(){
        return (overvoltage_check_tm==null ? "-" : overvoltage_check_tm.toString())+"ms";
    }
    /**
     * No scaling: the integer returned by Tools.getIntValueFromStr is stored directly.
     */
    public void setOverVoltage_actTm_r(String value){
        overvoltage_check_tm = Tools.getIntValueFromStr(value);
    }

    @Expose
    Integer undervoltage_check_enable; // 欠压 按位表示告警与跳闸开关
    @Expose
    Integer undervoltage_warn_value; // 欠压告警电压 单位0.1V
    @Expose
    Integer undervoltage_check_value; // 欠压跳闸电压 单位0.1V
    @Expose
    Integer undervoltage_check_tm; // 欠压跳闸触发时间 ms
    /**
     * Same formatting as getOverVoltage_enable_r, applied to the under-voltage mask with the same
     * two resource bit positions.
     */
    public String getUnderVoltage_enable_r(){
        StringBuilder sb = new StringBuilder();
        if (undervoltage_check_enable!=null) {
            if ((undervoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((undervoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Same rules as setOverVoltage_enable_r. Null input is ignored, the two bits are cleared, "-"
     * leaves them off, and each known label sets its bit, creating the mask from the first bit
     * when it is null.
     */
    public void setUnderVoltage_enable_r(String value){
        if (value==null) return;
        // Uses the shared two-bit mask, so the positions cleared here are the ones the getter
        // tests.
        if (undervoltage_check_enable != null) undervoltage_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        if ("-".equals(value)) return;
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                if (undervoltage_check_enable == null) undervoltage_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else undervoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
            }else if ("跳闸".equals(values[j])){
                if (undervoltage_check_enable == null) undervoltage_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else undervoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
            }
        }
    }
    /**
     * Tenths of a volt, truncated: 1985 shows "198V".
     */
    public String getUnderVoltage_warnValue_r(){
        return (undervoltage_warn_value==null ? "-" : undervoltage_warn_value/10)+"V";
    }
    /**
     * "198.5" stores 1985.
     */
    public void setUnderVoltage_warnValue_r(String value){
        undervoltage_warn_value = Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    /**
     * Same truncating format as the under-voltage warning value, for the trip threshold.
     */
    public String getUnderVoltage_actValue_r(){
        return (undervoltage_check_value==null ? "-" : undervoltage_check_value/10)+"V";
    }
    /**
     * Rounds after scaling: "175.5" stores 1755.
     */
    public void setUnderVoltage_actValue_r(String value){
        undervoltage_check_value = Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    /**
     * Raw milliseconds with an "ms" suffix.
     */
    public String getUnderVoltage_actTm_r(){
        return (undervoltage_check_tm==null ? "-" : undervoltage_check_tm.toString())+"ms";
    }
    /**
     * Stored without scaling.
     */
    public void setUnderVoltage_actTm_r(String value){
        undervoltage_check_tm = Tools.getIntValueFromStr(value);
    }

    @Expose
    Integer overcurrent_check_enable; // 过流 按位表示告警与跳闸开关
    @Expose
    Integer overcurrent_warn_value; // 过流告警电流 单位0.001A
    @Expose
    Integer overcurrent_check_value; // 过流跳闸电流 单位0.001A
    @Expose
    Integer overcurrent_check_tm; // 过流跳闸触发时间 ms
    /**
     * Same label format as the voltage groups, read from the over-current mask.
     */
    public String getOverCurrent_enable_r(){
        StringBuilder sb = new StringBuilder();
        if (overcurrent_check_enable!=null) {
            if ((overcurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((overcurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Label parsing identical to the voltage groups, writing overcurrent_check_enable.
     */
    public void setOverCurrent_enable_r(String value){
        if (value==null) return;
        if (overcurrent_check_enable != null) overcurrent_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        if ("-".equals(value)) return;
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                if (overcurrent_check_enable == null) overcurrent_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else overcurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
            }else if ("跳闸".equals(values[j])){
                if (overcurrent_check_enable == null) overcurrent_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else overcurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
            }
        }
    }
    /**
     * Thousandths of an ampere divided as ints, so only whole amperes remain: 32500 shows "32A".
     */
    public String getOverCurrent_warnValue_r(){
        return (overcurrent_warn_value==null ? "-" : overcurrent_warn_value/1000)+"A";
    }
    /**
     * "32.5" stores 32500. The multiplier is fixed at 1000 and does not follow the per-IMEI scale
     * used by cur_rated and current.
     */
    public void setOverCurrent_warnValue_r(String value){
        overcurrent_warn_value = Math.round(Tools.getFloatValueFromStr(value)*1000f);
    }
    /**
     * Same whole-ampere display for the trip threshold: 40000 shows "40A".
     */
    public String getOverCurrent_actValue_r(){
        return (overcurrent_check_value==null ? "-" : overcurrent_check_value/1000)+"A";
    }
    /**
     * "40" stores 40000.
     */
    public void setOverCurrent_actValue_r(String value){
        overcurrent_check_value = Math.round(Tools.getFloatValueFromStr(value)*1000f);
    }
    /**
     * Raw milliseconds with an "ms" suffix.
     */
    public String getOverCurrent_actTm_r(){
        return (overcurrent_check_tm==null ? "-" : overcurrent_check_tm.toString())+"ms";
    }
    /**
     * Stored without scaling.
     */
    public void setOverCurrent_actTm_r(String value){
        overcurrent_check_tm = Tools.getIntValueFromStr(value);
    }

    @Expose
    Integer leakagecurrent_check_enable; // 漏电 按位表示告警与跳闸开关
    @Expose
    Integer leakagecurrent_warn_value; // 漏电告警电流 mA
    @Expose
    Integer leakagecurrent_check_value; // 漏电跳闸电流 mA
    @Expose
    Integer leakagecurrent_check_tm; // 漏电跳闸触发时间 ms
    /**
     * Same label format as the other groups, for the leakage mask.
     */
    public String getLeakageCurrent_enable_r(){ StringBuilder sb = new StringBuilder();
        if (leakagecurrent_check_enable!=null) {
            if ((leakagecurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((leakagecurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Same clearing and parsing rules as the other label setters, writing
     * leakagecurrent_check_enable.
     */
    public void setLeakageCurrent_enable_r(String value){
        if (value==null) return;
        if (leakagecurrent_check_enable != null) leakagecurrent_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        if ("-".equals(value)) return;
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                if (leakagecurrent_check_enable == null) leakagecurrent_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else leakagecurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
            }else if ("跳闸".equals(values[j])){
                if (leakagecurrent_check_enable == null) leakagecurrent_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else leakagecurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
            }
        }
    }
    /**
     * Milliamps are both the raw and the display unit, so the value is shown unscaled: 30 shows
     * "30mA".
     */
    public String getLeakageCurrent_warnValue_r(){
        return (leakagecurrent_warn_value==null ? "-" : leakagecurrent_warn_value.toString())+"mA";
    }
    /**
     * Stored unscaled from the parsed integer, whereas the voltage and current thresholds go
     * through Math.round on a scaled float.
     */
    public void setLeakageCurrent_warnValue_r(String value){
        leakagecurrent_warn_value = Tools.getIntValueFromStr(value);
    }
    /**
     * Same unscaled milliamp display for the trip threshold.
     */
    public String getLeakageCurrent_actValue_r(){
        return (leakagecurrent_check_value==null ? "-" : leakagecurrent_check_value.toString())+"mA";
    }
    /**
     * Stored unscaled, like the warning value.
     */
    public void setLeakageCurrent_actValue_r(String value){
        leakagecurrent_check_value = Tools.getIntValueFromStr(value);
    }
    /**
     * Raw milliseconds with an "ms" suffix.
     */
    public String getLeakageCurrent_actTm_r(){
        return (leakagecurrent_check_tm==null ? "-" : leakagecurrent_check_tm.toString())+"ms";
    }
    /**
     * Stored without scaling.
     */
    public void setLeakageCurrent_actTm_r(String value){
        leakagecurrent_check_tm = Tools.getIntValueFromStr(value);
    }

    @Expose
    Integer temperature_check_enable; // 温度 按位表示告警与跳闸开关
    @Expose
    Integer temperature_warn_value; // 温度告警值 单位0.1℃
    @Expose
    Integer temperature_check_value; // 温度跳闸值 单位0.1℃
    @Expose
    Integer temperature_check_tm; // 温度跳闸触发时间 ms
    /**
     * Same label format as the other groups, for the temperature mask.
     */
    public String getTemperature_enable_r(){ StringBuilder sb = new StringBuilder();
        if (temperature_check_enable!=null) {
            if ((temperature_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((temperature_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Same clearing and parsing rules as the other label setters, writing
     * temperature_check_enable.
     */
    public void setTemperature_enable_r(String value){
        if (value==null) return;
        if (temperature_check_enable != null) temperature_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        if ("-".equals(value)) return;
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                if (temperature_check_enable == null) temperature_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else temperature_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
            }else if ("跳闸".equals(values[j])){
                if (temperature_check_enable == null) temperature_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else temperature_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
            }
        }
    }
    /**
     * Tenths of a degree, truncated: 755 shows "75℃".
     */
    public String getTemperature_warnValue_r(){
        return (temperature_warn_value==null ? "-" : temperature_warn_value/10)+"℃";
    }
    /**
     * "75.5" stores 755.
     */
    public void setTemperature_warnValue_r(String value){
        temperature_warn_value = Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    /**
     * Same truncating display for the trip temperature.
     */
    public String getTemperature_actValue_r(){
        return (temperature_check_value==null ? "-" : temperature_check_value/10)+"℃";
    }
    /**
     * Rounds after scaling, like the warning setter.
     */
    public void setTemperature_actValue_r(String value){
        temperature_check_value = Math.round(Tools.getFloatValueFromStr(value)*10f);
    }
    /**
     * Raw milliseconds with an "ms" suffix.
     */
    public String getTemperature_actTm_r(){
        return (temperature_check_tm==null ? "-" : temperature_check_tm.toString())+"ms";
    }
    /**
     * Stored without scaling.
     */
    public void setTemperature_actTm_r(String value){
        temperature_check_tm = Tools.getIntValueFromStr(value);
    }

    @Expose
    Integer overload_check_enable; // 过载 按位表示告警与跳闸开关
    @Expose
    Integer overload_warn_value; // 过载告警功率 单位0.0001kw
    @Expose
    Integer overload_check_value; // 过载跳闸功率 单位0.0001kw
    @Expose
    Integer overload_check_tm; // 过载跳闸触发时间 ms
    /**
     * Same label format as the other groups, for the overload mask.
     */
    public String getOverload_enable_r(){ StringBuilder sb = new StringBuilder();
        if (overload_check_enable!=null) {
            if ((overload_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0)
                sb.append("告警");
            if ((overload_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0)
                    sb.append("+");
                sb.append("跳闸");
            }
        }
        return sb.length()==0 ? "-" : sb.toString();
    }
    /**
     * Same clearing and parsing rules as the other label setters, writing overload_check_enable.
     */
    public void setOverload_enable_r(String value){
        if (value==null) return;
        if (overload_check_enable != null) overload_check_enable &= ~getWarningAndTripBits(); // 先清除告警与跳闸位
        if ("-".equals(value)) return;
        String[] values = value.split("\\+"); // 解码
        for (int j = 0; j < values.length; j++) {
            if ("告警".equals(values[j])){
                if (overload_check_enable == null) overload_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
                else overload_check_enable |= 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
            }else if ("跳闸".equals(values[j])){
                if (overload_check_enable == null) overload_check_enable = 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
                else overload_check_enable |= 1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
            }
        }
    }
    /**
     * Ten-thousandths of a kW divided as ints, so only whole kW remain: 55000 shows "5kw", and
     * 9999 shows "0kw".
     */
    public String getOverload_warnValue_r(){
        return (overload_warn_value==null ? "-" : overload_warn_value/10000)+"kw";
    }
    /**
     * "5.5" stores 55000. The multiplier is fixed and does not follow the per-IMEI scale that
     * active_power uses.
     */
    public void setOverload_warnValue_r(String value){
        overload_warn_value = Math.round(Tools.getFloatValueFromStr(value)*10000f);
    }
    /**
     * Same whole-kW display for the trip threshold.
     */
    public String getOverload_actValue_r(){
        return (overload_check_value==null ? "-" : overload_check_value/10000)+"kw";
    }
    /**
     * Same fixed multiplier of 10000 with rounding.
     */
    public void setOverload_actValue_r(String value){
        overload_check_value = Math.round(Tools.getFloatValueFromStr(value)*10000f);
    }
    /**
     * Raw milliseconds with an "ms" suffix.
     */
    public String getOverload_actTm_r(){
        return (overload_check_tm==null ? "-" : overload_check_tm.toString())+"ms";
    }
    /**
     * Stored without scaling.
     */
    public void setOverload_actTm_r(String value){
        overload_check_tm = Tools.getIntValueFromStr(value);
    }

    /**
     * Has only the plain getter and setter; no display pair converts it.
     */
    @Expose
    Integer batteryCarCharging_check_enable;  // 电瓶车充电检测开关

    @Expose
    String ccoid; // 用户编号
    /**
     * Null, empty and whitespace-only ids all read as "-". A non-blank id is returned untrimmed.
     */
    public String getCcoid_r() {
        if (ccoid==null || ccoid.trim().isEmpty()) return "-";
        return ccoid;
    }
    /**
     * Maps the "-" placeholder back to null, so saving an unchanged blank does not store the
     * placeholder. Any other text, including an empty string, is stored as given.
     */
    public void setCcoid_r(String ccoid) {
        if ("-".equals(ccoid)) this.ccoid=null;
        else this.ccoid = ccoid;
    }

    @Expose
    String meterid; // 报装编号
    /**
     * Same blank-to-"-" rule as getCcoid_r.
     */
    public String getMeterid_r(){
        if (meterid==null || meterid.trim().isEmpty()) return "-";
        return meterid;
    }
    /**
     * Same placeholder handling as setCcoid_r.
     */
    public void setMeterid_r(String meterid){
        if ("-".equals(meterid)) this.meterid=null;
        else this.meterid = meterid;
    }

    /**
     * The warning and trip bits of a protection enable mask, which the enable label setters clear
     * before setting those that the label names.
     */
    private int getWarningAndTripBits(){
        // Both positions are read from integer resources on each call. The label setters use the
        // result only through & ~ to clear the pair.
        return (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))
                | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
    }

    /**
     * Fetches the privacy map from DataCollect and returns the first key, in the map's iteration
     * order, whose label equals "开启"; it returns null when no label matches. Every masked getter
     * calls it afresh, so a change to the map takes effect on the next read.
     */
    private Integer getPrivacyOpenCode(){
        Map<Integer, String> privacyMap = DataCollect.getInstance().getPrivacyMap();
        try{
            for(Integer key : privacyMap.keySet()){
                if (privacyMap.get(key).equals("开启"))
                    return key;
            }
        }catch (Exception ex){
            // Any exception from the lookup, such as a null map or a null label, is printed and
            // ends in null, which turns masking off for the calling getter.
            ex.printStackTrace();
        }
        return null;
    }

    @Expose
    Long timeStamp; // 时间戳
    /**
     * Masks first, then shows "-" for a missing time. Otherwise the epoch milliseconds are
     * formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A new formatter is
     * built on each call, so no formatter instance is shared.
     */
    public String getTimestamp_r(){
        Integer openCode = getPrivacyOpenCode();
        // Masking needs both privatemode and the open code to be non-null; with either one null,
        // the time is shown normally.
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (timeStamp==null) return "-";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timeStamp));
    }
    public void setTimestamp_r(String timestamp_r){

    }

    @Expose
    Integer voltage; // 电压 保留1位小数 0.1 读取后除以10
    public Integer getVoltage(){
        return voltage;
    }
    /**
     * Divides by 10.0 rather than 10, so the tenth survives: 2205 shows "220.5V" and 2200 shows
     * "220.0V", whereas the threshold getters drop it.
     */
    public String getVoltage_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (voltage==null) return "-";
        return String.valueOf(voltage/10.0)+"V";
    }
    /**
     * "-" leaves the stored voltage untouched. Otherwise the cast truncates instead of rounding: a
     * parsed 220.56 gives 2205.6, stored as 2205.
     */
    public void setVoltage_r(String voltage){
        if (!"-".equals(voltage))
            this.voltage = (int)(Tools.getFloatValueFromStr(voltage)*10f);
    }
    @Expose
    Integer current; // 电流 保留3位小数 0.001 读取后除以1000
    public Integer getCurrent(){
        return current;
    }
    /**
     * Masked and null readings return before the scale lookup. DecimalFormat gives three decimals:
     * 12345 on a default device shows "12.345A", and 123 on a listed device shows "12.300A"
     * because the divisor there is 10.
     */
    public String getCurrent_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (current==null) return "-";
        DecimalFormat df = new DecimalFormat("0.000");
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
            return df.format(current/10.0)+"A";
        }
        return df.format(current/1000.0)+"A";
    }
    /**
     * Picks the same multiplier as the getter's divisor from imei, then truncates with intValue: a
     * parsed 12.3456 on a default device gives 12345.6, stored as 12345. "-" leaves the field
     * unchanged.
     */
    public void setCurrent_r(String current){
        if (!"-".equals(current)){
            Float value = Tools.getFloatValueFromStr(current);
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei))
                value = value *10f;
            else
                value = value*1000f;
            this.current = value.intValue();
        }
    }

    @Expose
    Integer residual_current; // 漏电流
    public Integer getResidual_current(){
        return residual_current;
    }
    /**
     * Raw milliamps with no scaling, masked like the other live readings.
     */
    public String getResidual_current_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (residual_current==null) return "-";
        return residual_current+"mA";
    }
    /**
     * Stores the integer Tools.getIntValueFromStr returns, without scaling.
     */
    public void setResidual_current_r(String residual_current){
        this.residual_current = Tools.getIntValueFromStr(residual_current);
    }
    @Expose
    Integer active_power; // 有功功率 单位0.0001KW（部分设备为0.01KW）
    public Integer getActive_power(){
        return active_power;
    }
    /**
     * Returns "-" while productId is null, since the product comparison needs it. For the RCDSD
     * product (production or beta list) the text has two lines, "P：<kW> KW" and "λ：<factor>";
     * other products get only the P line. The kW divisor is 100 for IMEIs in schoolDeviceList and
     * 10000 otherwise, with four decimals: 12345 gives "P：1.2345 KW", and a powerfactor of 985
     * gives "λ：0.985".
     */
    public String getActive_power_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (productId == null) return "-";
        DecimalFormat format = new DecimalFormat("0.0000");
        // Matches when productId equals element 1 of the list stored under RCDSD in productMaps,
        // or of the list under RCDSD_beta in productMaps_beta. A missing list skips its side of
        // the test.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null &&
                DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId))
                ||(DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null &&
                DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))) {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
                // The RCDSD layout falls back to "-" only when both of its lines would be empty;
                // with one value present, the other line shows "-".
                if (active_power == null && powerfactor == null) return "-";
                return new StringBuilder().append("P：").append(active_power==null ? "-" : format.format(active_power/100.0)+" KW").append("\nλ：").append(powerfactor==null ? "-" : powerfactor/1000.0).toString();
            }
            if (active_power == null && powerfactor == null) return "-";
            return new StringBuilder().append("P：").append(active_power==null ? "-" : format.format(active_power/10000.0)+" KW").append("\nλ：").append(powerfactor==null ? "-" : powerfactor/1000.0).toString();
        }
        // Outside RCDSD the emptiness test also looks at reactive_power, though only active power
        // is printed, so a bean with reactive power alone shows "P：-".
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
            if (active_power == null && reactive_power == null) return "-";
            return new StringBuilder().append("P：").append(active_power==null ? "-" : format.format(active_power/100.0)+" KW").toString();
        }
        if (active_power == null && reactive_power == null) return "-";
        return new StringBuilder().append("P：").append(active_power==null ? "-" : format.format(active_power/10000.0)+" KW").toString();
    }
    /**
     * Reads back the two-line format of getActive_power_r: line one is active power, line two the
     * power factor. A missing line, or a line containing "-" anywhere, leaves its field unchanged.
     */
    public void setActive_power_r(String active_power_r){
        // Splitting on "\n" matches the separator the getter writes. Input with no newline yields
        // one element, so only active power can change.
        String[] powStr = active_power_r.split("\n");
        Float active=null;
        Float rea = null;
        if (powStr.length>0 && !powStr[0].contains("-"))
            active= Tools.getFloatValueFromStr(powStr[0]);
        if (powStr.length>1 && !powStr[1].contains("-"))
            rea = Tools.getFloatValueFromStr(powStr[1]);
        // The same product test as the getter decides whether the second line is scaled as a power
        // factor.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null &&
                DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId))
                ||(DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null &&
                DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))) {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
                // Listed IMEIs use hundredths of a kW: a parsed 1.23 becomes 123.
                if (active!=null) active = active *100f;
            }else{
                if (active!=null) active = active*10000f;
            }
            // The power factor is stored in thousandths: 0.985 becomes 985.
            if (rea!=null) rea = rea*1000f;
        }else {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
                if (active!=null) active = active *100f;
            }else{
                if (active!=null) active = active*10000f;
            }
        }
        // intValue truncates: a parsed 1.23456 on a default device gives 12345.6 and stores 12345.
        if (active!=null) this.active_power = active.intValue();
        if (rea!=null) this.powerfactor = rea.intValue();
    }

    @Expose
    Integer reactive_power; // 无功功率
    public Integer getReactive_power(){
        return reactive_power;
    }

    @Expose
    Integer apparent_power; // 视在功率
    public Integer getApparent_power(){
        return apparent_power;
    }

    @Expose
    Integer powerfactor; // 功率因数 保留3位小数 0.001
    public Integer getPowerfactor(){
        return powerfactor;
    }

    @Expose
    Long realMrd_timestamp; // 正向有功 反向有功 正向无功 反向无功 数据对应的时间戳
    public Long getRealMrd_timestamp(){
        return realMrd_timestamp;
    }

    @Expose
    Integer fw_av_mrd; // 正向有功 单位0.0001KWh（部分设备为0.01KWh）
    public Integer getFw_av_mrd(){
        return fw_av_mrd;
    }
    /**
     * Shows only forward active energy. Within RCDSD the "-" shortcut needs all four totals to be
     * null, so with only reverse energy present the result is the bare "-" from the append. Energy
     * uses the same divisors as power, 100 for listed IMEIs and 10000 otherwise, with four
     * decimals: 123456 gives "12.3456 KWh".
     */
    public String getFw_av_mrd_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (productId == null) return "-";
        DecimalFormat format = new DecimalFormat("0.0000");
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) != null &&
                DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(productId))
                ||(DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) != null &&
                DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(productId))) {

            if (fw_av_mrd == null && bw_av_mrd == null && fw_rv_mrd == null && bw_rv_mrd == null) return "-";
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
                return new StringBuilder().append("").append(fw_av_mrd==null ? "-" : (format.format(fw_av_mrd/100.0)+" KWh")).toString();
            }
            return new StringBuilder().append("").append(fw_av_mrd==null ? "-" : (format.format(fw_av_mrd/10000.0)+" KWh")).toString();
        }
        if (fw_av_mrd == null) return "-";
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei)) {
            return new StringBuilder().append("").append(fw_av_mrd==null ? "-" : (format.format(fw_av_mrd/100.0)+" KWh")).toString();
        }
        return new StringBuilder().append("").append(fw_av_mrd==null ? "-" : (format.format(fw_av_mrd/10000.0)+" KWh")).toString();
    }
    /**
     * Parses up to four lines in the order forward active, reverse active, forward reactive,
     * reverse reactive, all with the same multiplier. Extra lines are ignored, and any line
     * containing "-" leaves its field unchanged. The getter writes one line, so a round trip
     * through the display changes only fw_av_mrd.
     */
    public void setFw_av_mrd_r(String fw_av_mrd_r){
        String[] av_mrd = fw_av_mrd_r.split("\n");
        Float fw_av=null;
        Float bw_av=null;
        Float fw_rv=null;
        Float bw_rv=null;
        // The default multiplier of 10000 matches the 0.0001 kWh unit, and 100 applies to IMEIs in
        // schoolDeviceList. The product test used by the getter plays no part here.
        int ares =10000;
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(imei))
            ares = 100;
        if (av_mrd.length>0 && !av_mrd[0].contains("-"))
            fw_av= Tools.getFloatValueFromStr(av_mrd[0])*ares;
        if (av_mrd.length>1 && !av_mrd[1].contains("-"))
            bw_av= Tools.getFloatValueFromStr(av_mrd[1])*ares;
        if (av_mrd.length>2 && !av_mrd[2].contains("-"))
            fw_rv= Tools.getFloatValueFromStr(av_mrd[2])*ares;
        if (av_mrd.length>3 && !av_mrd[3].contains("-"))
            bw_rv = Tools.getFloatValueFromStr(av_mrd[3])*ares;

        // intValue truncates the scaled float: a parsed 12.34567 gives 123456.7 and stores 123456.
        if (fw_av!=null)this.fw_av_mrd = fw_av.intValue();
        if (bw_av!=null)this.bw_av_mrd = bw_av.intValue();
        if (fw_rv!=null)this.fw_rv_mrd = fw_rv.intValue();
        if (bw_rv!=null)this.bw_rv_mrd = bw_rv.intValue();
    }

    @Expose
    Integer bw_av_mrd; // 反向有功
    public Integer getBw_av_mrd(){
        return bw_av_mrd;
    }

    @Expose
    Integer fw_rv_mrd; // 正向无功
    public Integer getFw_rv_mrd(){
        return fw_rv_mrd;
    }

    @Expose
    Integer bw_rv_mrd; // 反向无功
    public Integer getBw_rv_mrd(){
        return bw_rv_mrd;
    }



    /* 功率曲线 */

    @Expose
    private Long realCurveAvpwr_timestamp; // 有功曲线对应时间戳
    public Long getRealCurveAvpwr_timestamp(){
        return realCurveAvpwr_timestamp;
    }

    /**
     * Kept as an opaque string; nothing in this class parses it. toString leaves all seven curve
     * strings out, while equals and hashCode compare them.
     */
    @Expose
    private String curve_avpwr; // 有功曲线
    public String getCurve_avpwr(){
        return curve_avpwr;
    }

    @Expose
    private Long realCurveRvpwr_timestamp; // 无功曲线对应的时间戳
    public Long getRealCurveRvpwr_timestamp(){
        return realCurveRvpwr_timestamp;
    }

    @Expose
    private String curve_rvpwr; // 无功曲线
    public String getCurve_rvpwr(){
        return curve_rvpwr;
    }

    /**
     * One timestamp covers both the forward and the reverse active-energy curve strings.
     */
    @Expose
    private Long realCurveMrd_timestamp; // 正向/反向有功曲线对应时间戳
    public Long getRealCurveMrd_timestamp(){
        return realCurveMrd_timestamp;
    }

    @Expose
    String curve_fwavmrd; // 正向有功曲线
    public String getCurve_fwavmrd(){
        return curve_fwavmrd;
    }

    @Expose
    String curve_bwavmrd; // 反向有功曲线
    public String getCurve_bwavmrd(){
        return curve_bwavmrd;
    }

    @Expose
    private Long realCurveRc_timestamp; // 漏电曲线对应时间戳
    public Long getRealCurveRc_timestamp(){
        return realCurveRc_timestamp;
    }

    @Expose
    private String curve_rc; // 漏电曲线
    public String getCurve_rc(){
        return curve_rc;
    }

    @Expose
    private Long realCurveC_timestamp; // 电流曲线对应时间戳
    public Long getRealCurveC_timestamp(){
        return realCurveC_timestamp;
    }

    @Expose
    private String curve_c; // 电流曲线
    public String getCurve_c(){
        return curve_c;
    }

    @Expose
    private Long realCurveU_timestamp; // 电压曲线对应时间戳
    public Long getRealCurveU_timestamp(){
        return realCurveU_timestamp;
    }

    @Expose
    private String curve_u; // 电压曲线
    public String getCurve_u(){
        return curve_u;
    }

    @Expose
    Integer temperature_1; // 温度一 保留1位小数 0.1 读取后除以10
    public Integer getTemperature_1(){
        return temperature_1;
    }
    /**
     * Combines temperature_1 and temperature_2 into two lines tagged Ⅰ and Ⅱ, dividing by 10.0 so
     * the tenth is kept: 256 shows "Ⅰ：25.6℃". The result is "-" only when both are null; otherwise
     * a missing sensor shows as "Ⅰ：-" or "Ⅱ：-".
     */
    public String getTemperature_1_r(){
        Integer openCode = getPrivacyOpenCode();
        if (privatemode !=null&&openCode !=null&&privatemode ==openCode) return "※";
        if (temperature_1==null && temperature_2==null) return "-";
        return new StringBuilder().append((temperature_1==null ? "Ⅰ：-" : "Ⅰ："+(temperature_1/10.0)+"℃")).append((temperature_2==null ? "\nⅡ：-" : "\nⅡ："+(temperature_2/10.0)+"℃")).toString();
    }
    /**
     * Line one feeds temperature_1 and line two temperature_2; each is multiplied by ten and
     * truncated. Lines containing "-", including the "Ⅰ：-" placeholder the getter writes, leave
     * their field unchanged.
     */
    public void setTemperature_1_r(String temperature_1_r){
        String[] temper = temperature_1_r.split("\n");
        Float temper1=null;
        Float temper2=null;
        if (temper.length>0 && !temper[0].contains("-"))
            temper1= Tools.getFloatValueFromStr(temper[0])*10f;
        if (temper.length>1 && !temper[1].contains("-"))
            temper2= Tools.getFloatValueFromStr(temper[1])*10f;
        if (temper1!=null)this.temperature_1 = temper1.intValue();
        if (temper2!=null)this.temperature_2 = temper2.intValue();
    }

    @Expose
    Integer temperature_2; // 温度二 保留1位小数 0.1 读取后除以10
    public Integer getTemperature_2(){
        return temperature_2;
    }

    /**
     * Has no display pair; only the plain accessors, equals, hashCode and toString read it.
     */
    @Expose
    Integer temperature_3; // 温度三
    public Integer getTemperature_3(){
        return temperature_3;
    }

    @Expose
    Integer temperature_4; // 温度四
    public Integer getTemperature_4(){
        return temperature_4;
    }

    /**
     * Returns "" when DataCollect has no load-type map and the label for key 0 when no type is
     * set. Map.get returns null when the stored key is missing from the map.
     */
    public String getNilmType() {
        Map<Integer, String> loadType = DataCollect.getInstance().getLoadTypeMap();
        if (loadType==null) return "";
        if (nilm_check_enable_r==null) return loadType.get(0);
        return loadType.get(nilm_check_enable_r);
    }
    /**
     * Reverse lookup that stores the first key, in map iteration order, whose label equals the
     * text. Null, empty or unmatched text, or a missing map, leaves the current key in place.
     */
    public void setNilmType(String nilmType) {
        if (nilmType==null || nilmType.isEmpty())return;
        Map<Integer, String> loadType = DataCollect.getInstance().getLoadTypeMap();
        if (loadType==null) return;
        for (Integer key : loadType.keySet()) {
            if (loadType.get(key).equals(nilmType)){
                nilm_check_enable_r= key;
                break;
            }
        }

    }

    /**
     * Example: 22300830 gives a start of "08:30" (its end is "22:30"). A start hour of 00 reads as
     * "-", and a stored 24 reads back as "00:mm".
     */
    public String getNilmStartTime() {
        // 后四位为起始时间 HHmm，24 表示 00 时
        if (nilm_warn_value_r==null) return "-";
        StringBuilder sb = new StringBuilder(""+nilm_warn_value_r);
        while(sb.length()<8) sb.insert(0,0);
        String nilm_warn_value_s = sb.toString();
        // Integer.valueOf parses the two-digit slice, so "08" compares as 8.
        if (Integer.valueOf(nilm_warn_value_s.substring(4,6))==0) return "-";
        if (Integer.valueOf(nilm_warn_value_s.substring(4,6))==24)
            return "00:"+nilm_warn_value_s.substring(6,8);
        return nilm_warn_value_s.substring(4,6)+":"+nilm_warn_value_s.substring(6,8);
    }
    /**
     * Expects "HH:mm" with a two-digit hour and minute, so each replace swaps exactly two
     * characters and the buffer stays eight long. A null field starts from "00000000". Example:
     * setting "00:15" on a null field turns the hour into 24, builds "00002415" and stores 2415;
     * getNilmStartTime then reads "00:15", and getNilmEndTime reads "-".
     */
    public void setNilmStartTime(String nilm_warn_value_s) {
        if (nilm_warn_value_s.equals("-")) return;
        StringBuilder sb = new StringBuilder(nilm_warn_value_r!=null ? (""+nilm_warn_value_r) : "");
        while(sb.length()<8) sb.insert(0,0);
        String[] st = nilm_warn_value_s.split(":");
        // The 0-to-24 swap keeps a midnight hour distinct from the hour 00 that the getters show
        // as "-".
        if (Integer.valueOf(st[0])==0) st[0]="24";
        sb.replace(4,6,st[0]);
        sb.replace(6,8,st[1]);
        // parseInt drops the leading zeros again; the largest packed value, 24592459, fits in an
        // int.
        nilm_warn_value_r = Integer.parseInt(sb.toString());
    }

    /**
     * Same unpacking as getNilmStartTime, applied to the first four digits: 22300830 gives
     * "22:30".
     */
    public String getNilmEndTime() {
        if (nilm_warn_value_r==null) return "-";
        StringBuilder sb = new StringBuilder(""+nilm_warn_value_r);
        while(sb.length()<8) sb.insert(0,0);
        String nilm_warn_value_s = sb.toString();
        if (Integer.valueOf(nilm_warn_value_s.substring(0,2))==0) return "-";
        if (Integer.valueOf(nilm_warn_value_s.substring(0,2))==24)
            return "00:"+nilm_warn_value_s.substring(2,4);
        return nilm_warn_value_s.substring(0,2)+":"+nilm_warn_value_s.substring(2,4);
    }
    /**
     * Fills digits 0 to 3 and leaves the start time untouched. Example: with 830 stored (start
     * 08:30, end unset), setting "22:30" pads to "00000830", replaces to "22300830" and stores
     * 22300830.
     */
    public void setNilmEndTime(String nilm_warn_value_s) {
        if (nilm_warn_value_s.equals("-")) return;
        StringBuilder sb = new StringBuilder(nilm_warn_value_r!=null ? (""+nilm_warn_value_r) : "");
        while(sb.length()<8) sb.insert(0,0);
        String[] st = nilm_warn_value_s.split(":");
        if (Integer.valueOf(st[0])==0) st[0]="24";
        sb.replace(0,2,st[0]);
        sb.replace(2,4,st[1]);
        nilm_warn_value_r = Integer.parseInt(sb.toString());
    }

    /**
     * Plain digits with no unit; null shows "-".
     */
    public String getNilmMinCurrent() {
        if (nilm_check_value_r==null)return "-";
        return  ""+nilm_check_value_r;
    }
    /**
     * Empty text and "-" clear the value to null. Any other text must be a plain integer, since
     * Integer.valueOf throws NumberFormatException for anything else, such as "5A".
     */
    public void setNilmMinCurrent(String nilm_check_value_s) {
        if (nilm_check_value_s.isEmpty() || nilm_check_value_s.equals("-"))
            nilm_check_value_r = null;
        else
            nilm_check_value_r = Integer.valueOf(nilm_check_value_s);
    }

    /**
     * A null mask reads as off. The bit position comes from the ENABLE_CHARGE_WARNING integer
     * resource, the same one the protection label methods use.
     */
    public boolean getChargeWarnEnable(){
        if (rated_check_enable_r==null) return false;
        int enable = DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
        return (rated_check_enable_r & (1 << enable)) !=0;
    }
    /**
     * Same test for the bit at the ENABLE_CHARGE_BREAKER position.
     */
    public boolean getChargeBreakEnable(){
        if (rated_check_enable_r==null) return false;
        int enable = DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
        return (rated_check_enable_r & (1 << enable)) !=0;
    }
    /**
     * Does nothing while the mask is null, whereas the protection label setters create their mask.
     * Setting or clearing the flag keeps the other bits.
     */
    public void setChargeWarnEnable(boolean enable){
        if (rated_check_enable_r==null) return;
        int value = DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING);
        if (enable) rated_check_enable_r = rated_check_enable_r | (1 << value);
        else rated_check_enable_r = rated_check_enable_r &( ~(1 << value));
    }
    /**
     * Same null rule and bit handling as setChargeWarnEnable, for the ENABLE_CHARGE_BREAKER
     * position.
     */
    public void setChargeBreakEnable(boolean enable){
        if (rated_check_enable_r==null) return;

        int value = DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER);
        if (enable) rated_check_enable_r = rated_check_enable_r | (1 << value);
        else rated_check_enable_r = rated_check_enable_r &( ~(1 << value));
    }

    /**
     * Fills only the given fields and the circuit breaker. productId and imei stay null, so the
     * display methods use the default scales until those are set. The breaker info is built from
     * the raw value by the QRInfo_circuitBreaker constructor.
     */
    public SubRouteBean( String phase,Integer ch,String name,Boolean b_nPhase,Integer circuitBreaker_value ) {
        super();
        this.phase = phase;
        this.ch =ch;
        this.name = name;
        this.b_nPhase = b_nPhase;
        this.circuitBreaker = new QRInfo_circuitBreaker(circuitBreaker_value);
    }

    /**
     * Leaves every field null, for Gson and for callers that fill the bean through setters.
     */
    public SubRouteBean() {
    }

    @Override
    public String toString() {
        // Prints raw field values, not the *_r display strings, and applies no private-mode
        // masking. privatemode_r, circuitBreaker and the seven curve strings are left out.
        return "SubRouteBean{" +
                "productId='" + productId + '\'' +
                ", imei='" + imei + '\'' +
                ", id=" + id +
                ", ch=" + ch +
                ", fztime=" + fztime +
                ", fz_timestamp=" + fz_timestamp +
                ", resultCode=" + resultCode +
                ", commandId='" + commandId + '\'' +
                ", commandId_pre='" + commandId_pre + '\'' +
                ", fz_timestamp_pre=" + fz_timestamp_pre +
                ", name='" + name + '\'' +
                ", chver='" + chver + '\'' +
                ", b_nPhase=" + b_nPhase +
                ", privatemode=" + privatemode +
                ", nilm_check_enable=" + nilm_check_enable +
                ", nilm_warn_value=" + nilm_warn_value +
                ", nilm_check_value=" + nilm_check_value +
                ", nilm_check_tm=" + nilm_check_tm +
                ", nilm_check_enable_r=" + nilm_check_enable_r +
                ", nilm_warn_value_r=" + nilm_warn_value_r +
                ", nilm_check_value_r=" + nilm_check_value_r +
                ", rated_check_enable=" + rated_check_enable +
                ", rated_check_enable_r=" + rated_check_enable_r +
                ", cur_rated=" + cur_rated +
                ", vol_rated=" + vol_rated +
                ", rated_check_tm=" + rated_check_tm +
                ", overvoltage_check_enable=" + overvoltage_check_enable +
                ", overvoltage_warn_value=" + overvoltage_warn_value +
                ", overvoltage_check_value=" + overvoltage_check_value +
                ", overvoltage_check_tm=" + overvoltage_check_tm +
                ", undervoltage_check_enable=" + undervoltage_check_enable +
                ", undervoltage_warn_value=" + undervoltage_warn_value +
                ", undervoltage_check_value=" + undervoltage_check_value +
                ", undervoltage_check_tm=" + undervoltage_check_tm +
                ", overcurrent_check_enable=" + overcurrent_check_enable +
                ", overcurrent_warn_value=" + overcurrent_warn_value +
                ", overcurrent_check_value=" + overcurrent_check_value +
                ", overcurrent_check_tm=" + overcurrent_check_tm +
                ", leakagecurrent_check_enable=" + leakagecurrent_check_enable +
                ", leakagecurrent_warn_value=" + leakagecurrent_warn_value +
                ", leakagecurrent_check_value=" + leakagecurrent_check_value +
                ", leakagecurrent_check_tm=" + leakagecurrent_check_tm +
                ", temperature_check_enable=" + temperature_check_enable +
                ", temperature_warn_value=" + temperature_warn_value +
                ", temperature_check_value=" + temperature_check_value +
                ", temperature_check_tm=" + temperature_check_tm +
                ", overload_check_enable=" + overload_check_enable +
                ", overload_warn_value=" + overload_warn_value +
                ", overload_check_value=" + overload_check_value +
                ", overload_check_tm=" + overload_check_tm +
                ", batteryCarCharging_check_enable=" + batteryCarCharging_check_enable +
                ", ccoid='" + ccoid + '\'' +
                ", meterid='" + meterid + '\'' +
                ", timeStamp=" + timeStamp +
                ", voltage=" + voltage +
                ", current=" + current +
                ", residual_current=" + residual_current +
                ", active_power=" + active_power +
                ", reactive_power=" + reactive_power +
                ", apparent_power=" + apparent_power +
                ", powerfactor=" + powerfactor +
                ", realMrd_timestamp=" + realMrd_timestamp +
                ", fw_av_mrd=" + fw_av_mrd +
                ", bw_av_mrd=" + bw_av_mrd +
                ", fw_rv_mrd=" + fw_rv_mrd +
                ", bw_rv_mrd=" + bw_rv_mrd +
                ", realCurveAvpwr_timestamp=" + realCurveAvpwr_timestamp +
                ", realCurveRvpwr_timestamp=" + realCurveRvpwr_timestamp +
                ", realCurveMrd_timestamp=" + realCurveMrd_timestamp +
                ", realCurveRc_timestamp=" + realCurveRc_timestamp +
                ", realCurveC_timestamp=" + realCurveC_timestamp +
                ", realCurveU_timestamp=" + realCurveU_timestamp +
                ", temperature_1=" + temperature_1 +
                ", temperature_2=" + temperature_2 +
                ", temperature_3=" + temperature_3 +
                ", temperature_4=" + temperature_4 +
                '}';
    }

    /**
     * Compares the fields one by one through their getters, treating two nulls as equal and
     * returning false at the first difference. The _r fields such as nilm_warn_value_r and
     * rated_check_enable_r take part along with the raw ones, so beans with the same raw data but
     * different _r values are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof also rejects null, so no separate null check is needed.
        if (!(o instanceof SubRouteBean)) return false;
        final SubRouteBean other = (SubRouteBean) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain SubRouteBean instances.
        if (!other.canEqual(this)) return false;
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
        final Object this$imei = this.getImei();
        final Object other$imei = other.getImei();
        if (this$imei == null ? other$imei != null : !this$imei.equals(other$imei)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$ch = this.getCh();
        final Object other$ch = other.getCh();
        if (this$ch == null ? other$ch != null : !this$ch.equals(other$ch)) return false;
        final Object this$phase = this.getPhase();
        final Object other$phase = other.getPhase();
        if (this$phase == null ? other$phase != null : !this$phase.equals(other$phase)) return false;
        final Object this$fztime = this.getFztime();
        final Object other$fztime = other.getFztime();
        if (this$fztime == null ? other$fztime != null : !this$fztime.equals(other$fztime)) return false;
        final Object this$fz_timestamp = this.getFz_timestamp();
        final Object other$fz_timestamp = other.getFz_timestamp();
        if (this$fz_timestamp == null ? other$fz_timestamp != null : !this$fz_timestamp.equals(other$fz_timestamp))
            return false;
        final Object this$resultCode = this.getResultCode();
        final Object other$resultCode = other.getResultCode();
        if (this$resultCode == null ? other$resultCode != null : !this$resultCode.equals(other$resultCode))
            return false;
        final Object this$commandId = this.getCommandId();
        final Object other$commandId = other.getCommandId();
        if (this$commandId == null ? other$commandId != null : !this$commandId.equals(other$commandId)) return false;
        final Object this$commandId_pre = this.getCommandId_pre();
        final Object other$commandId_pre = other.getCommandId_pre();
        if (this$commandId_pre == null ? other$commandId_pre != null : !this$commandId_pre.equals(other$commandId_pre))
            return false;
        final Object this$fz_timestamp_pre = this.getFz_timestamp_pre();
        final Object other$fz_timestamp_pre = other.getFz_timestamp_pre();
        if (this$fz_timestamp_pre == null ? other$fz_timestamp_pre != null : !this$fz_timestamp_pre.equals(other$fz_timestamp_pre))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$chver = this.getChver();
        final Object other$chver = other.getChver();
        if (this$chver == null ? other$chver != null : !this$chver.equals(other$chver)) return false;
        final Object this$b_nPhase = this.getB_nPhase();
        final Object other$b_nPhase = other.getB_nPhase();
        if (this$b_nPhase == null ? other$b_nPhase != null : !this$b_nPhase.equals(other$b_nPhase)) return false;
        final Object this$privatemode = this.getPrivatemode();
        final Object other$privatemode = other.getPrivatemode();
        if (this$privatemode == null ? other$privatemode != null : !this$privatemode.equals(other$privatemode))
            return false;
        // getPrivatemode_r copies privatemode into privatemode_r on both beans, so this check
        // repeats the privatemode one and also rewrites that field as a side effect.
        final Object this$privatemode_r = this.getPrivatemode_r();
        final Object other$privatemode_r = other.getPrivatemode_r();
        if (this$privatemode_r == null ? other$privatemode_r != null : !this$privatemode_r.equals(other$privatemode_r))
            return false;
        final Object this$circuitBreaker = this.getCircuitBreaker();
        final Object other$circuitBreaker = other.getCircuitBreaker();
        // Delegates to QRInfo_circuitBreaker.equals, so breaker data counts only as far as that
        // class compares it.
        if (this$circuitBreaker == null ? other$circuitBreaker != null : !this$circuitBreaker.equals(other$circuitBreaker))
            return false;
        final Object this$nilm_check_enable = this.getNilm_check_enable();
        final Object other$nilm_check_enable = other.getNilm_check_enable();
        if (this$nilm_check_enable == null ? other$nilm_check_enable != null : !this$nilm_check_enable.equals(other$nilm_check_enable))
            return false;
        final Object this$nilm_warn_value = this.getNilm_warn_value();
        final Object other$nilm_warn_value = other.getNilm_warn_value();
        if (this$nilm_warn_value == null ? other$nilm_warn_value != null : !this$nilm_warn_value.equals(other$nilm_warn_value))
            return false;
        final Object this$nilm_check_value = this.getNilm_check_value();
        final Object other$nilm_check_value = other.getNilm_check_value();
        if (this$nilm_check_value == null ? other$nilm_check_value != null : !this$nilm_check_value.equals(other$nilm_check_value))
            return false;
        final Object this$nilm_check_tm = this.getNilm_check_tm();
        final Object other$nilm_check_tm = other.getNilm_check_tm();
        if (this$nilm_check_tm == null ? other$nilm_check_tm != null : !this$nilm_check_tm.equals(other$nilm_check_tm))
            return false;
        final Object this$nilm_check_enable_r = this.getNilm_check_enable_r();
        final Object other$nilm_check_enable_r = other.getNilm_check_enable_r();
        if (this$nilm_check_enable_r == null ? other$nilm_check_enable_r != null : !this$nilm_check_enable_r.equals(other$nilm_check_enable_r))
            return false;
        final Object this$nilm_warn_value_r = this.getNilm_warn_value_r();
        final Object other$nilm_warn_value_r = other.getNilm_warn_value_r();
        if (this$nilm_warn_value_r == null ? other$nilm_warn_value_r != null : !this$nilm_warn_value_r.equals(other$nilm_warn_value_r))
            return false;
        final Object this$nilm_check_value_r = this.getNilm_check_value_r();
        final Object other$nilm_check_value_r = other.getNilm_check_value_r();
        if (this$nilm_check_value_r == null ? other$nilm_check_value_r != null : !this$nilm_check_value_r.equals(other$nilm_check_value_r))
            return false;
        final Object this$rated_check_enable = this.getRated_check_enable();
        final Object other$rated_check_enable = other.getRated_check_enable();
        if (this$rated_check_enable == null ? other$rated_check_enable != null : !this$rated_check_enable.equals(other$rated_check_enable))
            return false;
        final Object this$rated_check_enable_r = this.getRated_check_enable_r();
        final Object other$rated_check_enable_r = other.getRated_check_enable_r();
        if (this$rated_check_enable_r == null ? other$rated_check_enable_r != null : !this$rated_check_enable_r.equals(other$rated_check_enable_r))
            return false;
        final Object this$cur_rated = this.getCur_rated();
        final Object other$cur_rated = other.getCur_rated();
        if (this$cur_rated == null ? other$cur_rated != null : !this$cur_rated.equals(other$cur_rated)) return false;
        final Object this$vol_rated = this.getVol_rated();
        final Object other$vol_rated = other.getVol_rated();
        if (this$vol_rated == null ? other$vol_rated != null : !this$vol_rated.equals(other$vol_rated)) return false;
        final Object this$rated_check_tm = this.getRated_check_tm();
        final Object other$rated_check_tm = other.getRated_check_tm();
        if (this$rated_check_tm == null ? other$rated_check_tm != null : !this$rated_check_tm.equals(other$rated_check_tm))
            return false;
        final Object this$overvoltage_check_enable = this.getOvervoltage_check_enable();
        final Object other$overvoltage_check_enable = other.getOvervoltage_check_enable();
        if (this$overvoltage_check_enable == null ? other$overvoltage_check_enable != null : !this$overvoltage_check_enable.equals(other$overvoltage_check_enable))
            return false;
        final Object this$overvoltage_warn_value = this.getOvervoltage_warn_value();
        final Object other$overvoltage_warn_value = other.getOvervoltage_warn_value();
        if (this$overvoltage_warn_value == null ? other$overvoltage_warn_value != null : !this$overvoltage_warn_value.equals(other$overvoltage_warn_value))
            return false;
        final Object this$overvoltage_check_value = this.getOvervoltage_check_value();
        final Object other$overvoltage_check_value = other.getOvervoltage_check_value();
        if (this$overvoltage_check_value == null ? other$overvoltage_check_value != null : !this$overvoltage_check_value.equals(other$overvoltage_check_value))
            return false;
        final Object this$overvoltage_check_tm = this.getOvervoltage_check_tm();
        final Object other$overvoltage_check_tm = other.getOvervoltage_check_tm();
        if (this$overvoltage_check_tm == null ? other$overvoltage_check_tm != null : !this$overvoltage_check_tm.equals(other$overvoltage_check_tm))
            return false;
        final Object this$undervoltage_check_enable = this.getUndervoltage_check_enable();
        final Object other$undervoltage_check_enable = other.getUndervoltage_check_enable();
        if (this$undervoltage_check_enable == null ? other$undervoltage_check_enable != null : !this$undervoltage_check_enable.equals(other$undervoltage_check_enable))
            return false;
        final Object this$undervoltage_warn_value = this.getUndervoltage_warn_value();
        final Object other$undervoltage_warn_value = other.getUndervoltage_warn_value();
        if (this$undervoltage_warn_value == null ? other$undervoltage_warn_value != null : !this$undervoltage_warn_value.equals(other$undervoltage_warn_value))
            return false;
        final Object this$undervoltage_check_value = this.getUndervoltage_check_value();
        final Object other$undervoltage_check_value = other.getUndervoltage_check_value();
        if (this$undervoltage_check_value == null ? other$undervoltage_check_value != null : !this$undervoltage_check_value.equals(other$undervoltage_check_value))
            return false;
        final Object this$undervoltage_check_tm = this.getUndervoltage_check_tm();
        final Object other$undervoltage_check_tm = other.getUndervoltage_check_tm();
        if (this$undervoltage_check_tm == null ? other$undervoltage_check_tm != null : !this$undervoltage_check_tm.equals(other$undervoltage_check_tm))
            return false;
        final Object this$overcurrent_check_enable = this.getOvercurrent_check_enable();
        final Object other$overcurrent_check_enable = other.getOvercurrent_check_enable();
        if (this$overcurrent_check_enable == null ? other$overcurrent_check_enable != null : !this$overcurrent_check_enable.equals(other$overcurrent_check_enable))
            return false;
        final Object this$overcurrent_warn_value = this.getOvercurrent_warn_value();
        final Object other$overcurrent_warn_value = other.getOvercurrent_warn_value();
        if (this$overcurrent_warn_value == null ? other$overcurrent_warn_value != null : !this$overcurrent_warn_value.equals(other$overcurrent_warn_value))
            return false;
        final Object this$overcurrent_check_value = this.getOvercurrent_check_value();
        final Object other$overcurrent_check_value = other.getOvercurrent_check_value();
        if (this$overcurrent_check_value == null ? other$overcurrent_check_value != null : !this$overcurrent_check_value.equals(other$overcurrent_check_value))
            return false;
        final Object this$overcurrent_check_tm = this.getOvercurrent_check_tm();
        final Object other$overcurrent_check_tm = other.getOvercurrent_check_tm();
        if (this$overcurrent_check_tm == null ? other$overcurrent_check_tm != null : !this$overcurrent_check_tm.equals(other$overcurrent_check_tm))
            return false;
        final Object this$leakagecurrent_check_enable = this.getLeakagecurrent_check_enable();
        final Object other$leakagecurrent_check_enable = other.getLeakagecurrent_check_enable();
        if (this$leakagecurrent_check_enable == null ? other$leakagecurrent_check_enable != null : !this$leakagecurrent_check_enable.equals(other$leakagecurrent_check_enable))
            return false;
        final Object this$leakagecurrent_warn_value = this.getLeakagecurrent_warn_value();
        final Object other$leakagecurrent_warn_value = other.getLeakagecurrent_warn_value();
        if (this$leakagecurrent_warn_value == null ? other$leakagecurrent_warn_value != null : !this$leakagecurrent_warn_value.equals(other$leakagecurrent_warn_value))
            return false;
        final Object this$leakagecurrent_check_value = this.getLeakagecurrent_check_value();
        final Object other$leakagecurrent_check_value = other.getLeakagecurrent_check_value();
        if (this$leakagecurrent_check_value == null ? other$leakagecurrent_check_value != null : !this$leakagecurrent_check_value.equals(other$leakagecurrent_check_value))
            return false;
        final Object this$leakagecurrent_check_tm = this.getLeakagecurrent_check_tm();
        final Object other$leakagecurrent_check_tm = other.getLeakagecurrent_check_tm();
        if (this$leakagecurrent_check_tm == null ? other$leakagecurrent_check_tm != null : !this$leakagecurrent_check_tm.equals(other$leakagecurrent_check_tm))
            return false;
        final Object this$temperature_check_enable = this.getTemperature_check_enable();
        final Object other$temperature_check_enable = other.getTemperature_check_enable();
        if (this$temperature_check_enable == null ? other$temperature_check_enable != null : !this$temperature_check_enable.equals(other$temperature_check_enable))
            return false;
        final Object this$temperature_warn_value = this.getTemperature_warn_value();
        final Object other$temperature_warn_value = other.getTemperature_warn_value();
        if (this$temperature_warn_value == null ? other$temperature_warn_value != null : !this$temperature_warn_value.equals(other$temperature_warn_value))
            return false;
        final Object this$temperature_check_value = this.getTemperature_check_value();
        final Object other$temperature_check_value = other.getTemperature_check_value();
        if (this$temperature_check_value == null ? other$temperature_check_value != null : !this$temperature_check_value.equals(other$temperature_check_value))
            return false;
        final Object this$temperature_check_tm = this.getTemperature_check_tm();
        final Object other$temperature_check_tm = other.getTemperature_check_tm();
        if (this$temperature_check_tm == null ? other$temperature_check_tm != null : !this$temperature_check_tm.equals(other$temperature_check_tm))
            return false;
        final Object this$overload_check_enable = this.getOverload_check_enable();
        final Object other$overload_check_enable = other.getOverload_check_enable();
        if (this$overload_check_enable == null ? other$overload_check_enable != null : !this$overload_check_enable.equals(other$overload_check_enable))
            return false;
        final Object this$overload_warn_value = this.getOverload_warn_value();
        final Object other$overload_warn_value = other.getOverload_warn_value();
        if (this$overload_warn_value == null ? other$overload_warn_value != null : !this$overload_warn_value.equals(other$overload_warn_value))
            return false;
        final Object this$overload_check_value = this.getOverload_check_value();
        final Object other$overload_check_value = other.getOverload_check_value();
        if (this$overload_check_value == null ? other$overload_check_value != null : !this$overload_check_value.equals(other$overload_check_value))
            return false;
        final Object this$overload_check_tm = this.getOverload_check_tm();
        final Object other$overload_check_tm = other.getOverload_check_tm();
        if (this$overload_check_tm == null ? other$overload_check_tm != null : !this$overload_check_tm.equals(other$overload_check_tm))
            return false;
        final Object this$batteryCarCharging_check_enable = this.getBatteryCarCharging_check_enable();
        final Object other$batteryCarCharging_check_enable = other.getBatteryCarCharging_check_enable();
        if (this$batteryCarCharging_check_enable == null ? other$batteryCarCharging_check_enable != null : !this$batteryCarCharging_check_enable.equals(other$batteryCarCharging_check_enable))
            return false;
        final Object this$ccoid = this.getCcoid();
        final Object other$ccoid = other.getCcoid();
        if (this$ccoid == null ? other$ccoid != null : !this$ccoid.equals(other$ccoid)) return false;
        final Object this$meterid = this.getMeterid();
        final Object other$meterid = other.getMeterid();
        if (this$meterid == null ? other$meterid != null : !this$meterid.equals(other$meterid)) return false;
        final Object this$timeStamp = this.getTimeStamp();
        final Object other$timeStamp = other.getTimeStamp();
        if (this$timeStamp == null ? other$timeStamp != null : !this$timeStamp.equals(other$timeStamp)) return false;
        final Object this$voltage = this.getVoltage();
        final Object other$voltage = other.getVoltage();
        if (this$voltage == null ? other$voltage != null : !this$voltage.equals(other$voltage)) return false;
        final Object this$current = this.getCurrent();
        final Object other$current = other.getCurrent();
        if (this$current == null ? other$current != null : !this$current.equals(other$current)) return false;
        final Object this$residual_current = this.getResidual_current();
        final Object other$residual_current = other.getResidual_current();
        if (this$residual_current == null ? other$residual_current != null : !this$residual_current.equals(other$residual_current))
            return false;
        final Object this$active_power = this.getActive_power();
        final Object other$active_power = other.getActive_power();
        if (this$active_power == null ? other$active_power != null : !this$active_power.equals(other$active_power))
            return false;
        final Object this$reactive_power = this.getReactive_power();
        final Object other$reactive_power = other.getReactive_power();
        if (this$reactive_power == null ? other$reactive_power != null : !this$reactive_power.equals(other$reactive_power))
            return false;
        final Object this$apparent_power = this.getApparent_power();
        final Object other$apparent_power = other.getApparent_power();
        if (this$apparent_power == null ? other$apparent_power != null : !this$apparent_power.equals(other$apparent_power))
            return false;
        final Object this$powerfactor = this.getPowerfactor();
        final Object other$powerfactor = other.getPowerfactor();
        if (this$powerfactor == null ? other$powerfactor != null : !this$powerfactor.equals(other$powerfactor))
            return false;
        final Object this$realMrd_timestamp = this.getRealMrd_timestamp();
        final Object other$realMrd_timestamp = other.getRealMrd_timestamp();
        if (this$realMrd_timestamp == null ? other$realMrd_timestamp != null : !this$realMrd_timestamp.equals(other$realMrd_timestamp))
            return false;
        final Object this$fw_av_mrd = this.getFw_av_mrd();
        final Object other$fw_av_mrd = other.getFw_av_mrd();
        if (this$fw_av_mrd == null ? other$fw_av_mrd != null : !this$fw_av_mrd.equals(other$fw_av_mrd)) return false;
        final Object this$bw_av_mrd = this.getBw_av_mrd();
        final Object other$bw_av_mrd = other.getBw_av_mrd();
        if (this$bw_av_mrd == null ? other$bw_av_mrd != null : !this$bw_av_mrd.equals(other$bw_av_mrd)) return false;
        final Object this$fw_rv_mrd = this.getFw_rv_mrd();
        final Object other$fw_rv_mrd = other.getFw_rv_mrd();
        if (this$fw_rv_mrd == null ? other$fw_rv_mrd != null : !this$fw_rv_mrd.equals(other$fw_rv_mrd)) return false;
        final Object this$bw_rv_mrd = this.getBw_rv_mrd();
        final Object other$bw_rv_mrd = other.getBw_rv_mrd();
        if (this$bw_rv_mrd == null ? other$bw_rv_mrd != null : !this$bw_rv_mrd.equals(other$bw_rv_mrd)) return false;
        final Object this$realCurveAvpwr_timestamp = this.getRealCurveAvpwr_timestamp();
        final Object other$realCurveAvpwr_timestamp = other.getRealCurveAvpwr_timestamp();
        if (this$realCurveAvpwr_timestamp == null ? other$realCurveAvpwr_timestamp != null : !this$realCurveAvpwr_timestamp.equals(other$realCurveAvpwr_timestamp))
            return false;
        final Object this$curve_avpwr = this.getCurve_avpwr();
        final Object other$curve_avpwr = other.getCurve_avpwr();
        if (this$curve_avpwr == null ? other$curve_avpwr != null : !this$curve_avpwr.equals(other$curve_avpwr))
            return false;
        final Object this$realCurveRvpwr_timestamp = this.getRealCurveRvpwr_timestamp();
        final Object other$realCurveRvpwr_timestamp = other.getRealCurveRvpwr_timestamp();
        if (this$realCurveRvpwr_timestamp == null ? other$realCurveRvpwr_timestamp != null : !this$realCurveRvpwr_timestamp.equals(other$realCurveRvpwr_timestamp))
            return false;
        final Object this$curve_rvpwr = this.getCurve_rvpwr();
        final Object other$curve_rvpwr = other.getCurve_rvpwr();
        if (this$curve_rvpwr == null ? other$curve_rvpwr != null : !this$curve_rvpwr.equals(other$curve_rvpwr))
            return false;
        final Object this$realCurveMrd_timestamp = this.getRealCurveMrd_timestamp();
        final Object other$realCurveMrd_timestamp = other.getRealCurveMrd_timestamp();
        if (this$realCurveMrd_timestamp == null ? other$realCurveMrd_timestamp != null : !this$realCurveMrd_timestamp.equals(other$realCurveMrd_timestamp))
            return false;
        final Object this$curve_fwavmrd = this.getCurve_fwavmrd();
        final Object other$curve_fwavmrd = other.getCurve_fwavmrd();
        if (this$curve_fwavmrd == null ? other$curve_fwavmrd != null : !this$curve_fwavmrd.equals(other$curve_fwavmrd))
            return false;
        final Object this$curve_bwavmrd = this.getCurve_bwavmrd();
        final Object other$curve_bwavmrd = other.getCurve_bwavmrd();
        if (this$curve_bwavmrd == null ? other$curve_bwavmrd != null : !this$curve_bwavmrd.equals(other$curve_bwavmrd))
            return false;
        final Object this$realCurveRc_timestamp = this.getRealCurveRc_timestamp();
        final Object other$realCurveRc_timestamp = other.getRealCurveRc_timestamp();
        if (this$realCurveRc_timestamp == null ? other$realCurveRc_timestamp != null : !this$realCurveRc_timestamp.equals(other$realCurveRc_timestamp))
            return false;
        final Object this$curve_rc = this.getCurve_rc();
        final Object other$curve_rc = other.getCurve_rc();
        if (this$curve_rc == null ? other$curve_rc != null : !this$curve_rc.equals(other$curve_rc)) return false;
        final Object this$realCurveC_timestamp = this.getRealCurveC_timestamp();
        final Object other$realCurveC_timestamp = other.getRealCurveC_timestamp();
        if (this$realCurveC_timestamp == null ? other$realCurveC_timestamp != null : !this$realCurveC_timestamp.equals(other$realCurveC_timestamp))
            return false;
        final Object this$curve_c = this.getCurve_c();
        final Object other$curve_c = other.getCurve_c();
        if (this$curve_c == null ? other$curve_c != null : !this$curve_c.equals(other$curve_c)) return false;
        final Object this$realCurveU_timestamp = this.getRealCurveU_timestamp();
        final Object other$realCurveU_timestamp = other.getRealCurveU_timestamp();
        if (this$realCurveU_timestamp == null ? other$realCurveU_timestamp != null : !this$realCurveU_timestamp.equals(other$realCurveU_timestamp))
            return false;
        final Object this$curve_u = this.getCurve_u();
        final Object other$curve_u = other.getCurve_u();
        if (this$curve_u == null ? other$curve_u != null : !this$curve_u.equals(other$curve_u)) return false;
        final Object this$temperature_1 = this.getTemperature_1();
        final Object other$temperature_1 = other.getTemperature_1();
        if (this$temperature_1 == null ? other$temperature_1 != null : !this$temperature_1.equals(other$temperature_1))
            return false;
        final Object this$temperature_2 = this.getTemperature_2();
        final Object other$temperature_2 = other.getTemperature_2();
        if (this$temperature_2 == null ? other$temperature_2 != null : !this$temperature_2.equals(other$temperature_2))
            return false;
        final Object this$temperature_3 = this.getTemperature_3();
        final Object other$temperature_3 = other.getTemperature_3();
        if (this$temperature_3 == null ? other$temperature_3 != null : !this$temperature_3.equals(other$temperature_3))
            return false;
        final Object this$temperature_4 = this.getTemperature_4();
        final Object other$temperature_4 = other.getTemperature_4();
        if (this$temperature_4 == null ? other$temperature_4 != null : !this$temperature_4.equals(other$temperature_4))
            return false;
        return true;
    }

    /**
     * Part of the canEqual scheme; a subclass that adds fields should override it together with
     * equals and hashCode.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SubRouteBean;
    }

    @Override
    public int hashCode() {
        // Combines the same getters as equals, in the same order, so equal beans get equal hashes.
        // The hash changes whenever a field changes, so a bean should not be changed while it sits
        // in a hash-based collection.
        final int PRIME = 59;
        int result = 1;
        final Object $productId = this.getProductId();
        // Each step multiplies by 59 and adds the field's hash, or 43 for null: with productId
        // null the first step gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $imei = this.getImei();
        result = result * PRIME + ($imei == null ? 43 : $imei.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $ch = this.getCh();
        result = result * PRIME + ($ch == null ? 43 : $ch.hashCode());
        final Object $phase = this.getPhase();
        result = result * PRIME + ($phase == null ? 43 : $phase.hashCode());
        final Object $fztime = this.getFztime();
        result = result * PRIME + ($fztime == null ? 43 : $fztime.hashCode());
        final Object $fz_timestamp = this.getFz_timestamp();
        result = result * PRIME + ($fz_timestamp == null ? 43 : $fz_timestamp.hashCode());
        final Object $resultCode = this.getResultCode();
        result = result * PRIME + ($resultCode == null ? 43 : $resultCode.hashCode());
        final Object $commandId = this.getCommandId();
        result = result * PRIME + ($commandId == null ? 43 : $commandId.hashCode());
        final Object $commandId_pre = this.getCommandId_pre();
        result = result * PRIME + ($commandId_pre == null ? 43 : $commandId_pre.hashCode());
        final Object $fz_timestamp_pre = this.getFz_timestamp_pre();
        result = result * PRIME + ($fz_timestamp_pre == null ? 43 : $fz_timestamp_pre.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $chver = this.getChver();
        result = result * PRIME + ($chver == null ? 43 : $chver.hashCode());
        final Object $b_nPhase = this.getB_nPhase();
        result = result * PRIME + ($b_nPhase == null ? 43 : $b_nPhase.hashCode());
        final Object $privatemode = this.getPrivatemode();
        result = result * PRIME + ($privatemode == null ? 43 : $privatemode.hashCode());
        final Object $privatemode_r = this.getPrivatemode_r();
        // As in equals, this call resets privatemode_r from privatemode.
        result = result * PRIME + ($privatemode_r == null ? 43 : $privatemode_r.hashCode());
        final Object $circuitBreaker = this.getCircuitBreaker();
        result = result * PRIME + ($circuitBreaker == null ? 43 : $circuitBreaker.hashCode());
        final Object $nilm_check_enable = this.getNilm_check_enable();
        result = result * PRIME + ($nilm_check_enable == null ? 43 : $nilm_check_enable.hashCode());
        final Object $nilm_warn_value = this.getNilm_warn_value();
        result = result * PRIME + ($nilm_warn_value == null ? 43 : $nilm_warn_value.hashCode());
        final Object $nilm_check_value = this.getNilm_check_value();
        result = result * PRIME + ($nilm_check_value == null ? 43 : $nilm_check_value.hashCode());
        final Object $nilm_check_tm = this.getNilm_check_tm();
        result = result * PRIME + ($nilm_check_tm == null ? 43 : $nilm_check_tm.hashCode());
        final Object $nilm_check_enable_r = this.getNilm_check_enable_r();
        result = result * PRIME + ($nilm_check_enable_r == null ? 43 : $nilm_check_enable_r.hashCode());
        final Object $nilm_warn_value_r = this.getNilm_warn_value_r();
        result = result * PRIME + ($nilm_warn_value_r == null ? 43 : $nilm_warn_value_r.hashCode());
        final Object $nilm_check_value_r = this.getNilm_check_value_r();
        result = result * PRIME + ($nilm_check_value_r == null ? 43 : $nilm_check_value_r.hashCode());
        final Object $rated_check_enable = this.getRated_check_enable();
        result = result * PRIME + ($rated_check_enable == null ? 43 : $rated_check_enable.hashCode());
        final Object $rated_check_enable_r = this.getRated_check_enable_r();
        result = result * PRIME + ($rated_check_enable_r == null ? 43 : $rated_check_enable_r.hashCode());
        final Object $cur_rated = this.getCur_rated();
        result = result * PRIME + ($cur_rated == null ? 43 : $cur_rated.hashCode());
        final Object $vol_rated = this.getVol_rated();
        result = result * PRIME + ($vol_rated == null ? 43 : $vol_rated.hashCode());
        final Object $rated_check_tm = this.getRated_check_tm();
        result = result * PRIME + ($rated_check_tm == null ? 43 : $rated_check_tm.hashCode());
        final Object $overvoltage_check_enable = this.getOvervoltage_check_enable();
        result = result * PRIME + ($overvoltage_check_enable == null ? 43 : $overvoltage_check_enable.hashCode());
        final Object $overvoltage_warn_value = this.getOvervoltage_warn_value();
        result = result * PRIME + ($overvoltage_warn_value == null ? 43 : $overvoltage_warn_value.hashCode());
        final Object $overvoltage_check_value = this.getOvervoltage_check_value();
        result = result * PRIME + ($overvoltage_check_value == null ? 43 : $overvoltage_check_value.hashCode());
        final Object $overvoltage_check_tm = this.getOvervoltage_check_tm();
        result = result * PRIME + ($overvoltage_check_tm == null ? 43 : $overvoltage_check_tm.hashCode());
        final Object $undervoltage_check_enable = this.getUndervoltage_check_enable();
        result = result * PRIME + ($undervoltage_check_enable == null ? 43 : $undervoltage_check_enable.hashCode());
        final Object $undervoltage_warn_value = this.getUndervoltage_warn_value();
        result = result * PRIME + ($undervoltage_warn_value == null ? 43 : $undervoltage_warn_value.hashCode());
        final Object $undervoltage_check_value = this.getUndervoltage_check_value();
        result = result * PRIME + ($undervoltage_check_value == null ? 43 : $undervoltage_check_value.hashCode());
        final Object $undervoltage_check_tm = this.getUndervoltage_check_tm();
        result = result * PRIME + ($undervoltage_check_tm == null ? 43 : $undervoltage_check_tm.hashCode());
        final Object $overcurrent_check_enable = this.getOvercurrent_check_enable();
        result = result * PRIME + ($overcurrent_check_enable == null ? 43 : $overcurrent_check_enable.hashCode());
        final Object $overcurrent_warn_value = this.getOvercurrent_warn_value();
        result = result * PRIME + ($overcurrent_warn_value == null ? 43 : $overcurrent_warn_value.hashCode());
        final Object $overcurrent_check_value = this.getOvercurrent_check_value();
        result = result * PRIME + ($overcurrent_check_value == null ? 43 : $overcurrent_check_value.hashCode());
        final Object $overcurrent_check_tm = this.getOvercurrent_check_tm();
        result = result * PRIME + ($overcurrent_check_tm == null ? 43 : $overcurrent_check_tm.hashCode());
        final Object $leakagecurrent_check_enable = this.getLeakagecurrent_check_enable();
        result = result * PRIME + ($leakagecurrent_check_enable == null ? 43 : $leakagecurrent_check_enable.hashCode());
        final Object $leakagecurrent_warn_value = this.getLeakagecurrent_warn_value();
        result = result * PRIME + ($leakagecurrent_warn_value == null ? 43 : $leakagecurrent_warn_value.hashCode());
        final Object $leakagecurrent_check_value = this.getLeakagecurrent_check_value();
        result = result * PRIME + ($leakagecurrent_check_value == null ? 43 : $leakagecurrent_check_value.hashCode());
        final Object $leakagecurrent_check_tm = this.getLeakagecurrent_check_tm();
        result = result * PRIME + ($leakagecurrent_check_tm == null ? 43 : $leakagecurrent_check_tm.hashCode());
        final Object $temperature_check_enable = this.getTemperature_check_enable();
        result = result * PRIME + ($temperature_check_enable == null ? 43 : $temperature_check_enable.hashCode());
        final Object $temperature_warn_value = this.getTemperature_warn_value();
        result = result * PRIME + ($temperature_warn_value == null ? 43 : $temperature_warn_value.hashCode());
        final Object $temperature_check_value = this.getTemperature_check_value();
        result = result * PRIME + ($temperature_check_value == null ? 43 : $temperature_check_value.hashCode());
        final Object $temperature_check_tm = this.getTemperature_check_tm();
        result = result * PRIME + ($temperature_check_tm == null ? 43 : $temperature_check_tm.hashCode());
        final Object $overload_check_enable = this.getOverload_check_enable();
        result = result * PRIME + ($overload_check_enable == null ? 43 : $overload_check_enable.hashCode());
        final Object $overload_warn_value = this.getOverload_warn_value();
        result = result * PRIME + ($overload_warn_value == null ? 43 : $overload_warn_value.hashCode());
        final Object $overload_check_value = this.getOverload_check_value();
        result = result * PRIME + ($overload_check_value == null ? 43 : $overload_check_value.hashCode());
        final Object $overload_check_tm = this.getOverload_check_tm();
        result = result * PRIME + ($overload_check_tm == null ? 43 : $overload_check_tm.hashCode());
        final Object $batteryCarCharging_check_enable = this.getBatteryCarCharging_check_enable();
        result = result * PRIME + ($batteryCarCharging_check_enable == null ? 43 : $batteryCarCharging_check_enable.hashCode());
        final Object $ccoid = this.getCcoid();
        result = result * PRIME + ($ccoid == null ? 43 : $ccoid.hashCode());
        final Object $meterid = this.getMeterid();
        result = result * PRIME + ($meterid == null ? 43 : $meterid.hashCode());
        final Object $timeStamp = this.getTimeStamp();
        result = result * PRIME + ($timeStamp == null ? 43 : $timeStamp.hashCode());
        final Object $voltage = this.getVoltage();
        result = result * PRIME + ($voltage == null ? 43 : $voltage.hashCode());
        final Object $current = this.getCurrent();
        result = result * PRIME + ($current == null ? 43 : $current.hashCode());
        final Object $residual_current = this.getResidual_current();
        result = result * PRIME + ($residual_current == null ? 43 : $residual_current.hashCode());
        final Object $active_power = this.getActive_power();
        result = result * PRIME + ($active_power == null ? 43 : $active_power.hashCode());
        final Object $reactive_power = this.getReactive_power();
        result = result * PRIME + ($reactive_power == null ? 43 : $reactive_power.hashCode());
        final Object $apparent_power = this.getApparent_power();
        result = result * PRIME + ($apparent_power == null ? 43 : $apparent_power.hashCode());
        final Object $powerfactor = this.getPowerfactor();
        result = result * PRIME + ($powerfactor == null ? 43 : $powerfactor.hashCode());
        final Object $realMrd_timestamp = this.getRealMrd_timestamp();
        result = result * PRIME + ($realMrd_timestamp == null ? 43 : $realMrd_timestamp.hashCode());
        final Object $fw_av_mrd = this.getFw_av_mrd();
        result = result * PRIME + ($fw_av_mrd == null ? 43 : $fw_av_mrd.hashCode());
        final Object $bw_av_mrd = this.getBw_av_mrd();
        result = result * PRIME + ($bw_av_mrd == null ? 43 : $bw_av_mrd.hashCode());
        final Object $fw_rv_mrd = this.getFw_rv_mrd();
        result = result * PRIME + ($fw_rv_mrd == null ? 43 : $fw_rv_mrd.hashCode());
        final Object $bw_rv_mrd = this.getBw_rv_mrd();
        result = result * PRIME + ($bw_rv_mrd == null ? 43 : $bw_rv_mrd.hashCode());
        final Object $realCurveAvpwr_timestamp = this.getRealCurveAvpwr_timestamp();
        result = result * PRIME + ($realCurveAvpwr_timestamp == null ? 43 : $realCurveAvpwr_timestamp.hashCode());
        final Object $curve_avpwr = this.getCurve_avpwr();
        result = result * PRIME + ($curve_avpwr == null ? 43 : $curve_avpwr.hashCode());
        final Object $realCurveRvpwr_timestamp = this.getRealCurveRvpwr_timestamp();
        result = result * PRIME + ($realCurveRvpwr_timestamp == null ? 43 : $realCurveRvpwr_timestamp.hashCode());
        final Object $curve_rvpwr = this.getCurve_rvpwr();
        result = result * PRIME + ($curve_rvpwr == null ? 43 : $curve_rvpwr.hashCode());
        final Object $realCurveMrd_timestamp = this.getRealCurveMrd_timestamp();
        result = result * PRIME + ($realCurveMrd_timestamp == null ? 43 : $realCurveMrd_timestamp.hashCode());
        final Object $curve_fwavmrd = this.getCurve_fwavmrd();
        result = result * PRIME + ($curve_fwavmrd == null ? 43 : $curve_fwavmrd.hashCode());
        final Object $curve_bwavmrd = this.getCurve_bwavmrd();
        result = result * PRIME + ($curve_bwavmrd == null ? 43 : $curve_bwavmrd.hashCode());
        final Object $realCurveRc_timestamp = this.getRealCurveRc_timestamp();
        result = result * PRIME + ($realCurveRc_timestamp == null ? 43 : $realCurveRc_timestamp.hashCode());
        final Object $curve_rc = this.getCurve_rc();
        result = result * PRIME + ($curve_rc == null ? 43 : $curve_rc.hashCode());
        final Object $realCurveC_timestamp = this.getRealCurveC_timestamp();
        result = result * PRIME + ($realCurveC_timestamp == null ? 43 : $realCurveC_timestamp.hashCode());
        final Object $curve_c = this.getCurve_c();
        result = result * PRIME + ($curve_c == null ? 43 : $curve_c.hashCode());
        final Object $realCurveU_timestamp = this.getRealCurveU_timestamp();
        result = result * PRIME + ($realCurveU_timestamp == null ? 43 : $realCurveU_timestamp.hashCode());
        final Object $curve_u = this.getCurve_u();
        result = result * PRIME + ($curve_u == null ? 43 : $curve_u.hashCode());
        final Object $temperature_1 = this.getTemperature_1();
        result = result * PRIME + ($temperature_1 == null ? 43 : $temperature_1.hashCode());
        final Object $temperature_2 = this.getTemperature_2();
        result = result * PRIME + ($temperature_2 == null ? 43 : $temperature_2.hashCode());
        final Object $temperature_3 = this.getTemperature_3();
        result = result * PRIME + ($temperature_3 == null ? 43 : $temperature_3.hashCode());
        final Object $temperature_4 = this.getTemperature_4();
        result = result * PRIME + ($temperature_4 == null ? 43 : $temperature_4.hashCode());
        return result;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getImei() {
        return this.imei;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getCh() {
        return this.ch;
    }

    public String getPhase() {
        return this.phase;
    }

    public Long getFztime() {
        return this.fztime;
    }

    public Long getFz_timestamp() {
        return this.fz_timestamp;
    }

    public ResultCode getResultCode() {
        return this.resultCode;
    }

    public String getCommandId() {
        return this.commandId;
    }

    public String getCommandId_pre() {
        return this.commandId_pre;
    }

    public Long getFz_timestamp_pre() {
        return this.fz_timestamp_pre;
    }

    public String getName() {
        return this.name;
    }

    public String getChver() {
        return this.chver;
    }

    public Boolean getB_nPhase() {
        return this.b_nPhase;
    }

    public Integer getPrivatemode() {
        return this.privatemode;
    }

    /**
     * Syncs privatemode_r from privatemode before returning, so this getter gives the same value
     * as getPrivatemode.
     */
    public Integer getPrivatemode_r() {
        this.privatemode_r = this.privatemode;
        return this.privatemode_r;
    }

    public QRInfo_circuitBreaker getCircuitBreaker() {
        return this.circuitBreaker;
    }

    /**
     * Changing the product id switches the layout used by getActive_power_r, getFw_av_mrd_r and
     * setActive_power_r.
     */
    public void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * Changing the IMEI changes the scale every current, power and energy conversion picks on its
     * next call; values already stored are not rescaled.
     */
    public void setImei(final String imei) {
        this.imei = imei;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setCh(final Integer ch) {
        this.ch = ch;
    }

    public void setPhase(final String phase) {
        this.phase = phase;
    }

    public void setFztime(final Long fztime) {
        this.fztime = fztime;
    }

    public void setFz_timestamp(final Long fz_timestamp) {
        this.fz_timestamp = fz_timestamp;
    }

    public void setResultCode(final ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public void setCommandId(final String commandId) {
        this.commandId = commandId;
    }

    public void setCommandId_pre(final String commandId_pre) {
        this.commandId_pre = commandId_pre;
    }

    public void setFz_timestamp_pre(final Long fz_timestamp_pre) {
        this.fz_timestamp_pre = fz_timestamp_pre;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setChver(final String chver) {
        this.chver = chver;
    }

    public void setB_nPhase(final Boolean b_nPhase) {
        this.b_nPhase = b_nPhase;
    }

    /**
     * Changing this turns masking on or off for the live-reading getters, depending on the key the
     * privacy map gives.
     */
    public void setPrivatemode(final Integer privatemode) {
        this.privatemode = privatemode;
    }

    /**
     * The stored value is replaced on the next getPrivatemode_r call.
     */
    public void setPrivatemode_r(final Integer privatemode_r) {
        this.privatemode_r = privatemode_r;
    }

    public void setCircuitBreaker(final QRInfo_circuitBreaker circuitBreaker) {
        this.circuitBreaker = circuitBreaker;
    }

    public Integer getNilm_check_enable() {
        return this.nilm_check_enable;
    }

    public Integer getNilm_warn_value() {
        return this.nilm_warn_value;
    }

    public Integer getNilm_check_value() {
        return this.nilm_check_value;
    }

    public Integer getNilm_check_tm() {
        return this.nilm_check_tm;
    }

    public Integer getNilm_check_enable_r() {
        return this.nilm_check_enable_r;
    }

    public Integer getNilm_warn_value_r() {
        return this.nilm_warn_value_r;
    }

    public Integer getNilm_check_value_r() {
        return this.nilm_check_value_r;
    }

    public Integer getRated_check_enable() {
        return this.rated_check_enable;
    }

    public Integer getRated_check_enable_r() {
        return this.rated_check_enable_r;
    }

    public Integer getCur_rated() {
        return this.cur_rated;
    }

    public Integer getVol_rated() {
        return this.vol_rated;
    }

    public Integer getRated_check_tm() {
        return this.rated_check_tm;
    }

    public Integer getOvervoltage_check_enable() {
        return this.overvoltage_check_enable;
    }

    public Integer getOvervoltage_warn_value() {
        return this.overvoltage_warn_value;
    }

    public Integer getOvervoltage_check_value() {
        return this.overvoltage_check_value;
    }

    public Integer getOvervoltage_check_tm() {
        return this.overvoltage_check_tm;
    }

    public Integer getUndervoltage_check_enable() {
        return this.undervoltage_check_enable;
    }

    public Integer getUndervoltage_warn_value() {
        return this.undervoltage_warn_value;
    }

    public Integer getUndervoltage_check_value() {
        return this.undervoltage_check_value;
    }

    public Integer getUndervoltage_check_tm() {
        return this.undervoltage_check_tm;
    }

    public Integer getOvercurrent_check_enable() {
        return this.overcurrent_check_enable;
    }

    public Integer getOvercurrent_warn_value() {
        return this.overcurrent_warn_value;
    }

    public Integer getOvercurrent_check_value() {
        return this.overcurrent_check_value;
    }

    public Integer getOvercurrent_check_tm() {
        return this.overcurrent_check_tm;
    }

    public Integer getLeakagecurrent_check_enable() {
        return this.leakagecurrent_check_enable;
    }

    public Integer getLeakagecurrent_warn_value() {
        return this.leakagecurrent_warn_value;
    }

    public Integer getLeakagecurrent_check_value() {
        return this.leakagecurrent_check_value;
    }

    public Integer getLeakagecurrent_check_tm() {
        return this.leakagecurrent_check_tm;
    }

    public Integer getTemperature_check_enable() {
        return this.temperature_check_enable;
    }

    public Integer getTemperature_warn_value() {
        return this.temperature_warn_value;
    }

    public Integer getTemperature_check_value() {
        return this.temperature_check_value;
    }

    public Integer getTemperature_check_tm() {
        return this.temperature_check_tm;
    }

    public Integer getOverload_check_enable() {
        return this.overload_check_enable;
    }

    public Integer getOverload_warn_value() {
        return this.overload_warn_value;
    }

    public Integer getOverload_check_value() {
        return this.overload_check_value;
    }

    public Integer getOverload_check_tm() {
        return this.overload_check_tm;
    }

    public Integer getBatteryCarCharging_check_enable() {
        return this.batteryCarCharging_check_enable;
    }

    public String getCcoid() {
        return this.ccoid;
    }

    public String getMeterid() {
        return this.meterid;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setNilm_check_enable(final Integer nilm_check_enable) {
        this.nilm_check_enable = nilm_check_enable;
    }

    public void setNilm_warn_value(final Integer nilm_warn_value) {
        this.nilm_warn_value = nilm_warn_value;
    }

    public void setNilm_check_value(final Integer nilm_check_value) {
        this.nilm_check_value = nilm_check_value;
    }

    public void setNilm_check_tm(final Integer nilm_check_tm) {
        this.nilm_check_tm = nilm_check_tm;
    }

    public void setNilm_check_enable_r(final Integer nilm_check_enable_r) {
        this.nilm_check_enable_r = nilm_check_enable_r;
    }

    /**
     * Takes the packed eight-digit end/start form that getNilmStartTime and getNilmEndTime read.
     */
    public void setNilm_warn_value_r(final Integer nilm_warn_value_r) {
        this.nilm_warn_value_r = nilm_warn_value_r;
    }

    public void setNilm_check_value_r(final Integer nilm_check_value_r) {
        this.nilm_check_value_r = nilm_check_value_r;
    }

    public void setRated_check_enable(final Integer rated_check_enable) {
        this.rated_check_enable = rated_check_enable;
    }

    /**
     * Setting a non-null mask here is what lets setChargeWarnEnable and setChargeBreakEnable act.
     */
    public void setRated_check_enable_r(final Integer rated_check_enable_r) {
        this.rated_check_enable_r = rated_check_enable_r;
    }

    /**
     * Raw units; the divisor used to display this value depends on imei.
     */
    public void setCur_rated(final Integer cur_rated) {
        this.cur_rated = cur_rated;
    }

    public void setVol_rated(final Integer vol_rated) {
        this.vol_rated = vol_rated;
    }

    public void setRated_check_tm(final Integer rated_check_tm) {
        this.rated_check_tm = rated_check_tm;
    }

    public void setOvervoltage_check_enable(final Integer overvoltage_check_enable) {
        this.overvoltage_check_enable = overvoltage_check_enable;
    }

    public void setOvervoltage_warn_value(final Integer overvoltage_warn_value) {
        this.overvoltage_warn_value = overvoltage_warn_value;
    }

    public void setOvervoltage_check_value(final Integer overvoltage_check_value) {
        this.overvoltage_check_value = overvoltage_check_value;
    }

    public void setOvervoltage_check_tm(final Integer overvoltage_check_tm) {
        this.overvoltage_check_tm = overvoltage_check_tm;
    }

    public void setUndervoltage_check_enable(final Integer undervoltage_check_enable) {
        this.undervoltage_check_enable = undervoltage_check_enable;
    }

    public void setUndervoltage_warn_value(final Integer undervoltage_warn_value) {
        this.undervoltage_warn_value = undervoltage_warn_value;
    }

    public void setUndervoltage_check_value(final Integer undervoltage_check_value) {
        this.undervoltage_check_value = undervoltage_check_value;
    }

    public void setUndervoltage_check_tm(final Integer undervoltage_check_tm) {
        this.undervoltage_check_tm = undervoltage_check_tm;
    }

    public void setOvercurrent_check_enable(final Integer overcurrent_check_enable) {
        this.overcurrent_check_enable = overcurrent_check_enable;
    }

    public void setOvercurrent_warn_value(final Integer overcurrent_warn_value) {
        this.overcurrent_warn_value = overcurrent_warn_value;
    }

    public void setOvercurrent_check_value(final Integer overcurrent_check_value) {
        this.overcurrent_check_value = overcurrent_check_value;
    }

    public void setOvercurrent_check_tm(final Integer overcurrent_check_tm) {
        this.overcurrent_check_tm = overcurrent_check_tm;
    }

    public void setLeakagecurrent_check_enable(final Integer leakagecurrent_check_enable) {
        this.leakagecurrent_check_enable = leakagecurrent_check_enable;
    }

    public void setLeakagecurrent_warn_value(final Integer leakagecurrent_warn_value) {
        this.leakagecurrent_warn_value = leakagecurrent_warn_value;
    }

    public void setLeakagecurrent_check_value(final Integer leakagecurrent_check_value) {
        this.leakagecurrent_check_value = leakagecurrent_check_value;
    }

    public void setLeakagecurrent_check_tm(final Integer leakagecurrent_check_tm) {
        this.leakagecurrent_check_tm = leakagecurrent_check_tm;
    }

    public void setTemperature_check_enable(final Integer temperature_check_enable) {
        this.temperature_check_enable = temperature_check_enable;
    }

    public void setTemperature_warn_value(final Integer temperature_warn_value) {
        this.temperature_warn_value = temperature_warn_value;
    }

    public void setTemperature_check_value(final Integer temperature_check_value) {
        this.temperature_check_value = temperature_check_value;
    }

    public void setTemperature_check_tm(final Integer temperature_check_tm) {
        this.temperature_check_tm = temperature_check_tm;
    }

    public void setOverload_check_enable(final Integer overload_check_enable) {
        this.overload_check_enable = overload_check_enable;
    }

    public void setOverload_warn_value(final Integer overload_warn_value) {
        this.overload_warn_value = overload_warn_value;
    }

    public void setOverload_check_value(final Integer overload_check_value) {
        this.overload_check_value = overload_check_value;
    }

    public void setOverload_check_tm(final Integer overload_check_tm) {
        this.overload_check_tm = overload_check_tm;
    }

    public void setBatteryCarCharging_check_enable(final Integer batteryCarCharging_check_enable) {
        this.batteryCarCharging_check_enable = batteryCarCharging_check_enable;
    }

    public void setCcoid(final String ccoid) {
        this.ccoid = ccoid;
    }

    public void setMeterid(final String meterid) {
        this.meterid = meterid;
    }

    public void setTimeStamp(final Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Tenths of a volt, shown with one decimal by getVoltage_r.
     */
    public void setVoltage(final Integer voltage) {
        this.voltage = voltage;
    }

    /**
     * Raw units whose display divisor, 10 or 1000, is chosen from imei.
     */
    public void setCurrent(final Integer current) {
        this.current = current;
    }

    public void setResidual_current(final Integer residual_current) {
        this.residual_current = residual_current;
    }

    /**
     * Raw units whose display divisor, 100 or 10000, is chosen from imei.
     */
    public void setActive_power(final Integer active_power) {
        this.active_power = active_power;
    }

    public void setReactive_power(final Integer reactive_power) {
        this.reactive_power = reactive_power;
    }

    public void setApparent_power(final Integer apparent_power) {
        this.apparent_power = apparent_power;
    }

    /**
     * Thousandths; getActive_power_r shows it only for the RCDSD product.
     */
    public void setPowerfactor(final Integer powerfactor) {
        this.powerfactor = powerfactor;
    }

    public void setRealMrd_timestamp(final Long realMrd_timestamp) {
        this.realMrd_timestamp = realMrd_timestamp;
    }

    /**
     * Displayed with the same per-IMEI divisor as active power.
     */
    public void setFw_av_mrd(final Integer fw_av_mrd) {
        this.fw_av_mrd = fw_av_mrd;
    }

    public void setBw_av_mrd(final Integer bw_av_mrd) {
        this.bw_av_mrd = bw_av_mrd;
    }

    public void setFw_rv_mrd(final Integer fw_rv_mrd) {
        this.fw_rv_mrd = fw_rv_mrd;
    }

    public void setBw_rv_mrd(final Integer bw_rv_mrd) {
        this.bw_rv_mrd = bw_rv_mrd;
    }

    public void setRealCurveAvpwr_timestamp(final Long realCurveAvpwr_timestamp) {
        this.realCurveAvpwr_timestamp = realCurveAvpwr_timestamp;
    }

    public void setCurve_avpwr(final String curve_avpwr) {
        this.curve_avpwr = curve_avpwr;
    }

    public void setRealCurveRvpwr_timestamp(final Long realCurveRvpwr_timestamp) {
        this.realCurveRvpwr_timestamp = realCurveRvpwr_timestamp;
    }

    public void setCurve_rvpwr(final String curve_rvpwr) {
        this.curve_rvpwr = curve_rvpwr;
    }

    public void setRealCurveMrd_timestamp(final Long realCurveMrd_timestamp) {
        this.realCurveMrd_timestamp = realCurveMrd_timestamp;
    }

    public void setCurve_fwavmrd(final String curve_fwavmrd) {
        this.curve_fwavmrd = curve_fwavmrd;
    }

    public void setCurve_bwavmrd(final String curve_bwavmrd) {
        this.curve_bwavmrd = curve_bwavmrd;
    }

    public void setRealCurveRc_timestamp(final Long realCurveRc_timestamp) {
        this.realCurveRc_timestamp = realCurveRc_timestamp;
    }

    public void setCurve_rc(final String curve_rc) {
        this.curve_rc = curve_rc;
    }

    public void setRealCurveC_timestamp(final Long realCurveC_timestamp) {
        this.realCurveC_timestamp = realCurveC_timestamp;
    }

    public void setCurve_c(final String curve_c) {
        this.curve_c = curve_c;
    }

    public void setRealCurveU_timestamp(final Long realCurveU_timestamp) {
        this.realCurveU_timestamp = realCurveU_timestamp;
    }

    public void setCurve_u(final String curve_u) {
        this.curve_u = curve_u;
    }

    /**
     * Tenths of a degree, shown by getTemperature_1_r together with temperature_2.
     */
    public void setTemperature_1(final Integer temperature_1) {
        this.temperature_1 = temperature_1;
    }

    public void setTemperature_2(final Integer temperature_2) {
        this.temperature_2 = temperature_2;
    }

    public void setTemperature_3(final Integer temperature_3) {
        this.temperature_3 = temperature_3;
    }

    public void setTemperature_4(final Integer temperature_4) {
        this.temperature_4 = temperature_4;
    }
}
