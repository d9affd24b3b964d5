/*
 * Turns raw device readings, given as strings, into display text and holds them for Gson. The
 * readings cover three-phase grid voltage and current, user and charging currents, leakage,
 * frequency, power factors, apparent, active and reactive power, and energy totals. Hand-written
 * setters scale numeric input and add a unit suffix, and they reformat timestamps to "yyyy-MM-dd
 * HH:mm:ss". Each getter returns the string that its matching setter stored. Setters are
 * independent of each other, so call order does not matter, and each field is touched only by its
 * own setter and getter.
 */
package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import lombok.Data;
import net.dalvovel.nb.Utils.Tools;

@Data
public class RealData implements Serializable{
    @Expose
    private Integer id;
    /**
     * After setCreateDate this holds either "yyyy-MM-dd HH:mm:ss" text or "" for null or empty
     * input.
     */
    @Expose
    private String createDate;
    @Expose
    private String updateDate;
    @Expose
    private String tenantId;
    @Expose
    private String productId;
    @Expose
    private String deviceId;

    //用户电流
    @Expose
    private String User_IA;
    @Expose
    private String User_IB;
    @Expose
    private String User_IC;
    @Expose
    private String flush_User;

    /// 充电电流
    @Expose
    private String Chr_IA;
    @Expose
    private String Chr_IB;
    @Expose
    private String Chr_IC;
    @Expose
    private String flush_Chr;

    /// 电网电压
    @Expose
    private String PhV_phsA;
    @Expose
    private String PhV_phsB;
    @Expose
    private String PhV_phsC;
    @Expose
    private String flush_PhV;

    /// 电网电流
    @Expose
    private String A_phsA;
    @Expose
    private String A_phsB;
    @Expose
    private String A_phsC;
    @Expose
    private String flush_A;
    @Expose
    private String LeakA;

    /// 频率等数据
    @Expose
    private String Hz;
    @Expose
    private String TotPF;

    @Expose
    private String PhPF_phsA;
    @Expose
    private String PhPF_phsB;
    @Expose
    private String PhPF_phsC;

    @Expose
    private String TotVA;
    @Expose
    private String PhVA_phsA;
    @Expose
    private String PhVA_phsB;
    @Expose
    private String PhVA_phsC;

    @Expose
    private String TotW;
    @Expose
    private String PhW_phsA;
    @Expose
    private String PhW_phsB;
    @Expose
    private String PhW_phsC;

    @Expose
    private String TotVAr;
    @Expose
    private String PhVAr_phsA;
    @Expose
    private String PhVAr_phsB;
    @Expose
    private String PhVAr_phsC;

    @Expose
    private String onoff;

    /// 电量相关
    @Expose
    private String SupWh; //总用电量
    @Expose
    private String RtlWh; //总反向电量

    /**
     * Divisor for the power and energy setters; a Double, so "1234" becomes 12.34 rather than an
     * integer quotient. Because it is static, neither Gson nor Java serialization writes it out.
     */
    final static Double PRECISION = 100.0;


    /**
     * Parses an offset-bearing timestamp such as "...T08:30:15.123 +0800" and rewrites it as "...
     * HH:mm:ss" in the JVM's default time zone, so the hour can shift and the milliseconds and
     * offset are dropped. Null or empty input stores "".
     */
    public void setCreateDate(String createDate) {
        if (createDate!=null && !createDate.isEmpty()) {
            // A new formatter pair is built on every call because SimpleDateFormat keeps mutable
            // parse state and is not thread-safe. A shared static instance would need
            // synchronization.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.createDate = outputFormat.format(inputFormat.parse(createDate));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            this.createDate = "";
        }
    }

    /**
     * Same conversion and failure behaviour as setCreateDate, applied to updateDate.
     */
    public void setUpdateDate(String updateDate) {
        if (updateDate!=null && !updateDate.isEmpty()) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.updateDate = outputFormat.format(inputFormat.parse(updateDate));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            this.updateDate = "";
        }
    }

    /**
     * Returns "" instead of null when the setter was never called, or when Gson left the field
     * unset.
     */
    public String getUpdateDate() {
        return updateDate==null?"":updateDate;
    }

    /**
     * Grid phase voltage arrives in tenths of a volt: "2205" gives 2205.0 / 10 = 220.5, stored as
     * "220.5 V". Null or empty stores "".
     */
    public void setPhv_phsA(String phv_phsA) {
        if (phv_phsA!=null && !phv_phsA.isEmpty()) {
            if (Tools.isNumeric(phv_phsA)) {
                this.PhV_phsA = Double.valueOf(phv_phsA) / 10 + " V";
            }else {
                // Input that Tools.isNumeric rejects is stored verbatim, with no unit added.
                this.PhV_phsA = phv_phsA;
            }
        }else {
            this.PhV_phsA = "";
        }
    }

    public String getPhv_phsA() {
        return PhV_phsA;
    }

    public void setPhv_phsB(String phv_phsB) {
        if (phv_phsB!=null && !phv_phsB.isEmpty()) {
            if (Tools.isNumeric(phv_phsB)) {
                this.PhV_phsB = Double.valueOf(phv_phsB) / 10 + " V";
            }else {
                this.PhV_phsB = phv_phsB;
            }
        }else {
            this.PhV_phsB = "";
        }
    }

    public String getPhv_phsB() {
        return PhV_phsB;
    }

    public void setPhv_phsC(String phv_phsC) {
        if (phv_phsC!=null && !phv_phsC.isEmpty()) {
            if (Tools.isNumeric(phv_phsC)) {
                this.PhV_phsC = Double.valueOf(phv_phsC) / 10 + " V";
            }else {
                this.PhV_phsC = phv_phsC;
            }
        }else {
            this.PhV_phsC = "";
        }
    }

    public String getPhv_phsC() {
        return PhV_phsC;
    }

    /**
     * Timestamp for the grid-voltage group, converted like createDate. A parse failure leaves the
     * previous value.
     */
    public void setFlush_PhV(String flush_PhV) {
        if (flush_PhV!=null&&!flush_PhV.isEmpty()) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.flush_PhV = outputFormat.format(inputFormat.parse(flush_PhV));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            this.flush_PhV = "";
        }
    }

    public String getFlush_PhV() {
        return flush_PhV;
    }

    /**
     * Grid phase current in tenths of an ampere: "153" gives "15.3 A". With no else branch here,
     * non-numeric input leaves the field unchanged rather than storing the raw text as the voltage
     * setters do.
     */
    public void setA_phsA(String a_phsA) {
        if (a_phsA!=null&&!a_phsA.isEmpty()) {
            if (Tools.isNumeric(a_phsA)) {
                this.A_phsA = Double.valueOf(a_phsA) / 10 + " A";
            }
        }else {
            this.A_phsA = "";
        }
    }

    public String getA_phsA() {
        return A_phsA;
    }

    public void setA_phsB(String a_phsB) {
        if (a_phsB!=null&&!a_phsB.isEmpty()) {
            if (Tools.isNumeric(a_phsB)) {
                this.A_phsB = Double.valueOf(a_phsB) / 10 + " A";
            }
        }else {
            this.A_phsB = "";
        }
    }

    public String getA_phsB() {
        return A_phsB;
    }

    public void setA_phsC(String a_phsC) {
        if (a_phsC!=null&&!a_phsC.isEmpty()) {
            if (Tools.isNumeric(a_phsC)) {
                this.A_phsC = Double.valueOf(a_phsC) / 10 + " A";
            }
        }else {
            this.A_phsC = "";
        }
    }

    public String getA_phsC() {
        return A_phsC;
    }

    /**
     * Same timestamp conversion as createDate. No getter is written by hand, so Lombok supplies
     * getFlush_A.
     */
    public void setFlush_A(String flush_A) {
        if (flush_A!=null&&!flush_A.isEmpty()) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.flush_A = outputFormat.format(inputFormat.parse(flush_A));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            this.flush_A = "";
        }
    }

    /**
     * Leakage current gets no scaling: "30" becomes 30.0 and is stored as "30.0 mA". Non-numeric
     * input leaves the previous value.
     */
    public void setLeakA(String leakA) {
        if (leakA!=null&&!leakA.isEmpty()) {
            if (Tools.isNumeric(leakA)) {
                this.LeakA = Double.valueOf(leakA) + " mA";
            }
        }else {
            this.LeakA = "";
        }
    }

    public String getLeakA() {
        return LeakA;
    }

    /**
     * Frequency in tenths of a hertz: "500" gives "50.0 Hz". There is no Tools.isNumeric check, so
     * non-numeric text makes Double.valueOf throw NumberFormatException to the caller.
     */
    public void setHz(String hz) {
        if (hz!=null&&!hz.isEmpty()) {
            this.Hz = Double.valueOf(hz) / 10 + " Hz";
        }else {
            this.Hz = "";
        }
    }

    public String getHz() {
        return Hz;
    }

    /**
     * Power factor arrives in thousandths and is stored without a unit: "985" gives 0.985, stored
     * as "0.985". The "" prefix forces string concatenation of the Double.
     */
    public void setTotPF(String totPF) {
        if (totPF!=null&&!totPF.isEmpty()) {
            this.TotPF = "" + Double.valueOf(totPF) / 1000;
        }else {
            this.TotPF = "";
        }
    }

    public String getTotPF() {
        return TotPF;
    }

    /**
     * Per-phase power factor, scaled by 1000 like TotPF. Unparseable text throws
     * NumberFormatException because no numeric check is made.
     */
    public void setPhPF_phsA(String phPF_phsA) {
        if (phPF_phsA!=null&&!phPF_phsA.isEmpty()) {
            this.PhPF_phsA = "" + Double.valueOf(phPF_phsA) / 1000;
        }else {
            this.PhPF_phsA = "";
        }
    }

    public String getPhPF_phsA() {
        return PhPF_phsA;
    }

    public void setPhPF_phsB(String phPF_phsB) {
        if (phPF_phsB!=null&&!phPF_phsB.isEmpty()) {
            this.PhPF_phsB = "" + Double.valueOf(phPF_phsB) / 1000;
        }else {
            this.PhPF_phsB = "";
        }
    }

    public String getPhPF_phsB() {
        return PhPF_phsB;
    }

    public void setPhPF_phsC(String phPF_phsC) {
        if (phPF_phsC!=null&&!phPF_phsC.isEmpty()) {
            this.PhPF_phsC = "" + Double.valueOf(phPF_phsC) / 1000;
        }else {
            this.PhPF_phsC = "";
        }
    }

    public String getPhPF_phsC() {
        return PhPF_phsC;
    }

    /**
     * Apparent power in hundredths of a kVA: "1234" becomes 1234 / 100.0 = 12.34, stored as "12.34
     * kVA". The A, B and C phase setters below follow the same rule.
     */
    public void setTotVA(String totVA) {
        if (totVA!=null&&!totVA.isEmpty()) {
            this.TotVA = Double.valueOf(totVA) / PRECISION + " kVA";
        }else {
            this.TotVA = "";
        }
    }

    public String getTotVA() {
        return TotVA;
    }

    public void setPhVA_phsA(String phVA_phsA) {
        if (phVA_phsA!=null&&!phVA_phsA.isEmpty()) {
            this.PhVA_phsA = Double.valueOf(phVA_phsA) / PRECISION + " kVA";
        }else {
            this.PhVA_phsA = "";
        }
    }

    public String getPhVA_phsA() {
        return PhVA_phsA;
    }

    public void setPhVA_phsB(String phVA_phsB) {
        if (phVA_phsB!=null&&!phVA_phsB.isEmpty()) {
            this.PhVA_phsB = Double.valueOf(phVA_phsB) / PRECISION + " kVA";
        }else {
            this.PhVA_phsB = "";
        }
    }

    public String getPhVA_phsB() {
        return PhVA_phsB;
    }

    public void setPhVA_phsC(String phVA_phsC) {
        if (phVA_phsC!=null&&!phVA_phsC.isEmpty()) {
            this.PhVA_phsC = Double.valueOf(phVA_phsC) / PRECISION + " kVA";
        }else {
            this.PhVA_phsC = "";
        }
    }

    public String getPhVA_phsC() {
        return PhVA_phsC;
    }

    /**
     * Active power, scaled the same way: "5050" gives "50.5 kW". Like the other PRECISION setters,
     * there is no numeric guard.
     */
    public void setTotW(String totW) {
        if (totW!=null&&!totW.isEmpty()) {
            this.TotW = Double.valueOf(totW) / PRECISION + " kW";
        }else {
            this.TotW = "";
        }
    }

    public String getTotW() {
        return TotW;
    }

    public void setPhW_phsA(String phW_phsA) {
        if (phW_phsA!=null&&!phW_phsA.isEmpty()) {
            this.PhW_phsA = Double.valueOf(phW_phsA) / PRECISION + " kW";
        }else {
            this.PhW_phsA = "";
        }
    }

    public String getPhW_phsA() {
        return PhW_phsA;
    }

    public void setPhW_phsB(String phW_phsB) {
        if (phW_phsB!=null&&!phW_phsB.isEmpty()) {
            this.PhW_phsB = Double.valueOf(phW_phsB) / PRECISION + " kW";
        }else {
            this.PhW_phsB = "";
        }
    }

    public String getPhW_phsB() {
        return PhW_phsB;
    }

    public void setPhW_phsC(String phW_phsC) {
        if (phW_phsC!=null&&!phW_phsC.isEmpty()) {
            this.PhW_phsC = Double.valueOf(phW_phsC) / PRECISION + " kW";
        }else {
            this.PhW_phsC = "";
        }
    }

    public String getPhW_phsC() {
        return PhW_phsC;
    }

    /**
     * Reactive power, scaled by PRECISION with the suffix " kVar": "-320" gives "-3.2 kVar".
     */
    public void setTotVAr(String totVAr) {
        if (totVAr!=null&&!totVAr.isEmpty()) {
            this.TotVAr = Double.valueOf(totVAr) / PRECISION + " kVar";
        }else {
            this.TotVAr = "";
        }
    }

    public String getTotVAr() {
        return TotVAr;
    }

    public void setPhVAr_phsA(String phVAr_phsA) {
        if (phVAr_phsA!=null&&!phVAr_phsA.isEmpty()) {
            this.PhVAr_phsA = Double.valueOf(phVAr_phsA) / PRECISION + " kVar";
        }else {
            this.PhVAr_phsA = "";
        }
    }

    public String getPhVAr_phsA() {
        return PhVAr_phsA;
    }

    public void setPhVAr_phsB(String phVAr_phsB) {
        if (phVAr_phsB!=null&&!phVAr_phsB.isEmpty()) {
            this.PhVAr_phsB = Double.valueOf(phVAr_phsB) / PRECISION + " kVar";
        }else {
            this.PhVAr_phsB = "";
        }
    }

    public String getPhVAr_phsB() {
        return PhVAr_phsB;
    }

    public void setPhVAr_phsC(String phVAr_phsC) {
        if (phVAr_phsC!=null&&!phVAr_phsC.isEmpty()) {
            this.PhVAr_phsC = Double.valueOf(phVAr_phsC) / PRECISION + " kVar";
        }else {
            this.PhVAr_phsC = "";
        }
    }

    public String getPhVAr_phsC() {
        return PhVAr_phsC;
    }


    /**
     * Total energy in hundredths, stored without a unit: "56789" gives "567.89". Double.toString
     * switches to exponent form from 10^7 upward, so "1000000000" becomes "1.0E7".
     */
    public void setSupWh(String supWh) {
        if (supWh!=null&&!supWh.isEmpty()) {
            this.SupWh = ""+Double.valueOf(supWh)/PRECISION;
        }else {
            this.SupWh = "";
        }
    }

    public String getSupWh() {
        return SupWh;
    }

    /**
     * Reverse energy total, using the same /PRECISION rule and no unit.
     */
    public void setRtlWh(String rtlWh) {
        if (rtlWh!=null&&!rtlWh.isEmpty()) {
            this.RtlWh = ""+Double.valueOf(rtlWh)/PRECISION;
        }else {
            this.RtlWh = "";
        }
    }

    public String getRtlWh() {
        return RtlWh;
    }

    ///充电桩
    public void setUser_IA(String user_IA) {
        // Null stores "" and returns early. Empty input, unlike in the grid setters, falls through
        // and leaves the previous value untouched.
        if (user_IA==null){
            this.User_IA = "";
            return;
        }
        if (!user_IA.isEmpty()) {
            if (Tools.isNumeric(user_IA)) {
                // User current is used as given, with no scaling: "16" becomes "16.0 A". Text
                // rejected by Tools.isNumeric is kept verbatim.
                this.User_IA = Double.valueOf(user_IA) + " A";
            }else {
                this.User_IA = user_IA;
            }
        }
    }

    public String getUser_IA() {
        return User_IA;
    }

    /**
     * Same null, empty and numeric handling as setUser_IA, for phase B.
     */
    public void setUser_IB(String user_IB) {
        if (user_IB==null){
            this.User_IB = "";
            return;
        }
        if (!user_IB.isEmpty()) {
            if (Tools.isNumeric(user_IB)) {
                this.User_IB = Double.valueOf(user_IB) + " A";
            }else {
                this.User_IB = user_IB;
            }
        }
    }

    public String getUser_IB() {
        return User_IB;
    }

    /**
     * Same null, empty and numeric handling as setUser_IA, for phase C.
     */
    public void setUser_IC(String user_IC) {
        if (user_IC==null){
            this.User_IC = "";
            return;
        }
        if (!user_IC.isEmpty()) {
            if (Tools.isNumeric(user_IC)) {
                this.User_IC = Double.valueOf(user_IC) + " A";
            }else {
                this.User_IC = user_IC;
            }
        }
    }

    public String getUser_IC() {
        return User_IC;
    }

    /**
     * Only null is mapped to "". An empty string goes on to parse, throws ParseException, and is
     * swallowed, so flush_User keeps its previous value.
     */
    public void setFlush_User(String flush_User) {
        if (flush_User==null) {
            this.flush_User = "";
        }else {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.flush_User = outputFormat.format(inputFormat.parse(flush_User));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getFlush_User() {
        return flush_User;
    }

    /**
     * Charging current follows the User_IA rules: null gives "", empty keeps the old value,
     * numeric "32" gives "32.0 A", and anything else is stored raw.
     */
    public void setChr_IA(String chr_IA) {
        if (chr_IA==null){
            this.Chr_IA = "";
            return;
        }
        if (!chr_IA.isEmpty()) {
            if (Tools.isNumeric(chr_IA)) {
                this.Chr_IA = Double.valueOf(chr_IA) + " A";
            }else {
                this.Chr_IA = chr_IA;
            }
        }
    }

    public String getChr_IA() {
        return Chr_IA;
    }

    /**
     * Phase B charging current, handled exactly as setChr_IA.
     */
    public void setChr_IB(String chr_IB) {
        if (chr_IB==null){
            this.Chr_IB = "";
            return;
        }
        if (!chr_IB.isEmpty()) {
            if (Tools.isNumeric(chr_IB)) {
                this.Chr_IB = Double.valueOf(chr_IB) + " A";
            }else {
                this.Chr_IB = chr_IB;
            }
        }
    }

    public String getChr_IB() {
        return Chr_IB;
    }

    /**
     * Phase C charging current, handled exactly as setChr_IA.
     */
    public void setChr_IC(String chr_IC) {
        if (chr_IC==null){
            this.Chr_IC = "";
            return;
        }
        if (!chr_IC.isEmpty()) {
            if (Tools.isNumeric(chr_IC)) {
                this.Chr_IC = Double.valueOf(chr_IC) + " A";
            }else {
                this.Chr_IC = chr_IC;
            }
        }
    }

    public String getChr_IC() {
        return Chr_IC;
    }

    /**
     * Like setFlush_User, only null becomes "". Empty or malformed text fails the parse, prints a
     * stack trace and leaves the earlier timestamp in place.
     */
    public void setFlush_Chr(String flush_Chr) {
        if (flush_Chr==null) {
            this.flush_Chr = "";
        }else {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.flush_Chr = outputFormat.format(inputFormat.parse(flush_Chr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
