/*
 * Reads five total-energy registers from a meter over the DL645-07 protocol and keeps the last
 * decoded value of each. A read method picks one of five 4-byte identifiers from IDENTIFY, builds
 * a read frame into the inherited COMMAND_DATA and starts the inherited service. When a reply
 * arrives, extractData stops that service, matches the identifier in the reply against the same
 * list and stores the value in the matching field, which the getters then return. List position
 * ties each read method, field and getter together.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterEnergy extends FeatureMeter {
    public static final String FEATURE_NAME="Meter Energy Recognition";

    /**
     * These hold the last decoded values; each stays 0 until a matching reply is parsed, and a
     * reply for one register leaves the others untouched.
     */
    private float combTotalActiveEnergy;
    private float posTotalActiveEnergy;
    private float revTotalActiveEnergy;
    private float combTotalReactiveEnergy1;
    private float combTotalReactiveEnergy2;

    public float getCombTotalActiveEnergy() {
        return combTotalActiveEnergy;
    }

    public float getPosTotalActiveEnergy() {
        return posTotalActiveEnergy;
    }

    public float getRevTotalActiveEnergy() {
        return revTotalActiveEnergy;
    }

    public float getCombTotalReactiveEnergy1() {
        return combTotalReactiveEnergy1;
    }

    public float getCombTotalReactiveEnergy2() {
        return combTotalReactiveEnergy2;
    }

    /**
     * Position matters here: the read methods fetch by index and extractData tests indexes 0 to 4
     * against the reply, so reordering entries swaps which field receives which value.
     */
    protected static final List<byte []> IDENTIFY;
    static {
        List<byte[]> array = Arrays.asList(new byte[]{0,0,0,0},new byte[]{0,0,1,0},new byte[]{0,0,2,0},new byte[]{0,0,3,0},new byte[]{0,0,4,0});
        IDENTIFY = new ArrayList<>(array);
    }

    /**
     * All five fields share the same type and trailing arguments; extractData reads each field's
     * decimal count to scale the raw bytes, so changing it changes the stored float.
     */
    protected static final Field COMB_TOTAL_ACTIVE_ENERGY_FIELD = new Field("组合有功总电能",
            "kWh",
            Field.Type.Float, -1717986919, 0, 2);

    protected static final Field POSITIVE_TOTAL_ACTIVE_ENERGY_FIELD = new Field("正向有功总电能",
            "kWh",
            Field.Type.Float, -1717986919, 0, 2);

    protected static final Field REVERSE_TOTAL_ACTIVE_ENERGY_FIELD = new Field("反向有功总电能",
            "kWh",
            Field.Type.Float, -1717986919, 0, 2);

    protected static final Field COMB_TOTAL_REACTIVE_ENERGY_1_FIELD = new Field("组合无功1总电能",
            "kWh",
            Field.Type.Float, -1717986919, 0, 2);

    protected static final Field COMB_TOTAL_REACTIVE_ENERGY_2_FIELD = new Field("组合无功2总电能",
            "kWh",
            Field.Type.Float, -1717986919, 0, 2);

    public FeatureMeterEnergy (Node parent) {
        super(FEATURE_NAME,parent,new Field[]{COMB_TOTAL_ACTIVE_ENERGY_FIELD,
                POSITIVE_TOTAL_ACTIVE_ENERGY_FIELD,
                REVERSE_TOTAL_ACTIVE_ENERGY_FIELD,
                COMB_TOTAL_REACTIVE_ENERGY_1_FIELD,
                COMB_TOTAL_REACTIVE_ENERGY_2_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }


    /**
     * The read methods differ only in the IDENTIFY index they pass; the value arrives later
     * through extractData, not in the return value.
     */
    public boolean readCombTotalActiveEnergy(String deviceAddr) {
        return readEnergy(deviceAddr,IDENTIFY.get(0));
    }

    public boolean readPosTotalActiveEnergy(String deviceAddr) {
        return readEnergy(deviceAddr,IDENTIFY.get(1));
    }

    public boolean readRevTotalActiveEnergy(String deviceAddr) {
        return readEnergy(deviceAddr,IDENTIFY.get(2));
    }

    public boolean readCombTotalReactiveEnergy1(String deviceAddr) {
        return readEnergy(deviceAddr,IDENTIFY.get(3));
    }

    public boolean readCombTotalReactiveEnergy2(String deviceAddr) {
        return readEnergy(deviceAddr,IDENTIFY.get(4));
    }

    /**
     * Resets the retry count and the last identifier, packages a read frame for the address and
     * identifier (the other arguments are passed as they stand) and starts the service. It returns
     * true without checking that anything was sent, so true does not mean a value was read.
     */
    private boolean readEnergy(String deviceAddr,byte[] identify_code) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(
                deviceAddr, identify_code, null,
                "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // The service is stopped first whatever the reply holds, so a reply that fails the checks
        // below still ends the pending read.
        shutDownService();

        // data[offset] is the payload length: 4 identifier bytes followed by the value. A length
        // of 4 or less carries no value and skips decoding; a length of 8 gives a 4-byte
        // identifier and a 4-byte value.
        if ((0xFF & data[offset]) > 4) {
            byte[] byte_temp;

            int index = offset + 1;

            byte_temp = ByteUtil.getSubbyte(data, index, 4, true);
            // Decoding only goes on if the identifier bytes pass the BCD check; otherwise no field
            // changes.
            if(ByteUtil.isBCD(byte_temp)) {
                index +=4;
                // The value length is the payload length minus the identifier, so with length 8
                // this takes the 4 bytes right after the identifier.
                byte_temp = ByteUtil.getSubbyte(data, index, (0xFF & data[offset]) - 4, true);

                // The raw identifier bytes just before index are compared in turn with IDENTIFY
                // entries 0 to 4; an identifier that matches none leaves every field unchanged.
                if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-4,index),0,getIdentifyArr().get(0),0,4)) {
                    // 组合有功总
                    combTotalActiveEnergy = ByteUtil.byte2Float(byte_temp, COMB_TOTAL_ACTIVE_ENERGY_FIELD.getDecimal().intValue());
                }
                else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-4,index),0,getIdentifyArr().get(1),0,4)) {
                    // 正向有功总
                    posTotalActiveEnergy = ByteUtil.byte2Float(byte_temp, POSITIVE_TOTAL_ACTIVE_ENERGY_FIELD.getDecimal().intValue());
                }
                else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-4,index),0,getIdentifyArr().get(2),0,4)) {
                    // 反向有功总
                    revTotalActiveEnergy = ByteUtil.byte2Float(byte_temp, REVERSE_TOTAL_ACTIVE_ENERGY_FIELD.getDecimal().intValue());
                }
                else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-4,index),0,getIdentifyArr().get(3),0,4)) {
                    // 组合无功1
                    combTotalReactiveEnergy1 = ByteUtil.byte2Float(byte_temp, COMB_TOTAL_REACTIVE_ENERGY_1_FIELD.getDecimal().intValue());
                }
                else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-4,index),0,getIdentifyArr().get(4),0,4)) {
                    // 组合无功2
                    combTotalReactiveEnergy2 = ByteUtil.byte2Float(byte_temp, COMB_TOTAL_REACTIVE_ENERGY_2_FIELD.getDecimal().intValue());
                }
            }
        }

        // The sample is built from the raw bytes at offset whether or not a field was updated
        // above.
        Number[] ret=byte2Number(data,offset);
        return new ExtractResult(new Sample(timestamp,ret,getFieldsDesc()),ret.length);
    }
}
