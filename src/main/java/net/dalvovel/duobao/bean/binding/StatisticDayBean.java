/*
 * Holds one day's minimum and maximum statistics for leakage, current and voltage, plus a reset
 * count, as observable strings for data binding, with "-" meaning no value yet. updateVal stores
 * raw values keyed by a group name and a field tag, and records the reference time. The getters
 * convert those raw values to display text in place and return the same field: they scale values,
 * append units and reformat timestamps. Each getter first checks for a unit or a colon, so later
 * calls see text that is already converted and leave it alone. clearVal and setValid maintain one
 * validity flag per group.
 */
package net.dalvovel.duobao.bean.binding;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dalvovel.duobao.util.Utils;

public class StatisticDayBean {
    /**
     * Keys naming statistic groups. Only LEAKAGE, CURRENT_1, VOLTAGE_1 and RESET_CNT are
     * dispatched on by clearVal, updateVal, setValid and getValid; any other key changes nothing.
     */
    public static final String VOLTAGE = "rd_vstat";
    public static final String CURRENT = "rd_cstat";
    public static final String LEAKAGE = "rd_rcstat";
    public static final String RESET_CNT = "rd_reset_stat";
    public static final String VOLTAGE_1 = "rd_vstat1";
    public static final String CURRENT_1 = "rd_cstat1";

    /**
     * Validity flags are only read and written through setValid and getValid, and clearVal resets
     * them to false; the value fields do not consult them.
     */
    public Boolean leakageValid = false;
    public ObservableField<String>
            minLeakageVal = new ObservableField<>("-"),
            minLeakageTime = new ObservableField<>("-");
    public ObservableField<String>
            maxLeakageVal = new ObservableField<>("-"),
            maxLeakageTime = new ObservableField<>("-");

    public Boolean currentValid = false;
    public ObservableField<String>
            minCurrentVal = new ObservableField<>("-"),
            minCurrentTime = new ObservableField<>("-");
    public ObservableField<String>
            maxCurrentVal = new ObservableField<>("-"),
            maxCurrentTime = new ObservableField<>("-");

    public Boolean voltageValid = false;
    public ObservableField<String>
            minVoltageVal = new ObservableField<>("-"),
            minVoltageTime = new ObservableField<>("-"),
            maxVoltageVal = new ObservableField<>("-"),
            maxVoltageTime = new ObservableField<>("-");

    public Boolean resetValid = false;
    public ObservableField<String> resetCnt = new ObservableField<>("-");

    public boolean bFlush;
    /**
     * This is in epoch milliseconds, as passed to new Date in updateVal. It stays null until
     * updateVal is first called.
     */
    Long fztime;   //参考时间，用于判断记录时间是否为当天

    public void setFlush(boolean aflush) {
        bFlush = aflush;
    }

    public boolean isFlush() {
        return bFlush;
    }

    public StatisticDayBean() {
        // registers an empty change callback on minLeakageVal
        minLeakageVal.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

            }
        });
    }

    /**
     * Leakage is shown unscaled. The contains check keeps repeated calls from stacking suffixes,
     * and the placeholder "-" becomes "-mA".
     */
    public ObservableField<String> getMinLeakageVal() {
        if (!minLeakageVal.get().contains("mA"))
            minLeakageVal.set(minLeakageVal.get() + "mA");
        return minLeakageVal;
    }

    /**
     * Unlike the getter, this appends "mA" unconditionally, and it writes into the caller's field
     * object before adopting it.
     */
    public void setMinLeakageVal(ObservableField<String> minLeakageVal) {
        minLeakageVal.set(minLeakageVal.get() + "mA");
        this.minLeakageVal = minLeakageVal;
    }

    /**
     * getDateFormat returns already converted text unchanged, so calling this repeatedly is
     * stable.
     */
    public ObservableField<String> getMinLeakageTime() {
        minLeakageTime.set(getDateFormat(minLeakageTime.get()));
        return minLeakageTime;
    }

    public ObservableField<String> getMaxLeakageVal() {
        if (!maxLeakageVal.get().contains("mA"))
            maxLeakageVal.set(maxLeakageVal.get() + "mA");
        return maxLeakageVal;
    }

    public ObservableField<String> getMaxLeakageTime() {
        maxLeakageTime.set(getDateFormat(maxLeakageTime.get()));
        return maxLeakageTime;
    }

    /**
     * A raw value is divided by 1000 and shown with "A", e.g. "1500" gives 1.5f, which becomes
     * "1.5A". Float.valueOf throws NumberFormatException on non-numeric text, and that exception
     * is not caught here.
     */
    public ObservableField<String> getMinCurrentVal() {
        String string = minCurrentVal.get();
        if (!string.contains("A")) {
            if("-".equals(string))
                minCurrentVal.set(string + "A");
            else
                minCurrentVal.set((1.0f * Float.valueOf(string) / 1000f) + "A");
        }
        return minCurrentVal;
    }

    public ObservableField<String> getMinCurrentTime() {
        minCurrentTime.set(getDateFormat(minCurrentTime.get()));
        return minCurrentTime;
    }

    public ObservableField<String> getMaxCurrentVal() {
        String string = maxCurrentVal.get();
        if (!string.contains("A")) {
            if("-".equals(string))
                maxCurrentVal.set(string + "A");
            else
                maxCurrentVal.set((1.0f * Float.valueOf(string) / 1000f) + "A");
        }
        return maxCurrentVal;
    }

    public ObservableField<String> getMaxCurrentTime() {
        maxCurrentTime.set(getDateFormat(maxCurrentTime.get()));
        return maxCurrentTime;
    }

    /**
     * A raw value is divided by 10 and shown with "V", e.g. "2205" gives "220.5V". The "V" check
     * stops a second division on later calls.
     */
    public ObservableField<String> getMinVoltageVal() {
        String string = minVoltageVal.get();
        if (!string.contains("V")) {
            if("-".equals(string))
                minVoltageVal.set(string + "V");
            else
                minVoltageVal.set((1.0f * Float.valueOf(string) / 10f) + "V");
        }
        return minVoltageVal;
    }

    public ObservableField<String> getMinVoltageTime() {
        minVoltageTime.set(getDateFormat(minVoltageTime.get()));
        return minVoltageTime;
    }

    public ObservableField<String> getMaxVoltageVal() {
        String string = maxVoltageVal.get();
        if (!string.contains("V")) {
            if("-".equals(string))
                maxVoltageVal.set(string + "V");
            else
                maxVoltageVal.set((1.0f * Float.valueOf(string) / 10f) + "V");
        }
        return maxVoltageVal;
    }

    public ObservableField<String> getMaxVoltageTime() {
        maxVoltageTime.set(getDateFormat(maxVoltageTime.get()));
        return maxVoltageTime;
    }

    //时间规则：
//当天时间内：时:分:秒
//非当天：年-月-日 时:分:秒
    private String getDateFormat(String timeText) {
        try {
            if (timeText.equals("-"))    //表示没有值
                return timeText;
            if (timeText.contains(":"))   //表示已转换过时间格式
                return timeText;
            // Non-numeric text throws here and falls through to the catch, which returns the input
            // unchanged.
            if (Double.parseDouble(timeText) <= 0) //表示无效值
                return "00:00:00";

            String format = "yyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A default SimpleDateFormat is lenient and places a two-digit year within the century
            // window around the current date.
            Date date = sdf.parse(timeText);

            // The short time-only form is used when the record falls on the same day as fztime, as
            // judged by Utils.isSameDay. Otherwise the full date is shown.
            if (Utils.isSameDay(date, fztime))
                return new SimpleDateFormat("HH:mm:ss").format(date);
            else {
                format = "yyyy-MM-dd HH:mm:ss";
                return new SimpleDateFormat(format).format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeText;
    }

    /**
     * The group's fields are reset to the "-" placeholder, so the getters will show "-mA", "-A" or
     * "-V" again. A null key throws NullPointerException from the string switch.
     */
    public void clearVal(String floatString) {
        switch (floatString) {
            case LEAKAGE:
                leakageValid = false;
                minLeakageVal.set("-");
                minLeakageTime.set("-");
                maxLeakageVal.set("-");
                maxLeakageTime.set("-");
                break;
            case CURRENT_1:
                currentValid = false;
                minCurrentVal.set("-");
                minCurrentTime.set("-");
                maxCurrentVal.set("-");
                maxCurrentTime.set("-");
                break;
            case VOLTAGE_1:
                voltageValid = false;
                minVoltageVal.set("-");
                minVoltageTime.set("-");
                maxVoltageVal.set("-");
                maxVoltageTime.set("-");
                break;
            case RESET_CNT:
                resetValid = false;
                resetCnt.set("-");
                break;
        }
    }

    /**
     * Values are stored raw via toString, and the getters convert them on their next call. fztime
     * is set first so that later time formatting compares against this reference. A null fztime
     * throws when it is unboxed for the debug print. Unknown tags are ignored, but a null tag
     * throws once the group matches.
     */
    public void updateVal(String floatString, String timeString, Object floatVal, Long fztime) {
        this.fztime = fztime;
        System.out.println("mmm: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(fztime)));

        if (LEAKAGE.equals(floatString)) {
            switch (timeString) {
                case "max1":
                    maxLeakageVal.set(floatVal.toString());
                    break;
                case "min1":
                    minLeakageVal.set(floatVal.toString());
                    break;
                case "max1_tm":
                    maxLeakageTime.set(floatVal.toString());
                    break;
                case "min1_tm":
                    minLeakageTime.set(floatVal.toString());
                    break;
            }
        } else if (CURRENT_1.equals(floatString)) {
            switch (timeString) {
                case "max1":
                    maxCurrentVal.set(floatVal.toString());
                    break;
                case "min1":
                    minCurrentVal.set(floatVal.toString());
                    break;
                case "max1_tm":
                    maxCurrentTime.set(floatVal.toString());
                    break;
                case "min1_tm":
                    minCurrentTime.set(floatVal.toString());
                    break;
            }
        } else if (VOLTAGE_1.equals(floatString)) {
            switch (timeString) {
                case "max1":
                    maxVoltageVal.set(floatVal.toString());
                    break;
                case "min1":
                    minVoltageVal.set(floatVal.toString());
                    break;
                case "max1_tm":
                    maxVoltageTime.set(floatVal.toString());
                    break;
                case "min1_tm":
                    minVoltageTime.set(floatVal.toString());
                    break;
            }
        } else if (RESET_CNT.equals(floatString)) {
            // DecimalFormat("0") drops the fraction using half-even rounding, e.g. 3.0 gives "3"
            // and 2.5 gives "2". floatVal must be a Number, or format throws
            // IllegalArgumentException.
            if ("reset_cnts".equals(timeString))
                resetCnt.set(new DecimalFormat("0").format(floatVal));
        }
    }

    public void setValid(String floatString, Boolean aboolean) {
        switch (floatString) {
            case LEAKAGE:
                leakageValid = aboolean;
                break;
            case CURRENT_1:
                currentValid = aboolean;
                break;
            case VOLTAGE_1:
                voltageValid = aboolean;
                break;
            case RESET_CNT:
                resetValid = aboolean;
                break;
        }
    }

    /**
     * Returns null for any key outside the four handled groups, so callers that unbox the result
     * need a handled key.
     */
    public Boolean getValid(String floatString) {
        Boolean aBoolean = null;
        switch (floatString) {
            case LEAKAGE:
                aBoolean = leakageValid;
                break;
            case CURRENT_1:
                aBoolean = currentValid;
                break;
            case VOLTAGE_1:
                aBoolean = voltageValid;
                break;
            case RESET_CNT:
                aBoolean = resetValid;
                break;
        }
        return aBoolean;
    }
}
