/*
 * Requests and caches five power readings from a meter: total active, reactive and apparent power,
 * total power factor and the one-minute average active power. Each read method packs a read frame
 * for one four-byte identifier from IDENTIFY into the inherited COMMAND_DATA and then calls
 * startService. Later, extractData calls shutDownService, matches the identifier echoed in the
 * reply against the same list, and stores the BCD value in the matching cached float. The getters
 * return those floats, which stay 0 until a matching, valid reply arrives, and every reply,
 * matched or not, is also turned into a Sample through byte2Number.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterPower extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter Power Recognition";

    /**
     * The order of entries is fixed. Indexes 0 to 4 stand for active, reactive and apparent power,
     * power factor and the one-minute average. Both the read methods and extractData pick entries
     * by these indexes, so reordering or inserting entries changes which value each method
     * requests and which field a reply fills.
     */
    protected static final List<byte[]> IDENTIFY;
    //总有功功率
    protected static  final Field TOTAL_ACTIVEPOWER_FIELD;
    //总无功功率
    protected static final Field TOTAL_REACTIVEPOWER_FIELD;
    //总视在功率
    protected static final Field TOTAL_APPARENT_FIELD;
    //总功率因数
    protected static final Field TOTAL_POWERFACTOR_FIELD;
    //一分钟有功总平均功率
    protected static final Field AVERAGE_POWER_PER_MIN_FIELD;

    static {
        IDENTIFY = new ArrayList<>(Arrays.asList(
                new byte[]{0x00,0x00,0x03,0x02},
                new byte[]{0x00,0x00,0x04,0x02},
                new byte[]{0x00,0x00,0x05,0x02},
                new byte[]{0x00,0x00,0x06,0x02},
                new byte[]{0x03,0x00,(byte) 0x80,0x02}
        ));
        TOTAL_ACTIVEPOWER_FIELD = new Field("总有功功率", "kW", Field.Type.Float, 0x999999, 0, 4);
        TOTAL_REACTIVEPOWER_FIELD = new Field("总无功功率", "kVar", Field.Type.Float, 0x999999, 0, 4);
        TOTAL_APPARENT_FIELD = new Field("总视在功率", "kVA", Field.Type.Float, 0x999999, 0, 4);
        // This value is 2 BCD bytes on the wire, and extractData reads 2 bytes for it.
        TOTAL_POWERFACTOR_FIELD = new Field("总功率因数", "kVA", Field.Type.Float, 0x9999, 0, 3);
        AVERAGE_POWER_PER_MIN_FIELD = new Field("一分钟有功总平均功率", "V", Field.Type.Float, 0x999999, 0, 4);
    }


    /**
     * Cached results of the last matching reply. Only extractData writes them, and a reply that
     * fails the BCD check leaves the old value in place.
     */
    private float TOTAL_activePower;
    private float TOTAL_reactivePower;
    private float TOTAL_apparentPower;
    private float TOTAL_powerfactor;
    private float averagePowerPerMin;

    //获取总有功功率
    public float getTotalActivePower(){
        return TOTAL_activePower;
    }

    //获取总无功功率
    public float getTotalReactivePower(){
        return  TOTAL_reactivePower;
    }

    //获取总视在功率
    public float getTotalApparentPower() {
        return TOTAL_apparentPower;
    }

    //获取总功率因数
    public float getTotalPowerFactor(){
        return TOTAL_powerfactor;
    }

    //获取一分钟有功总平均功率
    public float getAveragePowerPerMin() {
        return averagePowerPerMin;
    }


    public FeatureMeterPower(Node n) {
        // This array order sets the Sample's field descriptions, while the Sample values come from
        // byte2Number and not from the cached floats.
        super(FEATURE_NAME, n, new Field[]{TOTAL_ACTIVEPOWER_FIELD, TOTAL_REACTIVEPOWER_FIELD, TOTAL_APPARENT_FIELD,
                TOTAL_POWERFACTOR_FIELD, AVERAGE_POWER_PER_MIN_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }


    //读取 总有功功率
    public boolean readTotalActivePower(String address) {
        // Every read method keeps the same order: reStroreRetryCnt and setLastIdentify(null) run
        // before the new frame replaces COMMAND_DATA, and startService runs only once COMMAND_DATA
        // holds that frame. The method returns true without any check, and the reply is handled
        // later in extractData.
        reStroreRetryCnt();
        setLastIdentify(null);
        // Index 0 requests total active power. The string and zero-byte arguments are the same
        // fixed values in every read method, so only the identifier differs between them.
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    //读取 总无功功率
    public boolean readTotalReactivePower(String address) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    //读取 总视在功率
    public boolean readTotalApparentPower(String address) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(2), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }


    // 读取 总功率因数
    public boolean readTotalPowerFactor(String address) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(3), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }


    // 读取 一分钟有功总平均功率
    public boolean readAveragePowerPerMin(String address) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(4), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // shutDownService runs before any check, so it is called for every reply, including
        // unmatched or malformed ones.
        shutDownService();
        // data[offset] is read as an unsigned count, and only values above 4 are parsed, which
        // allows for the four identifier bytes at offset+1 to offset+4 plus value bytes. For
        // example, a count of 7 with 00 00 03 02 at offset+1 to offset+4 matches index 0, and the
        // three bytes at offset+5 to offset+7 become the active power.
        if ((data[offset] & 0xFF) > 4) {
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(0), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                // Bytes that fail ByteUtil.isBCD are ignored, so the previous reading stays
                // cached. Valid bytes are converted by byte2Float using the field's getDecimal()
                // value.
                if(ByteUtil.isBCD(temp)) {
                    this.TOTAL_activePower = ByteUtil.byte2Float(temp, TOTAL_ACTIVEPOWER_FIELD.getDecimal().intValue());
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(1), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                if(ByteUtil.isBCD(temp)) {
                    this.TOTAL_reactivePower = ByteUtil.byte2Float(temp, TOTAL_REACTIVEPOWER_FIELD.getDecimal().intValue());
                }
            } else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(2), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                if(ByteUtil.isBCD(temp)) {
                    this.TOTAL_apparentPower = ByteUtil.byte2Float(temp, TOTAL_APPARENT_FIELD.getDecimal().intValue());
                }
            } else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(3), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if(ByteUtil.isBCD(temp)) {
                    this.TOTAL_powerfactor = ByteUtil.byte2Float(temp, TOTAL_POWERFACTOR_FIELD.getDecimal().intValue());
                }
            } else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(4), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                if(ByteUtil.isBCD(temp)) {
                    this.averagePowerPerMin = ByteUtil.byte2Float(temp, AVERAGE_POWER_PER_MIN_FIELD.getDecimal().intValue());
                }
            }
        }
        // byte2Number runs for every reply, whether or not an identifier matched, and the length
        // of its array is passed as the second ExtractResult argument.
        final Number[] data645_07 = byte2Number(data, offset);
        return new ExtractResult(new Sample(timestamp, data645_07, getFieldsDesc()), data645_07.length);
    }
}
