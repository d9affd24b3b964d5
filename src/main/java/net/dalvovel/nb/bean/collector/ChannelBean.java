/*
 * Holds one metering channel's state as a mutable bean: identifiers, a GroupBean, live readings
 * with separate a/b/c phase slots, and protection settings. The settings are enable bitmasks,
 * warning and action thresholds, and times. Raw fields keep scaled integers, and the accessors
 * ending in _r turn them into display strings with units or parse such strings back. The scale
 * depends on whether imei is listed in the schoolDeviceList string-array resource and whether
 * productId matches the RCDSD entries in DataCollect's product maps. Reading accessors return ※
 * when privacy matches the privacy-map key labelled 开启. updateFirstData, updateSecondData and
 * updateThreeData copy one phase of another bean into this bean's a-phase slots, so one set of
 * display accessors can show any phase.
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

/**
 * Every field can be changed through setters and nothing is synchronized. equals and hashCode read
 * all fields, so a bean changed while held in a HashSet or used as a HashMap key can no longer be
 * found there. The display accessors and flag helpers read DataCollect's singleton, including its
 * Android Context, at call time, so it has to be set up before they run.
 */
public class ChannelBean implements Comparable<ChannelBean> {

    @Expose
    Integer act_result;

    @Expose
    Integer active_power_a;
    /**
     * Phase b value; updateSecondData moves it into active_power_a of the receiving bean.
     */
    Integer active_power_b;
    /**
     * Phase c value; updateThreeData moves it into active_power_a of the receiving bean.
     */
    Integer active_power_c;
    Integer apparent_power;

    /**
     * The one exposed per-phase apparent-power field; each update*Data method overwrites it with
     * the chosen phase of the source bean.
     */
    @Expose
    Integer apparent_power_a;
    /**
     * Copied into apparent_power_a by updateSecondData.
     */
    Integer apparent_power_b;
    /**
     * Copied into apparent_power_a by updateThreeData.
     */
    Integer apparent_power_c;

    @Expose
    Integer batteryCarCharging_check_enable;

    /**
     * Channel-wide register filled from the second line of the text given to setFw_av_mrd_r,
     * scaled by 100 or 10000. Every update*Data method copies it unchanged, whatever phase it
     * selects.
     */
    @Expose
    Integer bw_av_mrd;

    /**
     * Phase a slot that updateFirstData, updateSecondData and updateThreeData fill from
     * bw_av_mrda, bw_av_mrdb or bw_av_mrdc of the source. getFw_av_mrd_r only tests it for null,
     * together with the other three a-slots.
     */
    @Expose
    Integer bw_av_mrda;
    /**
     * Source for bw_av_mrda in updateSecondData.
     */
    Integer bw_av_mrdb;
    /**
     * Source for bw_av_mrda in updateThreeData.
     */
    Integer bw_av_mrdc;

    /**
     * Channel-wide register filled from the fourth line given to setFw_av_mrd_r; every update*Data
     * method copies it as is.
     */
    @Expose
    Integer bw_rv_mrd;

    /**
     * Phase a slot refilled by update*Data from the matching phase; getFw_av_mrd_r only tests it
     * for null.
     */
    @Expose
    Integer bw_rv_mrda;
    /**
     * Source for bw_rv_mrda in updateSecondData.
     */
    Integer bw_rv_mrdb;
    /**
     * Source for bw_rv_mrda in updateThreeData.
     */
    Integer bw_rv_mrdc;

    /**
     * Displayed by getCcoid_r, which shows "-" for null or blank text; setCcoid_r turns "-" back
     * into null.
     */
    @Expose
    String ccoid;
    /**
     * Not exposed and separate from channelNum: compareTo sorts by channelNum. Apart from its
     * getter and setter, ch is only compared, hashed and printed.
     */
    Integer ch;

    @Expose
    Integer circuit_breaker_switch;

    /**
     * getCur_rated_r divides by 10 when imei is in schoolDeviceList and by 1000 otherwise, and
     * setCur_rated_r multiplies back. The meaning of a stored number therefore depends on the
     * device.
     */
    @Expose
    Integer cur_rated;

    /**
     * The only exposed phase current. getCurrent_a_r uses the same device-dependent divisor as
     * cur_rated (10 or 1000) and prints three decimals.
     */
    @Expose
    Integer current_a;
    /**
     * Phase b current, moved into current_a by updateSecondData.
     */
    Integer current_b;
    /**
     * Phase c current, moved into current_a by updateThreeData.
     */
    Integer current_c;

    /**
     * Channel-wide register. getFw_av_mrd_r shows it when productId matches an RCDSD entry, and
     * setFw_av_mrd_r writes it from the first line of its input.
     */
    @Expose
    Integer fw_av_mrd;

    /**
     * Phase a slot that getFw_av_mrd_r prints for products matching no RCDSD entry; update*Data
     * fills it from the selected phase.
     */
    @Expose
    Integer fw_av_mrda;
    /**
     * Source for fw_av_mrda in updateSecondData.
     */
    Integer fw_av_mrdb;
    /**
     * Source for fw_av_mrda in updateThreeData.
     */
    Integer fw_av_mrdc;

    /**
     * Channel-wide register written from the third line of setFw_av_mrd_r's input and copied by
     * every update*Data method.
     */
    @Expose
    Integer fw_rv_mrd;

    /**
     * Phase a slot filled by update*Data; getFw_av_mrd_r only tests it for null.
     */
    @Expose
    Integer fw_rv_mrda;
    /**
     * Source for fw_rv_mrda in updateSecondData.
     */
    Integer fw_rv_mrdb;
    /**
     * Source for fw_rv_mrda in updateThreeData.
     */
    Integer fw_rv_mrdc;

    @Expose
    Integer id;
    /**
     * Not exposed. Whether this value appears in the schoolDeviceList resource sets the divisor
     * for current, rated current, active power and energy. Changing imei therefore changes how the
     * same stored numbers are displayed and parsed.
     */
    String imei;

    /**
     * Bitmask whose warning and breaker bit positions come from R.integer resources;
     * getLeakageCurrent_enable_r and setLeakageCurrent_enable_r convert it to and from 告警/跳闸 text.
     */
    @Expose
    Integer leakagecurrent_check_enable;

    /**
     * Shown unscaled with an "ms" suffix.
     */
    @Expose
    Integer leakagecurrent_check_tm;

    /**
     * Shown and parsed without scaling, with an "mA" suffix.
     */
    @Expose
    Integer leakagecurrent_check_value;

    /**
     * Shown and parsed without scaling, with an "mA" suffix, like the check value above.
     */
    @Expose
    Integer leakagecurrent_warn_value;

    /**
     * Displayed by getMeterid_r, with "-" for null or blank text; setMeterid_r stores null for
     * "-".
     */
    @Expose
    String meterid;

    /**
     * Exposed, but has no display accessor here, unlike nilm_check_enable_r; it is compared,
     * hashed and printed.
     */
    @Expose
    Integer nilm_check_enable;
    /**
     * Public and not exposed. It is a key into DataCollect's load type map, and getNilmType and
     * setNilmType convert it to and from its label.
     */
    public Integer nilm_check_enable_r;

    @Expose
    Integer nilm_check_tm;

    @Expose
    Integer nilm_check_value;
    /**
     * Public and not exposed; getNilmMinCurrent prints it as a plain integer and setNilmMinCurrent
     * parses it, with "-" standing for null.
     */
    public Integer nilm_check_value_r;

    @Expose
    Integer nilm_warn_value;
    /**
     * Public and not exposed. It holds two HHmm times packed into eight decimal digits, read and
     * written by the NilmStartTime and NilmEndTime getters and setters.
     */
    public Integer nilm_warn_value_r;

    /**
     * Bitmask decoded by getOverCurrent_enable_r into 告警, 跳闸 or both joined with +.
     */
    @Expose
    Integer overcurrent_check_enable;

    /**
     * Milliseconds, shown unscaled by getOverCurrent_actTm_r.
     */
    @Expose
    Integer overcurrent_check_tm;

    /**
     * Scaled by 1000: getOverCurrent_actValue_r divides and truncates, and
     * setOverCurrent_actValue_r multiplies and rounds.
     */
    @Expose
    Integer overcurrent_check_value;

    /**
     * Same 1000 scale as the action value, used by the warnValue_r pair.
     */
    @Expose
    Integer overcurrent_warn_value;

    /**
     * Bitmask decoded by getOverload_enable_r the same way as the other protection enables.
     */
    @Expose
    Integer overload_check_enable;

    @Expose
    Integer overload_check_tm;

    /**
     * Scaled by 10000 and shown with a "kw" suffix.
     */
    @Expose
    Integer overload_check_value;

    /**
     * Scaled by 10000 like the action value.
     */
    @Expose
    Integer overload_warn_value;

    /**
     * Bitmask decoded by getOverVoltage_enable_r; its bit positions come from the
     * ENABLE_CHARGE_WARNING and ENABLE_CHARGE_BREAKER integer resources.
     */
    @Expose
    Integer overvoltage_check_enable;

    @Expose
    Integer overvoltage_check_tm;

    /**
     * Tenths of a volt: 2530 is shown as "253V".
     */
    @Expose
    Integer overvoltage_check_value;

    /**
     * Tenths of a volt, same as the action value.
     */
    @Expose
    Integer overvoltage_warn_value;
    Integer powerfactor;

    /**
     * Exposed phase a power factor in thousandths; getActive_power_a_r shows it after λ only for
     * RCDSD products.
     */
    @Expose
    Integer powerfactor_a;
    /**
     * Moved into powerfactor_a by updateSecondData.
     */
    Integer powerfactor_b;
    /**
     * Moved into powerfactor_a by updateThreeData.
     */
    Integer powerfactor_c;

    /**
     * The live-reading accessors compare this against getPrivacyOpenCode(); a match makes them
     * return ※ instead of the value.
     */
    @Expose
    Integer privacy;
    /**
     * Not exposed. It is compared with element 1 of the RCDSD lists in DataCollect.productMaps and
     * productMaps_beta. The result picks between the a-phase and channel-wide energy fields and
     * decides whether a power-factor line is shown. A null productId makes getActive_power_a_r and
     * getFw_av_mrd_r return "-".
     */
    String productId;

    /**
     * Exposed counterpart of rated_check_enable_r; the charge warning and breaker helpers read and
     * write the _r field, not this one.
     */
    @Expose
    Integer rated_check_enable;
    /**
     * Public bitmask read and changed by the charge warning and charge breaker helpers; those
     * setters do nothing while it is null.
     */
    public Integer rated_check_enable_r;

    @Expose
    Integer rated_check_tm;

    /**
     * Exposed phase a reactive power that getActive_power_a_r does not print. On the non-RCDSD
     * branch it decides whether a null active power prints "P：-" rather than "-".
     */
    @Expose
    Integer reactive_power_a;
    /**
     * Moved into reactive_power_a by updateSecondData.
     */
    Integer reactive_power_b;
    /**
     * Moved into reactive_power_a by updateThreeData.
     */
    Integer reactive_power_c;
    /**
     * Not exposed, yet part of equals and hashCode, so flipping it changes the bean's hash.
     */
    boolean refreshing;

    /**
     * Shown as an unscaled "mA" value; every update*Data method copies it without regard to phase.
     */
    @Expose
    Integer residual_current;

    @Expose
    Long switchTime;

    /**
     * Tenths of a degree; getTemperature_1_r prints it with one decimal on the Ⅰ line.
     */
    @Expose
    Integer temperature_1;

    /**
     * Second sensor, same tenths scale, shown on the Ⅱ line; every update*Data method copies both
     * sensors unchanged.
     */
    @Expose
    Integer temperature_2;

    /**
     * Bitmask decoded by getTemperature_enable_r with the same two resource-defined bits as the
     * other protections.
     */
    @Expose
    Integer temperature_check_enable;

    @Expose
    Integer temperature_check_tm;

    /**
     * Tenths of a degree: 650 shows as "65℃".
     */
    @Expose
    Integer temperature_check_value;

    @Expose
    Integer temperature_warn_value;

    /**
     * Milliseconds since the epoch, passed to new Date(long) by getTimestamp_r; every update*Data
     * method copies it.
     */
    @Expose
    Long timeStamp;

    @Expose
    Integer undervoltage_check_enable;

    @Expose
    Integer undervoltage_check_tm;

    @Expose
    Integer undervoltage_check_value;

    /**
     * Tenths of a volt, like the other voltage thresholds.
     */
    @Expose
    Integer undervoltage_warn_value;

    /**
     * Tenths of a volt; getVol_rated_r divides by 10 and setVol_rated_r multiplies by 10 and
     * rounds.
     */
    @Expose
    Integer vol_rated;

    /**
     * Exposed phase a voltage in tenths of a volt; getVoltage_a_r shows one decimal, so 2305
     * prints "230.5V".
     */
    @Expose
    Integer voltage_a;
    /**
     * Moved into voltage_a by updateSecondData.
     */
    Integer voltage_b;
    /**
     * Moved into voltage_a by updateThreeData.
     */
    Integer voltage_c;

    /**
     * Sort key for compareTo. The no-argument constructor leaves it null, and sorting then throws
     * NullPointerException when it unboxes.
     */
    @Expose
    Integer channelNum = null;

    /**
     * Set by the three-argument constructor; compared and hashed, but no display accessor reads
     * it.
     */
    @Expose
    String channelName = null;

    /**
     * Built from a group id by the three-argument constructor and otherwise null; equals delegates
     * to GroupBean.equals, and toString leaves it out.
     */
    @Expose
    GroupBean groupBean = null;

    /**
     * equals calls this on the other object. A subclass that overrides canEqual to reject plain
     * ChannelBean instances keeps equality symmetric in both directions.
     */
    protected boolean canEqual(Object obj) {
        return obj instanceof ChannelBean;
    }

    /**
     * Compares the fields pair by pair in the same order hashCode uses, and returns false at the
     * first difference. Two nulls count as equal, and a null against a non-null counts as
     * different. Because readings and timeStamp are included, two snapshots of the same channel
     * taken at different times are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        // The same instance returns true without reading any field.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof ChannelBean)) {
            return false;
        }
        ChannelBean channelBean = (ChannelBean) obj;
        // Asks the other object rather than this one, so a subclass's stricter canEqual is
        // honoured even when a plain ChannelBean is the receiver.
        if (!channelBean.canEqual(this)) {
            return false;
        }
        String productId = getProductId();
        String productId2 = channelBean.getProductId();
        if (productId == null) {
            if (productId2 != null) {
                return false;
            }
        } else if (!productId.equals(productId2)) {
            return false;
        }
        String imei = getImei();
        String imei2 = channelBean.getImei();
        if (imei == null) {
            if (imei2 != null) {
                return false;
            }
        } else if (!imei.equals(imei2)) {
            return false;
        }
        // refreshing is the only primitive field, so it is compared with != instead of the
        // null-safe pattern.
        if (isRefreshing() != channelBean.isRefreshing()) {
            return false;
        }
        Integer id = getId();
        Integer id2 = channelBean.getId();
        if (id == null) {
            if (id2 != null) {
                return false;
            }
        } else if (!id.equals(id2)) {
            return false;
        }
        Integer channelNum = getChannelNum();
        Integer channelNum2 = channelBean.getChannelNum();
        if (channelNum == null) {
            if (channelNum2 != null) {
                return false;
            }
        } else if (!channelNum.equals(channelNum2)) {
            return false;
        }
        String channelName = getChannelName();
        String channelName2 = channelBean.getChannelName();
        if (channelName == null) {
            if (channelName2 != null) {
                return false;
            }
        } else if (!channelName.equals(channelName2)) {
            return false;
        }
        Integer ch = getCh();
        Integer ch2 = channelBean.getCh();
        if (ch == null) {
            if (ch2 != null) {
                return false;
            }
        } else if (!ch.equals(ch2)) {
            return false;
        }
        Integer privacy = getPrivacy();
        Integer privacy2 = channelBean.getPrivacy();
        if (privacy == null) {
            if (privacy2 != null) {
                return false;
            }
        } else if (!privacy.equals(privacy2)) {
            return false;
        }
        // Delegates to GroupBean.equals, so two groups match by whatever that class defines.
        GroupBean groupBean = getGroupBean();
        GroupBean groupBean2 = channelBean.getGroupBean();
        if (groupBean == null) {
            if (groupBean2 != null) {
                return false;
            }
        } else if (!groupBean.equals(groupBean2)) {
            return false;
        }
        Integer nilm_check_enable = getNilm_check_enable();
        Integer nilm_check_enable2 = channelBean.getNilm_check_enable();
        if (nilm_check_enable == null) {
            if (nilm_check_enable2 != null) {
                return false;
            }
        } else if (!nilm_check_enable.equals(nilm_check_enable2)) {
            return false;
        }
        Integer nilm_warn_value = getNilm_warn_value();
        Integer nilm_warn_value2 = channelBean.getNilm_warn_value();
        if (nilm_warn_value == null) {
            if (nilm_warn_value2 != null) {
                return false;
            }
        } else if (!nilm_warn_value.equals(nilm_warn_value2)) {
            return false;
        }
        Integer nilm_check_value = getNilm_check_value();
        Integer nilm_check_value2 = channelBean.getNilm_check_value();
        if (nilm_check_value == null) {
            if (nilm_check_value2 != null) {
                return false;
            }
        } else if (!nilm_check_value.equals(nilm_check_value2)) {
            return false;
        }
        Integer nilm_check_tm = getNilm_check_tm();
        Integer nilm_check_tm2 = channelBean.getNilm_check_tm();
        if (nilm_check_tm == null) {
            if (nilm_check_tm2 != null) {
                return false;
            }
        } else if (!nilm_check_tm.equals(nilm_check_tm2)) {
            return false;
        }
        Integer nilm_check_enable_r = getNilm_check_enable_r();
        Integer nilm_check_enable_r2 = channelBean.getNilm_check_enable_r();
        if (nilm_check_enable_r == null) {
            if (nilm_check_enable_r2 != null) {
                return false;
            }
        } else if (!nilm_check_enable_r.equals(nilm_check_enable_r2)) {
            return false;
        }
        Integer nilm_warn_value_r = getNilm_warn_value_r();
        Integer nilm_warn_value_r2 = channelBean.getNilm_warn_value_r();
        if (nilm_warn_value_r == null) {
            if (nilm_warn_value_r2 != null) {
                return false;
            }
        } else if (!nilm_warn_value_r.equals(nilm_warn_value_r2)) {
            return false;
        }
        Integer nilm_check_value_r = getNilm_check_value_r();
        Integer nilm_check_value_r2 = channelBean.getNilm_check_value_r();
        if (nilm_check_value_r == null) {
            if (nilm_check_value_r2 != null) {
                return false;
            }
        } else if (!nilm_check_value_r.equals(nilm_check_value_r2)) {
            return false;
        }
        Integer rated_check_enable = getRated_check_enable();
        Integer rated_check_enable2 = channelBean.getRated_check_enable();
        if (rated_check_enable == null) {
            if (rated_check_enable2 != null) {
                return false;
            }
        } else if (!rated_check_enable.equals(rated_check_enable2)) {
            return false;
        }
        Integer rated_check_enable_r = getRated_check_enable_r();
        Integer rated_check_enable_r2 = channelBean.getRated_check_enable_r();
        if (rated_check_enable_r == null) {
            if (rated_check_enable_r2 != null) {
                return false;
            }
        } else if (!rated_check_enable_r.equals(rated_check_enable_r2)) {
            return false;
        }
        Integer cur_rated = getCur_rated();
        Integer cur_rated2 = channelBean.getCur_rated();
        if (cur_rated == null) {
            if (cur_rated2 != null) {
                return false;
            }
        } else if (!cur_rated.equals(cur_rated2)) {
            return false;
        }
        Integer vol_rated = getVol_rated();
        Integer vol_rated2 = channelBean.getVol_rated();
        if (vol_rated == null) {
            if (vol_rated2 != null) {
                return false;
            }
        } else if (!vol_rated.equals(vol_rated2)) {
            return false;
        }
        Integer rated_check_tm = getRated_check_tm();
        Integer rated_check_tm2 = channelBean.getRated_check_tm();
        if (rated_check_tm == null) {
            if (rated_check_tm2 != null) {
                return false;
            }
        } else if (!rated_check_tm.equals(rated_check_tm2)) {
            return false;
        }
        Integer overvoltage_check_enable = getOvervoltage_check_enable();
        Integer overvoltage_check_enable2 = channelBean.getOvervoltage_check_enable();
        if (overvoltage_check_enable == null) {
            if (overvoltage_check_enable2 != null) {
                return false;
            }
        } else if (!overvoltage_check_enable.equals(overvoltage_check_enable2)) {
            return false;
        }
        Integer overvoltage_warn_value = getOvervoltage_warn_value();
        Integer overvoltage_warn_value2 = channelBean.getOvervoltage_warn_value();
        if (overvoltage_warn_value == null) {
            if (overvoltage_warn_value2 != null) {
                return false;
            }
        } else if (!overvoltage_warn_value.equals(overvoltage_warn_value2)) {
            return false;
        }
        Integer overvoltage_check_value = getOvervoltage_check_value();
        Integer overvoltage_check_value2 = channelBean.getOvervoltage_check_value();
        if (overvoltage_check_value == null) {
            if (overvoltage_check_value2 != null) {
                return false;
            }
        } else if (!overvoltage_check_value.equals(overvoltage_check_value2)) {
            return false;
        }
        Integer overvoltage_check_tm = getOvervoltage_check_tm();
        Integer overvoltage_check_tm2 = channelBean.getOvervoltage_check_tm();
        if (overvoltage_check_tm == null) {
            if (overvoltage_check_tm2 != null) {
                return false;
            }
        } else if (!overvoltage_check_tm.equals(overvoltage_check_tm2)) {
            return false;
        }
        Integer undervoltage_check_enable = getUndervoltage_check_enable();
        Integer undervoltage_check_enable2 = channelBean.getUndervoltage_check_enable();
        if (undervoltage_check_enable == null) {
            if (undervoltage_check_enable2 != null) {
                return false;
            }
        } else if (!undervoltage_check_enable.equals(undervoltage_check_enable2)) {
            return false;
        }
        Integer undervoltage_warn_value = getUndervoltage_warn_value();
        Integer undervoltage_warn_value2 = channelBean.getUndervoltage_warn_value();
        if (undervoltage_warn_value == null) {
            if (undervoltage_warn_value2 != null) {
                return false;
            }
        } else if (!undervoltage_warn_value.equals(undervoltage_warn_value2)) {
            return false;
        }
        Integer undervoltage_check_value = getUndervoltage_check_value();
        Integer undervoltage_check_value2 = channelBean.getUndervoltage_check_value();
        if (undervoltage_check_value == null) {
            if (undervoltage_check_value2 != null) {
                return false;
            }
        } else if (!undervoltage_check_value.equals(undervoltage_check_value2)) {
            return false;
        }
        Integer undervoltage_check_tm = getUndervoltage_check_tm();
        Integer undervoltage_check_tm2 = channelBean.getUndervoltage_check_tm();
        if (undervoltage_check_tm == null) {
            if (undervoltage_check_tm2 != null) {
                return false;
            }
        } else if (!undervoltage_check_tm.equals(undervoltage_check_tm2)) {
            return false;
        }
        Integer overcurrent_check_enable = getOvercurrent_check_enable();
        Integer overcurrent_check_enable2 = channelBean.getOvercurrent_check_enable();
        if (overcurrent_check_enable == null) {
            if (overcurrent_check_enable2 != null) {
                return false;
            }
        } else if (!overcurrent_check_enable.equals(overcurrent_check_enable2)) {
            return false;
        }
        Integer overcurrent_warn_value = getOvercurrent_warn_value();
        Integer overcurrent_warn_value2 = channelBean.getOvercurrent_warn_value();
        if (overcurrent_warn_value == null) {
            if (overcurrent_warn_value2 != null) {
                return false;
            }
        } else if (!overcurrent_warn_value.equals(overcurrent_warn_value2)) {
            return false;
        }
        Integer overcurrent_check_value = getOvercurrent_check_value();
        Integer overcurrent_check_value2 = channelBean.getOvercurrent_check_value();
        if (overcurrent_check_value == null) {
            if (overcurrent_check_value2 != null) {
                return false;
            }
        } else if (!overcurrent_check_value.equals(overcurrent_check_value2)) {
            return false;
        }
        Integer overcurrent_check_tm = getOvercurrent_check_tm();
        Integer overcurrent_check_tm2 = channelBean.getOvercurrent_check_tm();
        if (overcurrent_check_tm == null) {
            if (overcurrent_check_tm2 != null) {
                return false;
            }
        } else if (!overcurrent_check_tm.equals(overcurrent_check_tm2)) {
            return false;
        }
        Integer leakagecurrent_check_enable = getLeakagecurrent_check_enable();
        Integer leakagecurrent_check_enable2 = channelBean.getLeakagecurrent_check_enable();
        if (leakagecurrent_check_enable == null) {
            if (leakagecurrent_check_enable2 != null) {
                return false;
            }
        } else if (!leakagecurrent_check_enable.equals(leakagecurrent_check_enable2)) {
            return false;
        }
        Integer leakagecurrent_warn_value = getLeakagecurrent_warn_value();
        Integer leakagecurrent_warn_value2 = channelBean.getLeakagecurrent_warn_value();
        if (leakagecurrent_warn_value == null) {
            if (leakagecurrent_warn_value2 != null) {
                return false;
            }
        } else if (!leakagecurrent_warn_value.equals(leakagecurrent_warn_value2)) {
            return false;
        }
        Integer leakagecurrent_check_value = getLeakagecurrent_check_value();
        Integer leakagecurrent_check_value2 = channelBean.getLeakagecurrent_check_value();
        if (leakagecurrent_check_value == null) {
            if (leakagecurrent_check_value2 != null) {
                return false;
            }
        } else if (!leakagecurrent_check_value.equals(leakagecurrent_check_value2)) {
            return false;
        }
        Integer leakagecurrent_check_tm = getLeakagecurrent_check_tm();
        Integer leakagecurrent_check_tm2 = channelBean.getLeakagecurrent_check_tm();
        if (leakagecurrent_check_tm == null) {
            if (leakagecurrent_check_tm2 != null) {
                return false;
            }
        } else if (!leakagecurrent_check_tm.equals(leakagecurrent_check_tm2)) {
            return false;
        }
        Integer temperature_check_enable = getTemperature_check_enable();
        Integer temperature_check_enable2 = channelBean.getTemperature_check_enable();
        if (temperature_check_enable == null) {
            if (temperature_check_enable2 != null) {
                return false;
            }
        } else if (!temperature_check_enable.equals(temperature_check_enable2)) {
            return false;
        }
        Integer temperature_warn_value = getTemperature_warn_value();
        Integer temperature_warn_value2 = channelBean.getTemperature_warn_value();
        if (temperature_warn_value == null) {
            if (temperature_warn_value2 != null) {
                return false;
            }
        } else if (!temperature_warn_value.equals(temperature_warn_value2)) {
            return false;
        }
        Integer temperature_check_value = getTemperature_check_value();
        Integer temperature_check_value2 = channelBean.getTemperature_check_value();
        if (temperature_check_value == null) {
            if (temperature_check_value2 != null) {
                return false;
            }
        } else if (!temperature_check_value.equals(temperature_check_value2)) {
            return false;
        }
        Integer temperature_check_tm = getTemperature_check_tm();
        Integer temperature_check_tm2 = channelBean.getTemperature_check_tm();
        if (temperature_check_tm == null) {
            if (temperature_check_tm2 != null) {
                return false;
            }
        } else if (!temperature_check_tm.equals(temperature_check_tm2)) {
            return false;
        }
        Integer overload_check_enable = getOverload_check_enable();
        Integer overload_check_enable2 = channelBean.getOverload_check_enable();
        if (overload_check_enable == null) {
            if (overload_check_enable2 != null) {
                return false;
            }
        } else if (!overload_check_enable.equals(overload_check_enable2)) {
            return false;
        }
        Integer overload_warn_value = getOverload_warn_value();
        Integer overload_warn_value2 = channelBean.getOverload_warn_value();
        if (overload_warn_value == null) {
            if (overload_warn_value2 != null) {
                return false;
            }
        } else if (!overload_warn_value.equals(overload_warn_value2)) {
            return false;
        }
        Integer overload_check_value = getOverload_check_value();
        Integer overload_check_value2 = channelBean.getOverload_check_value();
        if (overload_check_value == null) {
            if (overload_check_value2 != null) {
                return false;
            }
        } else if (!overload_check_value.equals(overload_check_value2)) {
            return false;
        }
        Integer overload_check_tm = getOverload_check_tm();
        Integer overload_check_tm2 = channelBean.getOverload_check_tm();
        if (overload_check_tm == null) {
            if (overload_check_tm2 != null) {
                return false;
            }
        } else if (!overload_check_tm.equals(overload_check_tm2)) {
            return false;
        }
        Integer batteryCarCharging_check_enable = getBatteryCarCharging_check_enable();
        Integer batteryCarCharging_check_enable2 = channelBean.getBatteryCarCharging_check_enable();
        if (batteryCarCharging_check_enable == null) {
            if (batteryCarCharging_check_enable2 != null) {
                return false;
            }
        } else if (!batteryCarCharging_check_enable.equals(batteryCarCharging_check_enable2)) {
            return false;
        }
        String ccoid = getCcoid();
        String ccoid2 = channelBean.getCcoid();
        if (ccoid == null) {
            if (ccoid2 != null) {
                return false;
            }
        } else if (!ccoid.equals(ccoid2)) {
            return false;
        }
        String meterid = getMeterid();
        String meterid2 = channelBean.getMeterid();
        if (meterid == null) {
            if (meterid2 != null) {
                return false;
            }
        } else if (!meterid.equals(meterid2)) {
            return false;
        }
        // Including the timestamp ties equality to a single snapshot rather than to the channel.
        Long timeStamp = getTimeStamp();
        Long timeStamp2 = channelBean.getTimeStamp();
        if (timeStamp == null) {
            if (timeStamp2 != null) {
                return false;
            }
        } else if (!timeStamp.equals(timeStamp2)) {
            return false;
        }
        Integer voltage_a = getVoltage_a();
        Integer voltage_a2 = channelBean.getVoltage_a();
        if (voltage_a == null) {
            if (voltage_a2 != null) {
                return false;
            }
        } else if (!voltage_a.equals(voltage_a2)) {
            return false;
        }
        Integer voltage_b = getVoltage_b();
        Integer voltage_b2 = channelBean.getVoltage_b();
        if (voltage_b == null) {
            if (voltage_b2 != null) {
                return false;
            }
        } else if (!voltage_b.equals(voltage_b2)) {
            return false;
        }
        Integer voltage_c = getVoltage_c();
        Integer voltage_c2 = channelBean.getVoltage_c();
        if (voltage_c == null) {
            if (voltage_c2 != null) {
                return false;
            }
        } else if (!voltage_c.equals(voltage_c2)) {
            return false;
        }
        Integer current_a = getCurrent_a();
        Integer current_a2 = channelBean.getCurrent_a();
        if (current_a == null) {
            if (current_a2 != null) {
                return false;
            }
        } else if (!current_a.equals(current_a2)) {
            return false;
        }
        Integer current_b = getCurrent_b();
        Integer current_b2 = channelBean.getCurrent_b();
        if (current_b == null) {
            if (current_b2 != null) {
                return false;
            }
        } else if (!current_b.equals(current_b2)) {
            return false;
        }
        Integer current_c = getCurrent_c();
        Integer current_c2 = channelBean.getCurrent_c();
        if (current_c == null) {
            if (current_c2 != null) {
                return false;
            }
        } else if (!current_c.equals(current_c2)) {
            return false;
        }
        Integer residual_current = getResidual_current();
        Integer residual_current2 = channelBean.getResidual_current();
        if (residual_current == null) {
            if (residual_current2 != null) {
                return false;
            }
        } else if (!residual_current.equals(residual_current2)) {
            return false;
        }
        Integer active_power_a = getActive_power_a();
        Integer active_power_a2 = channelBean.getActive_power_a();
        if (active_power_a == null) {
            if (active_power_a2 != null) {
                return false;
            }
        } else if (!active_power_a.equals(active_power_a2)) {
            return false;
        }
        Integer active_power_b = getActive_power_b();
        Integer active_power_b2 = channelBean.getActive_power_b();
        if (active_power_b == null) {
            if (active_power_b2 != null) {
                return false;
            }
        } else if (!active_power_b.equals(active_power_b2)) {
            return false;
        }
        Integer active_power_c = getActive_power_c();
        Integer active_power_c2 = channelBean.getActive_power_c();
        if (active_power_c == null) {
            if (active_power_c2 != null) {
                return false;
            }
        } else if (!active_power_c.equals(active_power_c2)) {
            return false;
        }
        Integer reactive_power_a = getReactive_power_a();
        Integer reactive_power_a2 = channelBean.getReactive_power_a();
        if (reactive_power_a == null) {
            if (reactive_power_a2 != null) {
                return false;
            }
        } else if (!reactive_power_a.equals(reactive_power_a2)) {
            return false;
        }
        Integer reactive_power_b = getReactive_power_b();
        Integer reactive_power_b2 = channelBean.getReactive_power_b();
        if (reactive_power_b == null) {
            if (reactive_power_b2 != null) {
                return false;
            }
        } else if (!reactive_power_b.equals(reactive_power_b2)) {
            return false;
        }
        Integer reactive_power_c = getReactive_power_c();
        Integer reactive_power_c2 = channelBean.getReactive_power_c();
        if (reactive_power_c == null) {
            if (reactive_power_c2 != null) {
                return false;
            }
        } else if (!reactive_power_c.equals(reactive_power_c2)) {
            return false;
        }
        Integer apparent_power = getApparent_power();
        Integer apparent_power2 = channelBean.getApparent_power();
        if (apparent_power == null) {
            if (apparent_power2 != null) {
                return false;
            }
        } else if (!apparent_power.equals(apparent_power2)) {
            return false;
        }
        Integer apparent_power_a = getApparent_power_a();
        Integer apparent_power_a2 = channelBean.getApparent_power_a();
        if (apparent_power_a == null) {
            if (apparent_power_a2 != null) {
                return false;
            }
        } else if (!apparent_power_a.equals(apparent_power_a2)) {
            return false;
        }
        Integer apparent_power_b = getApparent_power_b();
        Integer apparent_power_b2 = channelBean.getApparent_power_b();
        if (apparent_power_b == null) {
            if (apparent_power_b2 != null) {
                return false;
            }
        } else if (!apparent_power_b.equals(apparent_power_b2)) {
            return false;
        }
        Integer apparent_power_c = getApparent_power_c();
        Integer apparent_power_c2 = channelBean.getApparent_power_c();
        if (apparent_power_c == null) {
            if (apparent_power_c2 != null) {
                return false;
            }
        } else if (!apparent_power_c.equals(apparent_power_c2)) {
            return false;
        }
        Integer powerfactor = getPowerfactor();
        Integer powerfactor2 = channelBean.getPowerfactor();
        if (powerfactor == null) {
            if (powerfactor2 != null) {
                return false;
            }
        } else if (!powerfactor.equals(powerfactor2)) {
            return false;
        }
        Integer powerfactor_a = getPowerfactor_a();
        Integer powerfactor_a2 = channelBean.getPowerfactor_a();
        if (powerfactor_a == null) {
            if (powerfactor_a2 != null) {
                return false;
            }
        } else if (!powerfactor_a.equals(powerfactor_a2)) {
            return false;
        }
        Integer powerfactor_b = getPowerfactor_b();
        Integer powerfactor_b2 = channelBean.getPowerfactor_b();
        if (powerfactor_b == null) {
            if (powerfactor_b2 != null) {
                return false;
            }
        } else if (!powerfactor_b.equals(powerfactor_b2)) {
            return false;
        }
        Integer powerfactor_c = getPowerfactor_c();
        Integer powerfactor_c2 = channelBean.getPowerfactor_c();
        if (powerfactor_c == null) {
            if (powerfactor_c2 != null) {
                return false;
            }
        } else if (!powerfactor_c.equals(powerfactor_c2)) {
            return false;
        }
        Integer fw_av_mrd = getFw_av_mrd();
        Integer fw_av_mrd2 = channelBean.getFw_av_mrd();
        if (fw_av_mrd == null) {
            if (fw_av_mrd2 != null) {
                return false;
            }
        } else if (!fw_av_mrd.equals(fw_av_mrd2)) {
            return false;
        }
        Integer fw_av_mrda = getFw_av_mrda();
        Integer fw_av_mrda2 = channelBean.getFw_av_mrda();
        if (fw_av_mrda == null) {
            if (fw_av_mrda2 != null) {
                return false;
            }
        } else if (!fw_av_mrda.equals(fw_av_mrda2)) {
            return false;
        }
        Integer fw_av_mrdb = getFw_av_mrdb();
        Integer fw_av_mrdb2 = channelBean.getFw_av_mrdb();
        if (fw_av_mrdb == null) {
            if (fw_av_mrdb2 != null) {
                return false;
            }
        } else if (!fw_av_mrdb.equals(fw_av_mrdb2)) {
            return false;
        }
        Integer fw_av_mrdc = getFw_av_mrdc();
        Integer fw_av_mrdc2 = channelBean.getFw_av_mrdc();
        if (fw_av_mrdc == null) {
            if (fw_av_mrdc2 != null) {
                return false;
            }
        } else if (!fw_av_mrdc.equals(fw_av_mrdc2)) {
            return false;
        }
        Integer bw_av_mrd = getBw_av_mrd();
        Integer bw_av_mrd2 = channelBean.getBw_av_mrd();
        if (bw_av_mrd == null) {
            if (bw_av_mrd2 != null) {
                return false;
            }
        } else if (!bw_av_mrd.equals(bw_av_mrd2)) {
            return false;
        }
        Integer bw_av_mrda = getBw_av_mrda();
        Integer bw_av_mrda2 = channelBean.getBw_av_mrda();
        if (bw_av_mrda == null) {
            if (bw_av_mrda2 != null) {
                return false;
            }
        } else if (!bw_av_mrda.equals(bw_av_mrda2)) {
            return false;
        }
        Integer bw_av_mrdb = getBw_av_mrdb();
        Integer bw_av_mrdb2 = channelBean.getBw_av_mrdb();
        if (bw_av_mrdb == null) {
            if (bw_av_mrdb2 != null) {
                return false;
            }
        } else if (!bw_av_mrdb.equals(bw_av_mrdb2)) {
            return false;
        }
        Integer bw_av_mrdc = getBw_av_mrdc();
        Integer bw_av_mrdc2 = channelBean.getBw_av_mrdc();
        if (bw_av_mrdc == null) {
            if (bw_av_mrdc2 != null) {
                return false;
            }
        } else if (!bw_av_mrdc.equals(bw_av_mrdc2)) {
            return false;
        }
        Integer fw_rv_mrd = getFw_rv_mrd();
        Integer fw_rv_mrd2 = channelBean.getFw_rv_mrd();
        if (fw_rv_mrd == null) {
            if (fw_rv_mrd2 != null) {
                return false;
            }
        } else if (!fw_rv_mrd.equals(fw_rv_mrd2)) {
            return false;
        }
        Integer fw_rv_mrda = getFw_rv_mrda();
        Integer fw_rv_mrda2 = channelBean.getFw_rv_mrda();
        if (fw_rv_mrda == null) {
            if (fw_rv_mrda2 != null) {
                return false;
            }
        } else if (!fw_rv_mrda.equals(fw_rv_mrda2)) {
            return false;
        }
        Integer fw_rv_mrdb = getFw_rv_mrdb();
        Integer fw_rv_mrdb2 = channelBean.getFw_rv_mrdb();
        if (fw_rv_mrdb == null) {
            if (fw_rv_mrdb2 != null) {
                return false;
            }
        } else if (!fw_rv_mrdb.equals(fw_rv_mrdb2)) {
            return false;
        }
        Integer fw_rv_mrdc = getFw_rv_mrdc();
        Integer fw_rv_mrdc2 = channelBean.getFw_rv_mrdc();
        if (fw_rv_mrdc == null) {
            if (fw_rv_mrdc2 != null) {
                return false;
            }
        } else if (!fw_rv_mrdc.equals(fw_rv_mrdc2)) {
            return false;
        }
        Integer bw_rv_mrd = getBw_rv_mrd();
        Integer bw_rv_mrd2 = channelBean.getBw_rv_mrd();
        if (bw_rv_mrd == null) {
            if (bw_rv_mrd2 != null) {
                return false;
            }
        } else if (!bw_rv_mrd.equals(bw_rv_mrd2)) {
            return false;
        }
        Integer bw_rv_mrda = getBw_rv_mrda();
        Integer bw_rv_mrda2 = channelBean.getBw_rv_mrda();
        if (bw_rv_mrda == null) {
            if (bw_rv_mrda2 != null) {
                return false;
            }
        } else if (!bw_rv_mrda.equals(bw_rv_mrda2)) {
            return false;
        }
        Integer bw_rv_mrdb = getBw_rv_mrdb();
        Integer bw_rv_mrdb2 = channelBean.getBw_rv_mrdb();
        if (bw_rv_mrdb == null) {
            if (bw_rv_mrdb2 != null) {
                return false;
            }
        } else if (!bw_rv_mrdb.equals(bw_rv_mrdb2)) {
            return false;
        }
        Integer bw_rv_mrdc = getBw_rv_mrdc();
        Integer bw_rv_mrdc2 = channelBean.getBw_rv_mrdc();
        if (bw_rv_mrdc == null) {
            if (bw_rv_mrdc2 != null) {
                return false;
            }
        } else if (!bw_rv_mrdc.equals(bw_rv_mrdc2)) {
            return false;
        }
        Integer temperature_1 = getTemperature_1();
        Integer temperature_12 = channelBean.getTemperature_1();
        if (temperature_1 == null) {
            if (temperature_12 != null) {
                return false;
            }
        } else if (!temperature_1.equals(temperature_12)) {
            return false;
        }
        Integer temperature_2 = getTemperature_2();
        Integer temperature_22 = channelBean.getTemperature_2();
        if (temperature_2 == null) {
            if (temperature_22 != null) {
                return false;
            }
        } else if (!temperature_2.equals(temperature_22)) {
            return false;
        }
        Long switchTime = getSwitchTime();
        Long switchTime2 = channelBean.getSwitchTime();
        if (switchTime == null) {
            if (switchTime2 != null) {
                return false;
            }
        } else if (!switchTime.equals(switchTime2)) {
            return false;
        }
        Integer circuit_breaker_switch = getCircuit_breaker_switch();
        Integer circuit_breaker_switch2 = channelBean.getCircuit_breaker_switch();
        if (circuit_breaker_switch == null) {
            if (circuit_breaker_switch2 != null) {
                return false;
            }
        } else if (!circuit_breaker_switch.equals(circuit_breaker_switch2)) {
            return false;
        }
        Integer act_result = getAct_result();
        Integer act_result2 = channelBean.getAct_result();
        // The last field folds the null-safe test into one expression instead of ending with an
        // early return.
        return act_result == null ? act_result2 == null : act_result.equals(act_result2);
    }

    /**
     * Starting from 1, for each field in equals order it multiplies by 59 and adds the field's
     * hash. A null adds 43, and refreshing adds 79 when true and 97 when false. With every field
     * null and refreshing false: 1*59+43 = 102, 102*59+43 = 6061, then 6061*59+97 = 357696, and so
     * on. int overflow wraps silently along the chain.
     */
    @Override
    public int hashCode() {
        String productId = getProductId();
        // Holds the first field's hash alone; the next line adds 59 before multiplying, which
        // equals starting from 1 and multiplying by 59.
        int hashCode = productId == null ? 43 : productId.hashCode();
        String imei = getImei();
        // Folds in imei and refreshing in one expression.
        int hash = ((((hashCode + 59) * 59) + (imei == null ? 43 : imei.hashCode())) * 59) + (isRefreshing() ? 79 : 97);
        Integer id = getId();
        int hash1 = (hash * 59) + (id == null ? 43 : id.hashCode());
        Integer channelNum = getChannelNum();
        int hash2 = (hash1 * 59) + (channelNum == null ? 43 : channelNum.hashCode());
        String channelName = getChannelName();
        int hash3 = (hash2 * 59) + (channelName == null ? 43 : channelName.hashCode());
        Integer ch = getCh();
        int hash4 = (hash3 * 59) + (ch == null ? 43 : ch.hashCode());
        Integer privacy = getPrivacy();
        int hash5 = (hash4 * 59) + (privacy == null ? 43 : privacy.hashCode());
        GroupBean groupBean = getGroupBean();
        int hash6 = (hash5 * 59) + (groupBean == null ? 43 : groupBean.hashCode());
        Integer nilm_check_enable = getNilm_check_enable();
        int hash7 = (hash6 * 59) + (nilm_check_enable == null ? 43 : nilm_check_enable.hashCode());
        Integer nilm_warn_value = getNilm_warn_value();
        int hash8 = (hash7 * 59) + (nilm_warn_value == null ? 43 : nilm_warn_value.hashCode());
        Integer nilm_check_value = getNilm_check_value();
        int hash9 = (hash8 * 59) + (nilm_check_value == null ? 43 : nilm_check_value.hashCode());
        Integer nilm_check_tm = getNilm_check_tm();
        int hash10 = (hash9 * 59) + (nilm_check_tm == null ? 43 : nilm_check_tm.hashCode());
        Integer nilm_check_enable_r = getNilm_check_enable_r();
        int hash11 = (hash10 * 59) + (nilm_check_enable_r == null ? 43 : nilm_check_enable_r.hashCode());
        Integer nilm_warn_value_r = getNilm_warn_value_r();
        int hash12 = (hash11 * 59) + (nilm_warn_value_r == null ? 43 : nilm_warn_value_r.hashCode());
        Integer nilm_check_value_r = getNilm_check_value_r();
        int hash13 = (hash12 * 59) + (nilm_check_value_r == null ? 43 : nilm_check_value_r.hashCode());
        Integer rated_check_enable = getRated_check_enable();
        int hash14 = (hash13 * 59) + (rated_check_enable == null ? 43 : rated_check_enable.hashCode());
        Integer rated_check_enable_r = getRated_check_enable_r();
        int hash15 = (hash14 * 59) + (rated_check_enable_r == null ? 43 : rated_check_enable_r.hashCode());
        Integer cur_rated = getCur_rated();
        int hash16 = (hash15 * 59) + (cur_rated == null ? 43 : cur_rated.hashCode());
        Integer vol_rated = getVol_rated();
        int hash17 = (hash16 * 59) + (vol_rated == null ? 43 : vol_rated.hashCode());
        Integer rated_check_tm = getRated_check_tm();
        int hash18 = (hash17 * 59) + (rated_check_tm == null ? 43 : rated_check_tm.hashCode());
        Integer overvoltage_check_enable = getOvervoltage_check_enable();
        int hash19 = (hash18 * 59) + (overvoltage_check_enable == null ? 43 : overvoltage_check_enable.hashCode());
        Integer overvoltage_warn_value = getOvervoltage_warn_value();
        int hash20 = (hash19 * 59) + (overvoltage_warn_value == null ? 43 : overvoltage_warn_value.hashCode());
        Integer overvoltage_check_value = getOvervoltage_check_value();
        int hash21 = (hash20 * 59) + (overvoltage_check_value == null ? 43 : overvoltage_check_value.hashCode());
        Integer overvoltage_check_tm = getOvervoltage_check_tm();
        int hash22 = (hash21 * 59) + (overvoltage_check_tm == null ? 43 : overvoltage_check_tm.hashCode());
        Integer undervoltage_check_enable = getUndervoltage_check_enable();
        int hash23 = (hash22 * 59) + (undervoltage_check_enable == null ? 43 : undervoltage_check_enable.hashCode());
        Integer undervoltage_warn_value = getUndervoltage_warn_value();
        int hash24 = (hash23 * 59) + (undervoltage_warn_value == null ? 43 : undervoltage_warn_value.hashCode());
        Integer undervoltage_check_value = getUndervoltage_check_value();
        int hash25 = (hash24 * 59) + (undervoltage_check_value == null ? 43 : undervoltage_check_value.hashCode());
        Integer undervoltage_check_tm = getUndervoltage_check_tm();
        int hash26 = (hash25 * 59) + (undervoltage_check_tm == null ? 43 : undervoltage_check_tm.hashCode());
        Integer overcurrent_check_enable = getOvercurrent_check_enable();
        int hash27 = (hash26 * 59) + (overcurrent_check_enable == null ? 43 : overcurrent_check_enable.hashCode());
        Integer overcurrent_warn_value = getOvercurrent_warn_value();
        int hash28 = (hash27 * 59) + (overcurrent_warn_value == null ? 43 : overcurrent_warn_value.hashCode());
        Integer overcurrent_check_value = getOvercurrent_check_value();
        int hash29 = (hash28 * 59) + (overcurrent_check_value == null ? 43 : overcurrent_check_value.hashCode());
        Integer overcurrent_check_tm = getOvercurrent_check_tm();
        int hash30 = (hash29 * 59) + (overcurrent_check_tm == null ? 43 : overcurrent_check_tm.hashCode());
        Integer leakagecurrent_check_enable = getLeakagecurrent_check_enable();
        int hash31 = (hash30 * 59) + (leakagecurrent_check_enable == null ? 43 : leakagecurrent_check_enable.hashCode());
        Integer leakagecurrent_warn_value = getLeakagecurrent_warn_value();
        int hash32 = (hash31 * 59) + (leakagecurrent_warn_value == null ? 43 : leakagecurrent_warn_value.hashCode());
        Integer leakagecurrent_check_value = getLeakagecurrent_check_value();
        int hash33 = (hash32 * 59) + (leakagecurrent_check_value == null ? 43 : leakagecurrent_check_value.hashCode());
        Integer leakagecurrent_check_tm = getLeakagecurrent_check_tm();
        int hash34 = (hash33 * 59) + (leakagecurrent_check_tm == null ? 43 : leakagecurrent_check_tm.hashCode());
        Integer temperature_check_enable = getTemperature_check_enable();
        int hash35 = (hash34 * 59) + (temperature_check_enable == null ? 43 : temperature_check_enable.hashCode());
        Integer temperature_warn_value = getTemperature_warn_value();
        int hash36 = (hash35 * 59) + (temperature_warn_value == null ? 43 : temperature_warn_value.hashCode());
        Integer temperature_check_value = getTemperature_check_value();
        int hash37 = (hash36 * 59) + (temperature_check_value == null ? 43 : temperature_check_value.hashCode());
        Integer temperature_check_tm = getTemperature_check_tm();
        int hash38 = (hash37 * 59) + (temperature_check_tm == null ? 43 : temperature_check_tm.hashCode());
        Integer overload_check_enable = getOverload_check_enable();
        int hash39 = (hash38 * 59) + (overload_check_enable == null ? 43 : overload_check_enable.hashCode());
        Integer overload_warn_value = getOverload_warn_value();
        int hash40 = (hash39 * 59) + (overload_warn_value == null ? 43 : overload_warn_value.hashCode());
        Integer overload_check_value = getOverload_check_value();
        int hash41 = (hash40 * 59) + (overload_check_value == null ? 43 : overload_check_value.hashCode());
        Integer overload_check_tm = getOverload_check_tm();
        int hash42 = (hash41 * 59) + (overload_check_tm == null ? 43 : overload_check_tm.hashCode());
        Integer batteryCarCharging_check_enable = getBatteryCarCharging_check_enable();
        int hash43 = (hash42 * 59) + (batteryCarCharging_check_enable == null ? 43 : batteryCarCharging_check_enable.hashCode());
        String ccoid = getCcoid();
        int hash44 = (hash43 * 59) + (ccoid == null ? 43 : ccoid.hashCode());
        String meterid = getMeterid();
        int hash45 = (hash44 * 59) + (meterid == null ? 43 : meterid.hashCode());
        Long timeStamp = getTimeStamp();
        int hash46 = (hash45 * 59) + (timeStamp == null ? 43 : timeStamp.hashCode());
        Integer voltage_a = getVoltage_a();
        int hash47 = (hash46 * 59) + (voltage_a == null ? 43 : voltage_a.hashCode());
        Integer voltage_b = getVoltage_b();
        int hash48 = (hash47 * 59) + (voltage_b == null ? 43 : voltage_b.hashCode());
        Integer voltage_c = getVoltage_c();
        int hash49 = (hash48 * 59) + (voltage_c == null ? 43 : voltage_c.hashCode());
        Integer current_a = getCurrent_a();
        int hash50 = (hash49 * 59) + (current_a == null ? 43 : current_a.hashCode());
        Integer current_b = getCurrent_b();
        int hash51 = (hash50 * 59) + (current_b == null ? 43 : current_b.hashCode());
        Integer current_c = getCurrent_c();
        int hash52 = (hash51 * 59) + (current_c == null ? 43 : current_c.hashCode());
        Integer residual_current = getResidual_current();
        int hash53 = (hash52 * 59) + (residual_current == null ? 43 : residual_current.hashCode());
        Integer active_power_a = getActive_power_a();
        int hash54 = (hash53 * 59) + (active_power_a == null ? 43 : active_power_a.hashCode());
        Integer active_power_b = getActive_power_b();
        int hash55 = (hash54 * 59) + (active_power_b == null ? 43 : active_power_b.hashCode());
        Integer active_power_c = getActive_power_c();
        int hash56 = (hash55 * 59) + (active_power_c == null ? 43 : active_power_c.hashCode());
        Integer reactive_power_a = getReactive_power_a();
        int hash57 = (hash56 * 59) + (reactive_power_a == null ? 43 : reactive_power_a.hashCode());
        Integer reactive_power_b = getReactive_power_b();
        int hash58 = (hash57 * 59) + (reactive_power_b == null ? 43 : reactive_power_b.hashCode());
        Integer reactive_power_c = getReactive_power_c();
        int hash59 = (hash58 * 59) + (reactive_power_c == null ? 43 : reactive_power_c.hashCode());
        Integer apparent_power = getApparent_power();
        int hash60 = (hash59 * 59) + (apparent_power == null ? 43 : apparent_power.hashCode());
        Integer apparent_power_a = getApparent_power_a();
        int hash61 = (hash60 * 59) + (apparent_power_a == null ? 43 : apparent_power_a.hashCode());
        Integer apparent_power_b = getApparent_power_b();
        int hash62 = (hash61 * 59) + (apparent_power_b == null ? 43 : apparent_power_b.hashCode());
        Integer apparent_power_c = getApparent_power_c();
        int hash63 = (hash62 * 59) + (apparent_power_c == null ? 43 : apparent_power_c.hashCode());
        Integer powerfactor = getPowerfactor();
        int hash64 = (hash63 * 59) + (powerfactor == null ? 43 : powerfactor.hashCode());
        Integer powerfactor_a = getPowerfactor_a();
        int hash65 = (hash64 * 59) + (powerfactor_a == null ? 43 : powerfactor_a.hashCode());
        Integer powerfactor_b = getPowerfactor_b();
        int hash66 = (hash65 * 59) + (powerfactor_b == null ? 43 : powerfactor_b.hashCode());
        Integer powerfactor_c = getPowerfactor_c();
        int hash67 = (hash66 * 59) + (powerfactor_c == null ? 43 : powerfactor_c.hashCode());
        Integer fw_av_mrd = getFw_av_mrd();
        int hash68 = (hash67 * 59) + (fw_av_mrd == null ? 43 : fw_av_mrd.hashCode());
        Integer fw_av_mrda = getFw_av_mrda();
        int hash69 = (hash68 * 59) + (fw_av_mrda == null ? 43 : fw_av_mrda.hashCode());
        Integer fw_av_mrdb = getFw_av_mrdb();
        int hash70 = (hash69 * 59) + (fw_av_mrdb == null ? 43 : fw_av_mrdb.hashCode());
        Integer fw_av_mrdc = getFw_av_mrdc();
        int hash71 = (hash70 * 59) + (fw_av_mrdc == null ? 43 : fw_av_mrdc.hashCode());
        Integer bw_av_mrd = getBw_av_mrd();
        int hash72 = (hash71 * 59) + (bw_av_mrd == null ? 43 : bw_av_mrd.hashCode());
        Integer bw_av_mrda = getBw_av_mrda();
        int hash73 = (hash72 * 59) + (bw_av_mrda == null ? 43 : bw_av_mrda.hashCode());
        Integer bw_av_mrdb = getBw_av_mrdb();
        int hash74 = (hash73 * 59) + (bw_av_mrdb == null ? 43 : bw_av_mrdb.hashCode());
        Integer bw_av_mrdc = getBw_av_mrdc();
        int hash75 = (hash74 * 59) + (bw_av_mrdc == null ? 43 : bw_av_mrdc.hashCode());
        Integer fw_rv_mrd = getFw_rv_mrd();
        int hash76 = (hash75 * 59) + (fw_rv_mrd == null ? 43 : fw_rv_mrd.hashCode());
        Integer fw_rv_mrda = getFw_rv_mrda();
        int hash77 = (hash76 * 59) + (fw_rv_mrda == null ? 43 : fw_rv_mrda.hashCode());
        Integer fw_rv_mrdb = getFw_rv_mrdb();
        int hash78 = (hash77 * 59) + (fw_rv_mrdb == null ? 43 : fw_rv_mrdb.hashCode());
        Integer fw_rv_mrdc = getFw_rv_mrdc();
        int hash79 = (hash78 * 59) + (fw_rv_mrdc == null ? 43 : fw_rv_mrdc.hashCode());
        Integer bw_rv_mrd = getBw_rv_mrd();
        int hash80 = (hash79 * 59) + (bw_rv_mrd == null ? 43 : bw_rv_mrd.hashCode());
        Integer bw_rv_mrda = getBw_rv_mrda();
        int hash81 = (hash80 * 59) + (bw_rv_mrda == null ? 43 : bw_rv_mrda.hashCode());
        Integer bw_rv_mrdb = getBw_rv_mrdb();
        int hash82 = (hash81 * 59) + (bw_rv_mrdb == null ? 43 : bw_rv_mrdb.hashCode());
        Integer bw_rv_mrdc = getBw_rv_mrdc();
        int hash83 = (hash82 * 59) + (bw_rv_mrdc == null ? 43 : bw_rv_mrdc.hashCode());
        Integer temperature_1 = getTemperature_1();
        int hash84 = (hash83 * 59) + (temperature_1 == null ? 43 : temperature_1.hashCode());
        Integer temperature_2 = getTemperature_2();
        int hash85 = (hash84 * 59) + (temperature_2 == null ? 43 : temperature_2.hashCode());
        Long switchTime = getSwitchTime();
        int hash86 = (hash85 * 59) + (switchTime == null ? 43 : switchTime.hashCode());
        Integer circuit_breaker_switch = getCircuit_breaker_switch();
        int hash87 = (hash86 * 59) + (circuit_breaker_switch == null ? 43 : circuit_breaker_switch.hashCode());
        Integer act_result = getAct_result();
        // The last field closes the chain in the same order as equals.
        return (hash87 * 59) + (act_result != null ? act_result.hashCode() : 43);
    }

    public void setAct_result(Integer num) {
        this.act_result = num;
    }

    public void setActive_power_a(Integer num) {
        this.active_power_a = num;
    }

    public void setActive_power_b(Integer num) {
        this.active_power_b = num;
    }

    public void setActive_power_c(Integer num) {
        this.active_power_c = num;
    }

    public void setApparent_power(Integer num) {
        this.apparent_power = num;
    }

    public void setApparent_power_a(Integer num) {
        this.apparent_power_a = num;
    }

    public void setApparent_power_b(Integer num) {
        this.apparent_power_b = num;
    }

    public void setApparent_power_c(Integer num) {
        this.apparent_power_c = num;
    }

    public void setBatteryCarCharging_check_enable(Integer num) {
        this.batteryCarCharging_check_enable = num;
    }

    public void setBw_av_mrd(Integer num) {
        this.bw_av_mrd = num;
    }

    public void setBw_av_mrda(Integer num) {
        this.bw_av_mrda = num;
    }

    public void setBw_av_mrdb(Integer num) {
        this.bw_av_mrdb = num;
    }

    public void setBw_av_mrdc(Integer num) {
        this.bw_av_mrdc = num;
    }

    public void setBw_rv_mrd(Integer num) {
        this.bw_rv_mrd = num;
    }

    public void setBw_rv_mrda(Integer num) {
        this.bw_rv_mrda = num;
    }

    public void setBw_rv_mrdb(Integer num) {
        this.bw_rv_mrdb = num;
    }

    public void setBw_rv_mrdc(Integer num) {
        this.bw_rv_mrdc = num;
    }

    public void setCcoid(String str) {
        this.ccoid = str;
    }

    public void setCh(Integer num) {
        this.ch = num;
    }

    public void setChannelName(String str) {
        this.channelName = str;
    }

    /**
     * Changes the sort key, so a sorted list of beans has to be sorted again after this.
     */
    public void setChannelNum(Integer num) {
        this.channelNum = num;
    }

    public void setCircuit_breaker_switch(Integer num) {
        this.circuit_breaker_switch = num;
    }

    public void setCur_rated(Integer num) {
        this.cur_rated = num;
    }

    public void setCurrent_a(Integer num) {
        this.current_a = num;
    }

    public void setCurrent_b(Integer num) {
        this.current_b = num;
    }

    public void setCurrent_c(Integer num) {
        this.current_c = num;
    }

    public void setFw_av_mrd(Integer num) {
        this.fw_av_mrd = num;
    }

    public void setFw_av_mrda(Integer num) {
        this.fw_av_mrda = num;
    }

    public void setFw_av_mrdb(Integer num) {
        this.fw_av_mrdb = num;
    }

    public void setFw_av_mrdc(Integer num) {
        this.fw_av_mrdc = num;
    }

    public void setFw_rv_mrd(Integer num) {
        this.fw_rv_mrd = num;
    }

    public void setFw_rv_mrda(Integer num) {
        this.fw_rv_mrda = num;
    }

    public void setFw_rv_mrdb(Integer num) {
        this.fw_rv_mrdb = num;
    }

    public void setFw_rv_mrdc(Integer num) {
        this.fw_rv_mrdc = num;
    }

    /**
     * Stored by reference, so later changes to that GroupBean show through this bean's equals and
     * hashCode.
     */
    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    /**
     * Switches the schoolDeviceList scale for every later display or parse call without converting
     * numbers already stored.
     */
    public void setImei(String str) {
        this.imei = str;
    }

    public void setLeakagecurrent_check_enable(Integer num) {
        this.leakagecurrent_check_enable = num;
    }

    public void setLeakagecurrent_check_tm(Integer num) {
        this.leakagecurrent_check_tm = num;
    }

    public void setLeakagecurrent_check_value(Integer num) {
        this.leakagecurrent_check_value = num;
    }

    public void setLeakagecurrent_warn_value(Integer num) {
        this.leakagecurrent_warn_value = num;
    }

    public void setMeterid(String str) {
        this.meterid = str;
    }

    public void setNilm_check_enable(Integer num) {
        this.nilm_check_enable = num;
    }

    /**
     * Raw key; setNilmType sets the same field from a label.
     */
    public void setNilm_check_enable_r(Integer num) {
        this.nilm_check_enable_r = num;
    }

    public void setNilm_check_tm(Integer num) {
        this.nilm_check_tm = num;
    }

    public void setNilm_check_value(Integer num) {
        this.nilm_check_value = num;
    }

    public void setNilm_check_value_r(Integer num) {
        this.nilm_check_value_r = num;
    }

    public void setNilm_warn_value(Integer num) {
        this.nilm_warn_value = num;
    }

    /**
     * Raw packed value; the NilmStartTime and NilmEndTime setters each rewrite four of its eight
     * digits.
     */
    public void setNilm_warn_value_r(Integer num) {
        this.nilm_warn_value_r = num;
    }

    public void setOvercurrent_check_enable(Integer num) {
        this.overcurrent_check_enable = num;
    }

    public void setOvercurrent_check_tm(Integer num) {
        this.overcurrent_check_tm = num;
    }

    public void setOvercurrent_check_value(Integer num) {
        this.overcurrent_check_value = num;
    }

    public void setOvercurrent_warn_value(Integer num) {
        this.overcurrent_warn_value = num;
    }

    public void setOverload_check_enable(Integer num) {
        this.overload_check_enable = num;
    }

    public void setOverload_check_tm(Integer num) {
        this.overload_check_tm = num;
    }

    public void setOverload_check_value(Integer num) {
        this.overload_check_value = num;
    }

    public void setOverload_warn_value(Integer num) {
        this.overload_warn_value = num;
    }

    public void setOvervoltage_check_enable(Integer num) {
        this.overvoltage_check_enable = num;
    }

    public void setOvervoltage_check_tm(Integer num) {
        this.overvoltage_check_tm = num;
    }

    public void setOvervoltage_check_value(Integer num) {
        this.overvoltage_check_value = num;
    }

    public void setOvervoltage_warn_value(Integer num) {
        this.overvoltage_warn_value = num;
    }

    public void setPowerfactor(Integer num) {
        this.powerfactor = num;
    }

    public void setPowerfactor_a(Integer num) {
        this.powerfactor_a = num;
    }

    public void setPowerfactor_b(Integer num) {
        this.powerfactor_b = num;
    }

    public void setPowerfactor_c(Integer num) {
        this.powerfactor_c = num;
    }

    /**
     * Takes effect on the next reading accessor call, which masks output when this value matches
     * the privacy open code.
     */
    public void setPrivacy(Integer num) {
        this.privacy = num;
    }

    /**
     * Changes the branch taken by getActive_power_a_r, setActive_power_a_r and getFw_av_mrd_r;
     * stored numbers are not converted.
     */
    public void setProductId(String str) {
        this.productId = str;
    }

    public void setRated_check_enable(Integer num) {
        this.rated_check_enable = num;
    }

    /**
     * setChargeWarnEnable and setChargeBreakEnable return early on null, so a non-null value set
     * here is what lets them act.
     */
    public void setRated_check_enable_r(Integer num) {
        this.rated_check_enable_r = num;
    }

    public void setRated_check_tm(Integer num) {
        this.rated_check_tm = num;
    }

    public void setReactive_power_a(Integer num) {
        this.reactive_power_a = num;
    }

    public void setReactive_power_b(Integer num) {
        this.reactive_power_b = num;
    }

    public void setReactive_power_c(Integer num) {
        this.reactive_power_c = num;
    }

    /**
     * refreshing is part of equals and hashCode, so changing it on a bean inside a hash-based
     * collection breaks lookups.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setResidual_current(Integer num) {
        this.residual_current = num;
    }

    public void setSwitchTime(Long switchTime) {
        this.switchTime = switchTime;
    }

    public void setTemperature_1(Integer num) {
        this.temperature_1 = num;
    }

    public void setTemperature_2(Integer num) {
        this.temperature_2 = num;
    }

    public void setTemperature_check_enable(Integer num) {
        this.temperature_check_enable = num;
    }

    public void setTemperature_check_tm(Integer num) {
        this.temperature_check_tm = num;
    }

    public void setTemperature_check_value(Integer num) {
        this.temperature_check_value = num;
    }

    public void setTemperature_warn_value(Integer num) {
        this.temperature_warn_value = num;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUndervoltage_check_enable(Integer num) {
        this.undervoltage_check_enable = num;
    }

    public void setUndervoltage_check_tm(Integer num) {
        this.undervoltage_check_tm = num;
    }

    public void setUndervoltage_check_value(Integer num) {
        this.undervoltage_check_value = num;
    }

    public void setUndervoltage_warn_value(Integer num) {
        this.undervoltage_warn_value = num;
    }

    public void setVol_rated(Integer num) {
        this.vol_rated = num;
    }

    public void setVoltage_a(Integer num) {
        this.voltage_a = num;
    }

    public void setVoltage_b(Integer num) {
        this.voltage_b = num;
    }

    public void setVoltage_c(Integer num) {
        this.voltage_c = num;
    }

    /**
     * Leaves every reference field null and refreshing false; channelNum must be set before the
     * bean is sorted.
     */
    public ChannelBean() {
    }

    public String getProductId() {
        return this.productId;
    }

    public String getImei() {
        return this.imei;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getChannelNum() {
        return this.channelNum;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public Integer getCh() {
        return this.ch;
    }

    public Integer getPrivacy() {
        return this.privacy;
    }

    public GroupBean getGroupBean() {
        return this.groupBean;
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

    /**
     * Looks up the label for nilm_check_enable_r in DataCollect's load type map. A null map gives
     * "", a null key falls back to entry 0, and a key with no entry gives null from Map.get.
     */
    public String getNilmType() {
        Map<Integer, String> loadTypeMap = DataCollect.getInstance().getLoadTypeMap();
        if (loadTypeMap == null) {
            return "";
        }
        Integer num = this.nilm_check_enable_r;
        // Null is treated as key 0, so a bean with no key set shows entry 0's label.
        if (num == null) {
            return loadTypeMap.get(0);
        }
        return loadTypeMap.get(num);
    }

    /**
     * Reverse lookup: walks the map's keys and stores the first key whose label equals str. Null
     * or empty text, a null map or an unknown label leave nilm_check_enable_r unchanged. If two
     * keys share a label, the map's iteration order decides which one is stored.
     */
    public void setNilmType(String str) {
        if (str != null) {
            if (str.isEmpty()) {
                return;
            }
            Map<Integer, String> loadTypeMap = DataCollect.getInstance().getLoadTypeMap();
            if (loadTypeMap == null) {
                return;
            }
            for (Integer num : loadTypeMap.keySet()) {
                if (loadTypeMap.get(num).equals(str)) {
                    this.nilm_check_enable_r = num;
                    return;
                }
            }
        }
    }

    public Integer getNilm_warn_value_r() {
        return this.nilm_warn_value_r;
    }

    // nilm_warn_value_r packs two times as eight digits: end HHmm in digits 0-3, start HHmm in digits 4-7; hour 0 is stored as 24
    public String getNilmStartTime() {
        // A null packed value shows as "-".
        if (this.nilm_warn_value_r == null) {
            return "-";
        }
        // Integer.toString drops leading zeros, so the text is padded back to eight digits:
        // 8000730 becomes "08000730", whose end time is 08:00 and start time 07:30.
        StringBuilder sb = new StringBuilder(this.nilm_warn_value_r + "");
        while (sb.length() < 8) {
            sb.insert(0, 0);
        }
        String string = sb.toString();
        // Start hour 00 marks no start time; the time setters turn an hour of 0 into 24 and do not
        // write 00 in this position.
        if (Integer.valueOf(string.substring(4, 6)).intValue() == 0) {
            return "-";
        }
        // Example: "00002415" has start hour 24 and prints "00:15".
        if (Integer.valueOf(string.substring(4, 6)).intValue() == 24) {
            return "00:" + string.substring(6, 8);
        }
        // Example: "08000730" prints "07:30".
        return string.substring(4, 6) + ":" + string.substring(6, 8);
    }

    /**
     * Rewrites digits 4-7 of nilm_warn_value_r from "HH:mm" text and keeps the end-time digits.
     * "-" leaves the field alone. Null text throws NullPointerException, and text without a colon
     * throws when parts[1] is read.
     */
    public void setNilmStartTime(String str) {
        if (str.equals("-")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Starts from the current packed value so the end time already stored survives; null
        // starts from all zeros.
        Integer num = this.nilm_warn_value_r;
        if (num != null) {
            sb.append(num);
        }
        while (sb.length() < 8) {
            sb.insert(0, 0);
        }
        String[] parts = str.split(":");
        // Hour 0 is written as 24 because 00 in this position reads back as no start time.
        if (Integer.valueOf(parts[0]).intValue() == 0) {
            parts[0] = "24";
        }
        // replace writes the text as given, so both fields need exactly two characters to keep the
        // eight-digit layout. A one-character hour such as "7" shortens the buffer and shifts the
        // digits after it.
        sb.replace(4, 6, parts[0]);
        sb.replace(6, 8, parts[1]);
        // Example: a null value and "00:15" give "00002415", stored as 2415. The leading zeros
        // vanish again, and the getters restore them by padding.
        this.nilm_warn_value_r = Integer.valueOf(Integer.parseInt(sb.toString()));
    }

    /**
     * Reads the end time from digits 0-3, using the same padding and 24-for-midnight rules as the
     * start-time getter. "08000730" returns "08:00". Any value below 1000000 pads to an end hour
     * of 00 and shows "-".
     */
    public String getNilmEndTime() {
        if (this.nilm_warn_value_r == null) {
            return "-";
        }
        StringBuilder sb = new StringBuilder(this.nilm_warn_value_r + "");
        while (sb.length() < 8) {
            sb.insert(0, 0);
        }
        String string = sb.toString();
        // 00 in the end-hour position means no end time has been written.
        if (Integer.valueOf(string.substring(0, 2)).intValue() == 0) {
            return "-";
        }
        // A stored 24 prints as midnight: "24000730" gives "00:00".
        if (Integer.valueOf(string.substring(0, 2)).intValue() == 24) {
            return "00:" + string.substring(2, 4);
        }
        return string.substring(0, 2) + ":" + string.substring(2, 4);
    }

    /**
     * Rewrites digits 0-3 and keeps the start-time digits. Example: an existing 730 pads to
     * "00000730", and "23:45" gives "23450730", stored as 23450730. The largest layout, 24592459,
     * still fits an int.
     */
    public void setNilmEndTime(String str) {
        if (str.equals("-")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Integer num = this.nilm_warn_value_r;
        if (num != null) {
            sb.append(num);
        }
        while (sb.length() < 8) {
            sb.insert(0, 0);
        }
        String[] parts = str.split(":");
        // Midnight becomes 24 so it is not read back as no end time.
        if (Integer.valueOf(parts[0]).intValue() == 0) {
            parts[0] = "24";
        }
        sb.replace(0, 2, parts[0]);
        sb.replace(2, 4, parts[1]);
        this.nilm_warn_value_r = Integer.valueOf(Integer.parseInt(sb.toString()));
    }

    public Integer getNilm_check_value_r() {
        return this.nilm_check_value_r;
    }

    /**
     * Null shows as "-"; otherwise the raw integer is shown with no unit or scaling.
     */
    public String getNilmMinCurrent() {
        if (this.nilm_check_value_r == null) {
            return "-";
        }
        return this.nilm_check_value_r + "";
    }

    /**
     * Empty text or "-" clears the value to null. Anything else goes through Integer.valueOf, so
     * text with a unit or decimal point, such as "5A" or "1.5", throws NumberFormatException. Null
     * text throws at isEmpty.
     */
    public void setNilmMinCurrent(String str) {
        if (str.isEmpty() || str.equals("-")) {
            this.nilm_check_value_r = null;
        } else {
            this.nilm_check_value_r = Integer.valueOf(Integer.valueOf(str).intValue());
        }
    }

    public Integer getRated_check_enable() {
        return this.rated_check_enable;
    }

    public Integer getRated_check_enable_r() {
        return this.rated_check_enable_r;
    }

    /**
     * Tests one bit of rated_check_enable_r, whose position is read from the ENABLE_CHARGE_WARNING
     * integer resource on every call; null counts as off. If that resource held 2, the mask would
     * be 4 and a stored 5 (binary 101) would report true.
     */
    public boolean getChargeWarnEnable() {
        Integer num = this.rated_check_enable_r;
        return num != null && (num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0;
    }

    /**
     * Sets the warning bit with OR or clears it with AND-NOT. A null field stays null, so the flag
     * cannot be switched on until some value has been stored. With bit position 2, enabling on 1
     * gives 5 and disabling on 5 gives 1.
     */
    public void setChargeWarnEnable(boolean enable) {
        if (this.rated_check_enable_r == null) {
            return;
        }
        if (enable) {
            this.rated_check_enable_r = Integer.valueOf(this.rated_check_enable_r.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
        } else {
            this.rated_check_enable_r = Integer.valueOf(this.rated_check_enable_r.intValue() & (~(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))));
        }
    }

    /**
     * Same test as getChargeWarnEnable for the bit named by ENABLE_CHARGE_BREAKER; both bits live
     * in the same rated_check_enable_r mask.
     */
    public boolean getChargeBreakEnable() {
        Integer num = this.rated_check_enable_r;
        return num != null && (num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0;
    }

    /**
     * Mirror of setChargeWarnEnable for the breaker bit; the warning bit is left as it was.
     */
    public void setChargeBreakEnable(boolean enable) {
        if (this.rated_check_enable_r == null) {
            return;
        }
        if (enable) {
            this.rated_check_enable_r = Integer.valueOf(this.rated_check_enable_r.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
        } else {
            this.rated_check_enable_r = Integer.valueOf(this.rated_check_enable_r.intValue() & (~(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))));
        }
    }

    public Integer getCur_rated() {
        return this.cur_rated;
    }

    /**
     * Formats the rated current with integer division, so fractions are dropped. 63500 on a device
     * not in schoolDeviceList prints "63A", and 635 on a listed device also prints "63A". Null
     * prints "-A", with the unit still appended.
     */
    public String getCur_rated_r() {
        // The resource array is loaded and searched on each call; the match is an exact string
        // comparison against imei.
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
            StringBuilder sb = new StringBuilder();
            Integer num = this.cur_rated;
            sb.append(num != null ? Integer.valueOf(num.intValue() / 10) : "-");
            sb.append("A");
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        Integer num = this.cur_rated;
        sb.append(num != null ? Integer.valueOf(num.intValue() / 1000) : "-");
        sb.append("A");
        return sb.toString();
    }

    /**
     * Inverse of getCur_rated_r: multiplies the parsed number by 10 or 1000 and rounds half up, so
     * 63.5 is stored as 635 or 63500. The result of Tools.getFloatValueFromStr is unboxed
     * directly, so it must be non-null.
     */
    public void setCur_rated_r(String str) {
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
            this.cur_rated = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
        } else {
            this.cur_rated = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 1000.0f));
        }
    }

    public Integer getVol_rated() {
        return this.vol_rated;
    }

    /**
     * Tenths of a volt with truncation: 2205 prints "220V", and null prints "-V".
     */
    public String getVol_rated_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.vol_rated;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("V");
        return sb.toString();
    }

    /**
     * Multiplies by 10 and rounds, so 220.46 becomes 2205.
     */
    public void setVol_rated_r(String str) {
        this.vol_rated = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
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

    /**
     * Writes 告警 when the ENABLE_CHARGE_WARNING bit is set and 跳闸 when the ENABLE_CHARGE_BREAKER
     * bit is set, joined with + when both are, giving "告警+跳闸". Null, or a mask with neither bit,
     * prints "-". Other bits in the mask are not shown.
     */
    public String getOverVoltage_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overvoltage_check_enable;
        if (num != null) {
            // Both bit positions are fetched from resources on each call.
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.overvoltage_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        // An empty builder means neither bit was set or the mask was null.
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Parses text in the getOverVoltage_enable_r format and ORs in the bit for each 告警 or 跳闸
     * token. Bits are only added: a token absent from the text does not clear its bit, and null or
     * "-" leaves the field unchanged. Unknown tokens such as ※ match neither branch. Starting from
     * null, "告警+跳闸" yields just the two bits.
     */
    public void setOverVoltage_enable_r(String str) {
        if (str != null && !"-".equals(str)) {
            // The + is escaped because split takes a regular expression, where a bare + is a
            // quantifier.
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.overvoltage_check_enable;
                    // A null mask starts from the single bit, since there is nothing to OR into.
                    if (num == null) {
                        this.overvoltage_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.overvoltage_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.overvoltage_check_enable;
                    if (num == null) {
                        this.overvoltage_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.overvoltage_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Tenths of a volt with truncation, like getVol_rated_r: 2649 prints "264V".
     */
    public String getOverVoltage_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overvoltage_warn_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("V");
        return sb.toString();
    }

    /**
     * Multiplies by 10 and rounds; the result of Tools.getFloatValueFromStr is unboxed directly,
     * so it must be non-null.
     */
    public void setOverVoltage_warnValue_r(String str) {
        this.overvoltage_warn_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Same tenths-of-a-volt truncation, for the action threshold.
     */
    public String getOverVoltage_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overvoltage_check_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("V");
        return sb.toString();
    }

    /**
     * Same rounding conversion as the warning setter.
     */
    public void setOverVoltage_actValue_r(String str) {
        this.overvoltage_check_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Milliseconds, shown unscaled with an "ms" suffix; null prints "-ms".
     */
    public String getOverVoltage_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overvoltage_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores whatever Tools.getIntValueFromStr returns, without scaling.
     */
    public void setOverVoltage_actTm_r(String str) {
        this.overvoltage_check_tm = Tools.getIntValueFromStr(str);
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

    /**
     * Same decoding as getOverVoltage_enable_r, applied to undervoltage_check_enable.
     */
    public String getUnderVoltage_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.undervoltage_check_enable;
        if (num != null) {
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.undervoltage_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Same additive parsing as setOverVoltage_enable_r: bits are set for 告警 and 跳闸 tokens and are
     * not cleared here.
     */
    public void setUnderVoltage_enable_r(String str) {
        if (str != null && !"-".equals(str)) {
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.undervoltage_check_enable;
                    if (num == null) {
                        this.undervoltage_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.undervoltage_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.undervoltage_check_enable;
                    if (num == null) {
                        this.undervoltage_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.undervoltage_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Tenths of a volt, truncated: 1985 prints "198V".
     */
    public String getUnderVoltage_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.undervoltage_warn_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("V");
        return sb.toString();
    }

    /**
     * Rounds the parsed value times 10, so 198.5 becomes 1985.
     */
    public void setUnderVoltage_warnValue_r(String str) {
        this.undervoltage_warn_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Same tenths-of-a-volt truncation, for the action threshold.
     */
    public String getUnderVoltage_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.undervoltage_check_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("V");
        return sb.toString();
    }

    /**
     * Same rounding conversion as the warning setter.
     */
    public void setUnderVoltage_actValue_r(String str) {
        this.undervoltage_check_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Milliseconds, unscaled; null prints "-ms".
     */
    public String getUnderVoltage_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.undervoltage_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setUnderVoltage_actTm_r(String str) {
        this.undervoltage_check_tm = Tools.getIntValueFromStr(str);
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

    /**
     * Same decoding as getOverVoltage_enable_r, applied to overcurrent_check_enable.
     */
    public String getOverCurrent_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overcurrent_check_enable;
        if (num != null) {
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.overcurrent_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Same additive bit parsing as setOverVoltage_enable_r; a token absent from the text leaves
     * its bit as it was.
     */
    public void setOverCurrent_enable_r(String str) {
        if (str != null && !"-".equals(str)) {
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.overcurrent_check_enable;
                    if (num == null) {
                        this.overcurrent_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.overcurrent_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.overcurrent_check_enable;
                    if (num == null) {
                        this.overcurrent_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.overcurrent_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Thousandths with truncation: 32500 prints "32A", dropping the .5.
     */
    public String getOverCurrent_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overcurrent_warn_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 1000));
        sb.append("A");
        return sb.toString();
    }

    /**
     * Multiplies by 1000 and rounds, so 32.5 becomes 32500.
     */
    public void setOverCurrent_warnValue_r(String str) {
        this.overcurrent_warn_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 1000.0f));
    }

    /**
     * Same thousandths truncation, for the action threshold.
     */
    public String getOverCurrent_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overcurrent_check_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 1000));
        sb.append("A");
        return sb.toString();
    }

    /**
     * Same rounding conversion as the warning setter.
     */
    public void setOverCurrent_actValue_r(String str) {
        this.overcurrent_check_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 1000.0f));
    }

    /**
     * Milliseconds, unscaled; null prints "-ms".
     */
    public String getOverCurrent_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overcurrent_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setOverCurrent_actTm_r(String str) {
        this.overcurrent_check_tm = Tools.getIntValueFromStr(str);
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

    /**
     * Same decoding as getOverVoltage_enable_r, applied to leakagecurrent_check_enable.
     */
    public String getLeakageCurrent_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.leakagecurrent_check_enable;
        if (num != null) {
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.leakagecurrent_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Also returns early on ※, the masked placeholder, before splitting; otherwise it uses the
     * same additive bit parsing.
     */
    public void setLeakageCurrent_enable_r(String str) {
        if (str != null && !"-".equals(str) && !"※".equals(str)) {
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.leakagecurrent_check_enable;
                    if (num == null) {
                        this.leakagecurrent_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.leakagecurrent_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.leakagecurrent_check_enable;
                    if (num == null) {
                        this.leakagecurrent_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.leakagecurrent_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Unscaled milliamps; null prints "-mA".
     */
    public String getLeakageCurrent_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.leakagecurrent_warn_value;
        sb.append(num == null ? "-" : num.toString());
        sb.append("mA");
        return sb.toString();
    }

    /**
     * No scaling, unlike the voltage and current thresholds.
     */
    public void setLeakageCurrent_warnValue_r(String str) {
        this.leakagecurrent_warn_value = Tools.getIntValueFromStr(str);
    }

    /**
     * Unscaled milliamps, like the warning value.
     */
    public String getLeakageCurrent_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.leakagecurrent_check_value;
        sb.append(num == null ? "-" : num.toString());
        sb.append("mA");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setLeakageCurrent_actValue_r(String str) {
        this.leakagecurrent_check_value = Tools.getIntValueFromStr(str);
    }

    /**
     * Milliseconds, unscaled; null prints "-ms".
     */
    public String getLeakageCurrent_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.leakagecurrent_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setLeakageCurrent_actTm_r(String str) {
        this.leakagecurrent_check_tm = Tools.getIntValueFromStr(str);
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

    /**
     * Same decoding as getOverVoltage_enable_r, applied to temperature_check_enable.
     */
    public String getTemperature_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.temperature_check_enable;
        if (num != null) {
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.temperature_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Returns early on ※ as well as "-"; otherwise it uses the same additive bit parsing.
     */
    public void setTemperature_enable_r(String str) {
        if (str != null && !"-".equals(str) && !"※".equals(str)) {
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.temperature_check_enable;
                    if (num == null) {
                        this.temperature_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.temperature_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.temperature_check_enable;
                    if (num == null) {
                        this.temperature_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.temperature_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Tenths of a degree with truncation: 655 prints "65℃".
     */
    public String getTemperature_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.temperature_warn_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("℃");
        return sb.toString();
    }

    /**
     * Multiplies by 10 and rounds, so 65.5 becomes 655.
     */
    public void setTemperature_warnValue_r(String str) {
        this.temperature_warn_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Same tenths truncation, for the action threshold.
     */
    public String getTemperature_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.temperature_check_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10));
        sb.append("℃");
        return sb.toString();
    }

    /**
     * Same rounding conversion as the warning setter.
     */
    public void setTemperature_actValue_r(String str) {
        this.temperature_check_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10.0f));
    }

    /**
     * Milliseconds, unscaled; null prints "-ms".
     */
    public String getTemperature_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.temperature_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setTemperature_actTm_r(String str) {
        this.temperature_check_tm = Tools.getIntValueFromStr(str);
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

    /**
     * Same decoding as getOverVoltage_enable_r, applied to overload_check_enable.
     */
    public String getOverload_enable_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overload_check_enable;
        if (num != null) {
            if ((num.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
                sb.append("告警");
            }
            if ((this.overload_check_enable.intValue() & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
                if (sb.length() > 0) {
                    sb.append("+");
                }
                sb.append("跳闸");
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }

    /**
     * Returns early on ※ as well as "-"; otherwise it uses the same additive bit parsing.
     */
    public void setOverload_enable_r(String str) {
        if (str != null && !"-".equals(str) && !"※".equals(str)) {
            for (String part : str.split("\\+")) {
                if ("告警".equals(part)) {
                    Integer num = this.overload_check_enable;
                    if (num == null) {
                        this.overload_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
                    } else {
                        this.overload_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING)));
                    }
                } else if ("跳闸".equals(part)) {
                    Integer num = this.overload_check_enable;
                    if (num == null) {
                        this.overload_check_enable = Integer.valueOf(1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
                    } else {
                        this.overload_check_enable = Integer.valueOf(num.intValue() | (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER)));
                    }
                }
            }
        }
    }

    /**
     * Divides by 10000 with truncation: 55000 prints "5kw", and the half is lost.
     */
    public String getOverload_warnValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overload_warn_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10000));
        sb.append("kw");
        return sb.toString();
    }

    /**
     * Multiplies by 10000 and rounds, so 5.5 becomes 55000.
     */
    public void setOverload_warnValue_r(String str) {
        this.overload_warn_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10000.0f));
    }

    /**
     * Same 10000 scale with truncation, for the action threshold.
     */
    public String getOverload_actValue_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overload_check_value;
        sb.append(num == null ? "-" : Integer.valueOf(num.intValue() / 10000));
        sb.append("kw");
        return sb.toString();
    }

    /**
     * Same rounding conversion as the warning setter.
     */
    public void setOverload_actValue_r(String str) {
        this.overload_check_value = Integer.valueOf(Math.round(Tools.getFloatValueFromStr(str).floatValue() * 10000.0f));
    }

    /**
     * Milliseconds, unscaled; null prints "-ms".
     */
    public String getOverload_actTm_r() {
        StringBuilder sb = new StringBuilder();
        Integer num = this.overload_check_tm;
        sb.append(num == null ? "-" : num.toString());
        sb.append("ms");
        return sb.toString();
    }

    /**
     * Stores the parsed integer without scaling.
     */
    public void setOverload_actTm_r(String str) {
        this.overload_check_tm = Tools.getIntValueFromStr(str);
    }

    public Integer getBatteryCarCharging_check_enable() {
        return this.batteryCarCharging_check_enable;
    }

    public String getCcoid() {
        return this.ccoid;
    }

    /**
     * Whitespace-only text also shows "-"; any other text is returned untrimmed.
     */
    public String getCcoid_r() {
        String str = this.ccoid;
        return (str == null || str.trim().isEmpty()) ? "-" : this.ccoid;
    }

    /**
     * Only the exact text "-" clears to null. Anything else, blank included, is stored as is, so
     * blank text displays as "-" again later.
     */
    public void setCcoid_r(String str) {
        if ("-".equals(str)) {
            this.ccoid = null;
        } else {
            this.ccoid = str;
        }
    }

    public String getMeterid() {
        return this.meterid;
    }

    /**
     * Whitespace-only text also shows "-"; any other text is returned untrimmed.
     */
    public String getMeterid_r() {
        String str = this.meterid;
        return (str == null || str.trim().isEmpty()) ? "-" : this.meterid;
    }

    /**
     * Only the exact text "-" clears to null; other text is stored unchanged.
     */
    public void setMeterid_r(String str) {
        if ("-".equals(str)) {
            this.meterid = null;
        } else {
            this.meterid = str;
        }
    }

    public void setTimestamp_r(String str) {
    }

    // Key of the privacy map entry meaning "enabled"; readings are masked with "※" when privacy matches it
    private Integer getPrivacyOpenCode() {
        Map<Integer, String> privacyMap = DataCollect.getInstance().getPrivacyMap();
        // Any exception, such as a null map or a key with a null label, is printed and treated as
        // no open code, which turns masking off.
        try {
            // Returns the first key with the 开启 label in the map's iteration order; with no such
            // label the result is null and nothing is masked.
            for (Integer num : privacyMap.keySet()) {
                if (privacyMap.get(num).equals("开启")) {
                    return num;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Returns ※ when privacy matches the open code, "-" when timeStamp is null, and otherwise the
     * time as yyyy-MM-dd HH:mm:ss in the default time zone. With that zone set to UTC, a timeStamp
     * of 0 formats as "1970-01-01 00:00:00". A new SimpleDateFormat is created on each call.
     */
    public String getTimestamp_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        // Both values must be non-null, and they are compared with ==; every masked accessor
        // repeats this check.
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        Long time = this.timeStamp;
        return time == null ? "-" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time.longValue()));
    }

    public Integer getVoltage_a() {
        return this.voltage_a;
    }

    public Integer getVoltage_b() {
        return this.voltage_b;
    }

    public Integer getVoltage_c() {
        return this.voltage_c;
    }

    /**
     * Masked with ※ as above. Otherwise the tenths of a volt are divided as a double, so 2305
     * prints "230.5V" and 2300 prints "230.0V".
     */
    public String getVoltage_a_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.voltage_a == null) {
            return "-";
        }
        return String.valueOf(this.voltage_a.intValue() / 10.0d) + "V";
    }

    /**
     * Ignores the "-" and ※ placeholders that getVoltage_a_r produces. The parsed value times 10
     * is truncated, not rounded, so a float product just below a whole number loses one tenth.
     */
    public void setVoltage_a_r(String str) {
        if ("-".equals(str) || "※".equals(str)) {
            return;
        }
        this.voltage_a = Integer.valueOf(Float.valueOf(Tools.getFloatValueFromStr(str).floatValue() * 10.0f).intValue());
    }

    public Integer getCurrent_a() {
        return this.current_a;
    }

    public Integer getCurrent_b() {
        return this.current_b;
    }

    public Integer getCurrent_c() {
        return this.current_c;
    }

    /**
     * Masked with ※, or "-" for null. Otherwise formats three decimals after dividing by 10 for
     * schoolDeviceList devices or by 1000 for others: 12345 prints "12.345A" on an unlisted device
     * and "1234.500A" on a listed one.
     */
    public String getCurrent_a_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.current_a == null) {
            return "-";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        return Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei) ? decimalFormat.format(this.current_a.intValue() / 10.0d) + "A" : decimalFormat.format(this.current_a.intValue() / 1000.0d) + "A";
    }

    /**
     * Mirror of getCurrent_a_r with multipliers 10 or 1000 and truncation; the placeholders leave
     * current_a unchanged.
     */
    public void setCurrent_a_r(String str) {
        if ("-".equals(str) || "※".equals(str)) {
            return;
        }
        Float floatValueFromStr = Tools.getFloatValueFromStr(str);
        this.current_a = Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei) ? Integer.valueOf(Float.valueOf(floatValueFromStr.floatValue() * 10.0f).intValue()) : Integer.valueOf(Float.valueOf(floatValueFromStr.floatValue() * 1000.0f).intValue());
    }

    public Integer getResidual_current() {
        return this.residual_current;
    }

    /**
     * Masked with ※, "-" for null, otherwise the raw value with "mA", such as "30mA".
     */
    public String getResidual_current_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.residual_current == null) {
            return "-";
        }
        return this.residual_current + "mA";
    }

    /**
     * Hands the whole text to Tools.getIntValueFromStr and stores its result unscaled.
     */
    public void setResidual_current_r(String str) {
        this.residual_current = Tools.getIntValueFromStr(str);
    }

    public Integer getActive_power_a() {
        return this.active_power_a;
    }

    public Integer getActive_power_b() {
        return this.active_power_b;
    }

    public Integer getActive_power_c() {
        return this.active_power_c;
    }

    /**
     * Masked with ※, and "-" when productId is null. Products outside the RCDSD lists get one
     * line: "P：" and active power to four decimals with " KW", dividing by 100 on schoolDeviceList
     * devices and 10000 otherwise, so 12345 prints "P：1.2345 KW". RCDSD products get a second "λ："
     * line with powerfactor_a / 1000, for example "P：1.2345 KW\nλ：0.95" when powerfactor_a is 950.
     */
    public String getActive_power_a_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.productId == null) {
            return "-";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        // True when productId equals element 1 of neither the RCDSD list in productMaps nor the
        // RCDSD_beta list in productMaps_beta; a null list counts as no match.
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) == null || !DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(this.productId)) && (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) == null || !DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(this.productId))) {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
                // On this branch "-" comes back only when both active and reactive power are null;
                // a reactive value alone yields "P：-".
                if (this.active_power_a == null && this.reactive_power_a == null) {
                    return "-";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("P：");
                sb.append(this.active_power_a == null ? "-" : decimalFormat.format(this.active_power_a.intValue() / 100.0d) + " KW");
                return sb.toString();
            }
            if (this.active_power_a == null && this.reactive_power_a == null) {
                return "-";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("P：");
            sb.append(this.active_power_a == null ? "-" : decimalFormat.format(this.active_power_a.intValue() / 10000.0d) + " KW");
            return sb.toString();
        }
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
            // The RCDSD branch uses powerfactor_a, not reactive power, for the all-null test.
            if (this.active_power_a == null && this.powerfactor_a == null) {
                return "-";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("P：");
            sb.append(this.active_power_a == null ? "-" : decimalFormat.format(this.active_power_a.intValue() / 100.0d) + " KW");
            sb.append("\nλ：");
            // Printed through Double.toString, so it has no fixed decimals: 950 shows as 0.95 and
            // 1000 as 1.0.
            sb.append(this.powerfactor_a != null ? Double.valueOf(this.powerfactor_a.intValue() / 1000.0d) : "-");
            return sb.toString();
        }
        if (this.active_power_a == null && this.powerfactor_a == null) {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("P：");
        sb.append(this.active_power_a == null ? "-" : decimalFormat.format(this.active_power_a.intValue() / 10000.0d) + " KW");
        sb.append("\nλ：");
        sb.append(this.powerfactor_a != null ? Double.valueOf(this.powerfactor_a.intValue() / 1000.0d) : "-");
        return sb.toString();
    }

    /**
     * Parses text in the getActive_power_a_r layout: the first line gives power and the second the
     * power factor. A line containing a hyphen, a negative number included, counts as absent and
     * leaves its field unchanged. Power is multiplied by 100 or 10000 by the schoolDeviceList rule
     * on both product branches. The power factor is multiplied by 1000 only on the RCDSD branch;
     * on the other branch a parsed second line is stored without scaling. Null text throws at
     * split.
     */
    public void setActive_power_a_r(String str) {
        String[] parts = str.split("\n");
        // The ※ test compares the whole text, which is what getActive_power_a_r returns when
        // masked.
        Float power = (parts.length <= 0 || parts[0].contains("-") || "※".equals(str)) ? null : Tools.getFloatValueFromStr(parts[0]);
        Float factor = (parts.length <= 1 || parts[1].contains("-") || "※".equals(parts[1])) ? null : Tools.getFloatValueFromStr(parts[1]);
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) == null || !DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(this.productId)) && (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) == null || !DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(this.productId))) {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
                if (power != null) {
                    power = Float.valueOf(power.floatValue() * 100.0f);
                }
            } else if (power != null) {
                power = Float.valueOf(power.floatValue() * 10000.0f);
            }
        } else {
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
                if (power != null) {
                    power = Float.valueOf(power.floatValue() * 100.0f);
                }
            } else if (power != null) {
                power = Float.valueOf(power.floatValue() * 10000.0f);
            }
            if (factor != null) {
                factor = Float.valueOf(factor.floatValue() * 1000.0f);
            }
        }
        // Float.intValue truncates, so a parsed 2.5 on an unlisted device stores 25000.
        if (power != null) {
            this.active_power_a = Integer.valueOf(power.intValue());
        }
        if (factor != null) {
            this.powerfactor_a = Integer.valueOf(factor.intValue());
        }
    }

    public Integer getReactive_power_a() {
        return this.reactive_power_a;
    }

    public Integer getReactive_power_b() {
        return this.reactive_power_b;
    }

    public Integer getReactive_power_c() {
        return this.reactive_power_c;
    }

    public Integer getApparent_power() {
        return this.apparent_power;
    }

    public Integer getApparent_power_a() {
        return this.apparent_power_a;
    }

    public Integer getApparent_power_b() {
        return this.apparent_power_b;
    }

    public Integer getApparent_power_c() {
        return this.apparent_power_c;
    }

    public Integer getPowerfactor() {
        return this.powerfactor;
    }

    public Integer getPowerfactor_a() {
        return this.powerfactor_a;
    }

    public Integer getPowerfactor_b() {
        return this.powerfactor_b;
    }

    public Integer getPowerfactor_c() {
        return this.powerfactor_c;
    }

    public Integer getFw_av_mrd() {
        return this.fw_av_mrd;
    }

    /**
     * Masked with ※, and "-" when productId is null. Outside the RCDSD lists it reads the phase a
     * slots and prints fw_av_mrda; for RCDSD products it reads the channel-wide fields and prints
     * fw_av_mrd. Either way it divides by 100 for schoolDeviceList devices and 10000 otherwise,
     * printing four decimals and " KWh": 123456 prints "12.3456 KWh" or "1234.5600 KWh".
     */
    public String getFw_av_mrd_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.productId == null) {
            return "-";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        if ((DataCollect.getInstance().productMaps.get(DataCollect.RCDSD) == null || !DataCollect.getInstance().productMaps.get(DataCollect.RCDSD).get(1).equals(this.productId)) && (DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta) == null || !DataCollect.getInstance().productMaps_beta.get(DataCollect.RCDSD_beta).get(1).equals(this.productId))) {
            // The other three a-slots take part only in this all-null test; this method does not
            // print them.
            if (this.fw_av_mrda == null && this.bw_av_mrda == null && this.fw_rv_mrda == null && this.bw_rv_mrda == null) {
                return "-";
            }
            if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                Object value = "-";
                if (this.fw_av_mrda != null) {
                    value = decimalFormat.format(this.fw_av_mrda.intValue() / 100.0d) + " KWh";
                }
                sb.append(value);
                return sb.toString();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("");
            Object value = "-";
            if (this.fw_av_mrda != null) {
                value = decimalFormat.format(this.fw_av_mrda.intValue() / 10000.0d) + " KWh";
            }
            sb.append(value);
            return sb.toString();
        }
        // The RCDSD branch repeats the all-null test on the channel-wide registers.
        if (this.fw_av_mrd == null && this.bw_av_mrd == null && this.fw_rv_mrd == null && this.bw_rv_mrd == null) {
            return "-";
        }
        if (Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            Object value = "-";
            if (this.fw_av_mrd != null) {
                value = decimalFormat.format(this.fw_av_mrd.intValue() / 100.0d) + " KWh";
            }
            sb.append(value);
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        Object value = "-";
        if (this.fw_av_mrd != null) {
            value = decimalFormat.format(this.fw_av_mrd.intValue() / 10000.0d) + " KWh";
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * Reads up to four lines into fw_av_mrd, bw_av_mrd, fw_rv_mrd and bw_rv_mrd in that order,
     * multiplied by 100 or 10000 and truncated. A line with a hyphen or ※, or a line that is
     * absent, leaves its field unchanged. It writes the channel-wide fields whatever the product,
     * while getFw_av_mrd_r prints fw_av_mrda for products outside the RCDSD lists. Example: "1.5"
     * on an unlisted device sets fw_av_mrd to 15000.
     */
    public void setFw_av_mrd_r(String str) {
        String[] parts = str.split("\n");
        // The multiplier is chosen once and applied to every line.
        int i = Arrays.asList(DataCollect.getInstance().getContext().getResources().getStringArray(R.array.schoolDeviceList)).contains(this.imei) ? 100 : 10000;
        Float bwRv = null;
        Float fwAv = (parts.length <= 0 || parts[0].contains("-") || parts[0].contains("※")) ? null : Float.valueOf(Tools.getFloatValueFromStr(parts[0]).floatValue() * i);
        Float bwAv = (parts.length <= 1 || parts[1].contains("-") || parts[1].contains("※")) ? null : Float.valueOf(Tools.getFloatValueFromStr(parts[1]).floatValue() * i);
        Float fwRv = (parts.length <= 2 || parts[2].contains("-") || parts[2].contains("※")) ? null : Float.valueOf(Tools.getFloatValueFromStr(parts[2]).floatValue() * i);
        if (parts.length > 3 && !parts[3].contains("-") && !parts[3].contains("※")) {
            bwRv = Float.valueOf(Tools.getFloatValueFromStr(parts[3]).floatValue() * i);
        }
        if (fwAv != null) {
            this.fw_av_mrd = Integer.valueOf(fwAv.intValue());
        }
        if (bwAv != null) {
            this.bw_av_mrd = Integer.valueOf(bwAv.intValue());
        }
        if (fwRv != null) {
            this.fw_rv_mrd = Integer.valueOf(fwRv.intValue());
        }
        if (bwRv != null) {
            this.bw_rv_mrd = Integer.valueOf(bwRv.intValue());
        }
    }

    public Integer getFw_av_mrda() {
        return this.fw_av_mrda;
    }

    public Integer getFw_av_mrdb() {
        return this.fw_av_mrdb;
    }

    public Integer getFw_av_mrdc() {
        return this.fw_av_mrdc;
    }

    public Integer getBw_av_mrd() {
        return this.bw_av_mrd;
    }

    public Integer getBw_av_mrda() {
        return this.bw_av_mrda;
    }

    public Integer getBw_av_mrdb() {
        return this.bw_av_mrdb;
    }

    public Integer getBw_av_mrdc() {
        return this.bw_av_mrdc;
    }

    public Integer getFw_rv_mrd() {
        return this.fw_rv_mrd;
    }

    public Integer getFw_rv_mrda() {
        return this.fw_rv_mrda;
    }

    public Integer getFw_rv_mrdb() {
        return this.fw_rv_mrdb;
    }

    public Integer getFw_rv_mrdc() {
        return this.fw_rv_mrdc;
    }

    public Integer getBw_rv_mrd() {
        return this.bw_rv_mrd;
    }

    public Integer getBw_rv_mrda() {
        return this.bw_rv_mrda;
    }

    public Integer getBw_rv_mrdb() {
        return this.bw_rv_mrdb;
    }

    public Integer getBw_rv_mrdc() {
        return this.bw_rv_mrdc;
    }

    public Integer getTemperature_1() {
        return this.temperature_1;
    }

    public Integer getTemperature_2() {
        return this.temperature_2;
    }

    /**
     * Masked with ※, and "-" when both sensors are null. Otherwise it prints two lines, "Ⅰ：" and
     * "Ⅱ：", each in tenths of a degree with one decimal or "-": 253 and null give "Ⅰ：25.3℃\nⅡ：-".
     */
    public String getTemperature_1_r() {
        Integer privacyOpenCode = getPrivacyOpenCode();
        Integer num = this.privacy;
        if (num != null && privacyOpenCode != null && num == privacyOpenCode) {
            return "※";
        }
        if (this.temperature_1 == null && this.temperature_2 == null) {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Ⅰ：");
        sb.append(this.temperature_1 == null ? "-" : String.valueOf(this.temperature_1.intValue() / 10.0d) + "℃");
        sb.append("\nⅡ：");
        sb.append(this.temperature_2 != null ? String.valueOf(this.temperature_2.intValue() / 10.0d) + "℃" : "-");
        return sb.toString();
    }

    /**
     * Reads up to two lines back into temperature_1 and temperature_2, multiplied by 10 and
     * truncated. A line with a hyphen, a negative temperature included, or with ※ is skipped and
     * its field left unchanged.
     */
    public void setTemperature_1_r(String str) {
        String[] parts = str.split("\n");
        Float second = null;
        Float first = (parts.length <= 0 || parts[0].contains("-") || parts[0].contains("※")) ? null : Float.valueOf(Tools.getFloatValueFromStr(parts[0]).floatValue() * 10.0f);
        if (parts.length > 1 && !parts[1].contains("-") && !parts[1].contains("※")) {
            second = Float.valueOf(Tools.getFloatValueFromStr(parts[1]).floatValue() * 10.0f);
        }
        if (first != null) {
            this.temperature_1 = Integer.valueOf(first.intValue());
        }
        if (second != null) {
            this.temperature_2 = Integer.valueOf(second.intValue());
        }
    }

    public Long getSwitchTime() {
        return this.switchTime;
    }

    public Integer getCircuit_breaker_switch() {
        return this.circuit_breaker_switch;
    }

    public Integer getAct_result() {
        return this.act_result;
    }

    /**
     * channelNum and channelName are stored as given; a null groupId leaves groupBean null rather
     * than creating a group.
     */
    public ChannelBean(Integer channelNum, String channelName, Integer groupId) {
        this.channelNum = channelNum;
        this.channelName = channelName;
        if (groupId != null) {
            this.groupBean = new GroupBean(groupId);
        }
    }

    /**
     * Copies the other bean's phase a readings and channel-wide values into this one, nulls
     * included. Identity, settings, privacy, productId and imei stay as they were. Integer and
     * Long objects cannot change, so the two beans sharing those references does not tie their
     * values together.
     */
    public void updateFirstData(ChannelBean channelBean) {
        this.voltage_a = channelBean.voltage_a;
        this.current_a = channelBean.current_a;
        this.active_power_a = channelBean.active_power_a;
        this.reactive_power_a = channelBean.reactive_power_a;
        this.fw_av_mrda = channelBean.fw_av_mrda;
        this.bw_av_mrda = channelBean.bw_av_mrda;
        this.fw_rv_mrda = channelBean.fw_rv_mrda;
        this.bw_rv_mrda = channelBean.bw_rv_mrda;
        this.timeStamp = channelBean.timeStamp;
        this.residual_current = channelBean.residual_current;
        this.fw_av_mrd = channelBean.fw_av_mrd;
        this.bw_av_mrd = channelBean.bw_av_mrd;
        this.fw_rv_mrd = channelBean.fw_rv_mrd;
        this.bw_rv_mrd = channelBean.bw_rv_mrd;
        this.powerfactor_a = channelBean.powerfactor_a;
        this.apparent_power_a = channelBean.apparent_power_a;
        this.temperature_1 = channelBean.temperature_1;
        this.temperature_2 = channelBean.temperature_2;
    }

    /**
     * Same copy as updateFirstData, but phase b goes into the a slots, so this bean's display
     * accessors then show phase b. timeStamp, residual current, the four channel-wide energy
     * registers and both temperatures are copied unchanged.
     */
    public void updateSecondData(ChannelBean channelBean) {
        this.voltage_a = channelBean.voltage_b;
        this.current_a = channelBean.current_b;
        this.active_power_a = channelBean.active_power_b;
        this.reactive_power_a = channelBean.reactive_power_b;
        this.fw_av_mrda = channelBean.fw_av_mrdb;
        this.bw_av_mrda = channelBean.bw_av_mrdb;
        this.fw_rv_mrda = channelBean.fw_rv_mrdb;
        this.bw_rv_mrda = channelBean.bw_rv_mrdb;
        this.timeStamp = channelBean.timeStamp;
        this.residual_current = channelBean.residual_current;
        this.fw_av_mrd = channelBean.fw_av_mrd;
        this.bw_av_mrd = channelBean.bw_av_mrd;
        this.fw_rv_mrd = channelBean.fw_rv_mrd;
        this.bw_rv_mrd = channelBean.bw_rv_mrd;
        this.powerfactor_a = channelBean.powerfactor_b;
        this.apparent_power_a = channelBean.apparent_power_b;
        this.temperature_1 = channelBean.temperature_1;
        this.temperature_2 = channelBean.temperature_2;
    }

    /**
     * Same copy with phase c placed into the a slots; the channel-wide values are copied as in the
     * other two methods.
     */
    public void updateThreeData(ChannelBean channelBean) {
        this.voltage_a = channelBean.voltage_c;
        this.current_a = channelBean.current_c;
        this.active_power_a = channelBean.active_power_c;
        this.reactive_power_a = channelBean.reactive_power_c;
        this.fw_av_mrda = channelBean.fw_av_mrdc;
        this.bw_av_mrda = channelBean.bw_av_mrdc;
        this.fw_rv_mrda = channelBean.fw_rv_mrdc;
        this.bw_rv_mrda = channelBean.bw_rv_mrdc;
        this.timeStamp = channelBean.timeStamp;
        this.residual_current = channelBean.residual_current;
        this.fw_av_mrd = channelBean.fw_av_mrd;
        this.bw_av_mrd = channelBean.bw_av_mrd;
        this.fw_rv_mrd = channelBean.fw_rv_mrd;
        this.bw_rv_mrd = channelBean.bw_rv_mrd;
        this.powerfactor_a = channelBean.powerfactor_c;
        this.apparent_power_a = channelBean.apparent_power_c;
        this.temperature_1 = channelBean.temperature_1;
        this.temperature_2 = channelBean.temperature_2;
    }

    /**
     * Orders ascending by channelNum: 3 against 7 gives -4. Both channelNum values must be
     * non-null, since unboxing null throws NullPointerException. Two beans with the same number
     * compare as 0 even when equals is false, so a TreeSet keeps only one of them.
     */
    @Override
    public int compareTo(ChannelBean channelBean) {
        return this.channelNum.intValue() - channelBean.channelNum.intValue();
    }

    /**
     * Prints the raw stored value of every field except groupBean, with no scaling and no privacy
     * masking, so readings that the _r accessors would mask still appear here.
     */
    @Override
    public String toString() {
        return "ChannelBean{productId='" + this.productId + "', imei='" + this.imei + "', refreshing=" + this.refreshing + ", id=" + this.id + ", channelNum=" + this.channelNum + ", channelName='" + this.channelName + "', ch=" + this.ch + ", privacy=" + this.privacy + ", nilm_check_enable=" + this.nilm_check_enable + ", nilm_warn_value=" + this.nilm_warn_value + ", nilm_check_value=" + this.nilm_check_value + ", nilm_check_tm=" + this.nilm_check_tm + ", nilm_check_enable_r=" + this.nilm_check_enable_r + ", nilm_warn_value_r=" + this.nilm_warn_value_r + ", nilm_check_value_r=" + this.nilm_check_value_r + ", rated_check_enable=" + this.rated_check_enable + ", rated_check_enable_r=" + this.rated_check_enable_r + ", cur_rated=" + this.cur_rated + ", vol_rated=" + this.vol_rated + ", rated_check_tm=" + this.rated_check_tm + ", overvoltage_check_enable=" + this.overvoltage_check_enable + ", overvoltage_warn_value=" + this.overvoltage_warn_value + ", overvoltage_check_value=" + this.overvoltage_check_value + ", overvoltage_check_tm=" + this.overvoltage_check_tm + ", undervoltage_check_enable=" + this.undervoltage_check_enable + ", undervoltage_warn_value=" + this.undervoltage_warn_value + ", undervoltage_check_value=" + this.undervoltage_check_value + ", undervoltage_check_tm=" + this.undervoltage_check_tm + ", overcurrent_check_enable=" + this.overcurrent_check_enable + ", overcurrent_warn_value=" + this.overcurrent_warn_value + ", overcurrent_check_value=" + this.overcurrent_check_value + ", overcurrent_check_tm=" + this.overcurrent_check_tm + ", leakagecurrent_check_enable=" + this.leakagecurrent_check_enable + ", leakagecurrent_warn_value=" + this.leakagecurrent_warn_value + ", leakagecurrent_check_value=" + this.leakagecurrent_check_value + ", leakagecurrent_check_tm=" + this.leakagecurrent_check_tm + ", temperature_check_enable=" + this.temperature_check_enable + ", temperature_warn_value=" + this.temperature_warn_value + ", temperature_check_value=" + this.temperature_check_value + ", temperature_check_tm=" + this.temperature_check_tm + ", overload_check_enable=" + this.overload_check_enable + ", overload_warn_value=" + this.overload_warn_value + ", overload_check_value=" + this.overload_check_value + ", overload_check_tm=" + this.overload_check_tm + ", batteryCarCharging_check_enable=" + this.batteryCarCharging_check_enable + ", ccoid='" + this.ccoid + "', meterid='" + this.meterid + "', timeStamp=" + this.timeStamp + ", voltage_a=" + this.voltage_a + ", voltage_b=" + this.voltage_b + ", voltage_c=" + this.voltage_c + ", current_a=" + this.current_a + ", current_b=" + this.current_b + ", current_c=" + this.current_c + ", residual_current=" + this.residual_current + ", active_power_a=" + this.active_power_a + ", active_power_b=" + this.active_power_b + ", active_power_c=" + this.active_power_c + ", reactive_power_a=" + this.reactive_power_a + ", reactive_power_b=" + this.reactive_power_b + ", reactive_power_c=" + this.reactive_power_c + ", apparent_power=" + this.apparent_power + ", apparent_power_a=" + this.apparent_power_a + ", apparent_power_b=" + this.apparent_power_b + ", apparent_power_c=" + this.apparent_power_c + ", powerfactor=" + this.powerfactor + ", powerfactor_a=" + this.powerfactor_a + ", powerfactor_b=" + this.powerfactor_b + ", powerfactor_c=" + this.powerfactor_c + ", fw_av_mrd=" + this.fw_av_mrd + ", fw_av_mrda=" + this.fw_av_mrda + ", fw_av_mrdb=" + this.fw_av_mrdb + ", fw_av_mrdc=" + this.fw_av_mrdc + ", bw_av_mrd=" + this.bw_av_mrd + ", bw_av_mrda=" + this.bw_av_mrda + ", bw_av_mrdb=" + this.bw_av_mrdb + ", bw_av_mrdc=" + this.bw_av_mrdc + ", fw_rv_mrd=" + this.fw_rv_mrd + ", fw_rv_mrda=" + this.fw_rv_mrda + ", fw_rv_mrdb=" + this.fw_rv_mrdb + ", fw_rv_mrdc=" + this.fw_rv_mrdc + ", bw_rv_mrd=" + this.bw_rv_mrd + ", bw_rv_mrda=" + this.bw_rv_mrda + ", bw_rv_mrdb=" + this.bw_rv_mrdb + ", bw_rv_mrdc=" + this.bw_rv_mrdc + ", temperature_1=" + this.temperature_1 + ", temperature_2=" + this.temperature_2 + ", switchTime=" + this.switchTime + ", circuit_breaker_switch=" + this.circuit_breaker_switch + ", act_result=" + this.act_result + "}";
    }
}
