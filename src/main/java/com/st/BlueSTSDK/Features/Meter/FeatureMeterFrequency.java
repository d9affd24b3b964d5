/*
 * Reads grid frequency from a meter. readFreq packs a DL645-07 read for the single identifier and
 * starts the service. extractData stops the service, marks the request finished, and, if reply
 * bytes offset+1 to offset+4 equal the identifier, decodes the next two bytes into freq with two
 * decimals. getFreq and toString expose the last decoded value, which stays unchanged when a reply
 * does not match or is not BCD.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterFrequency extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter Frequency Recognition";

    protected static final List<byte[]> IDENTIFY;
    /**
     * Last decoded frequency; it is 0 until a matching BCD reply arrives.
     */
    private float freq;
    public float getFreq() {
        return freq;
    }

    static {
        //////////////数据标识
        IDENTIFY = new ArrayList<>(Arrays.asList(
                new byte[]{0x02, 0x00, (byte) 0x80, 0x02}
        ));
    }

    /**
     * Its last argument, 2, is the decimal count extractData uses to scale the two BCD bytes.
     */
    protected static final Field FREQ_FIELD = new Field("电网频率", "Hz", Field.Type.Int16, 0x9999, 0, 2);


    public FeatureMeterFrequency(Node n) {
        super(FEATURE_NAME,
                n,
                new Field[]{FREQ_FIELD});
    }


    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }


    /**
     *  读取电网频率
     * @return true
     */
    public boolean readFreq(String addr) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(addr, IDENTIFY.get(0), null, "22222222", (byte) 0x00,DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();
        updateRequstInfo(StatusEnum.FINISH_STATUS);
        // If the byte at offset is 4 or less, decoding is skipped and only the raw sample is
        // returned.
        if ((data[offset] & 0xFF) > 0x04) {

            if(IDENTIFY.size() > 1 && ByteUtil.compareByteArray(
                    Arrays.copyOfRange(data, offset + 1, offset + 5), 0,
                    getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)){
                return result(timestamp, data, offset);
            }

            // All four identifier bytes are compared here, starting at offset+1, including byte 0.
            if (ByteUtil.compareByteArray(
                    Arrays.copyOfRange(data, offset + 1, offset + 5), 0,
                    getIdentifyArr().get(0), 0, 4)) {

                // Two bytes are taken after the identifier and decoded with FREQ_FIELD's 2
                // decimals. Non-BCD bytes are ignored, so freq keeps its previous reading.
                byte[] sub = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if(ByteUtil.isBCD(sub))
                    freq = ByteUtil.byte2Float(sub, FREQ_FIELD.getDecimal().intValue());
            }
        }
        return result(timestamp, data, offset);
    }



    private ExtractResult result(long timestamp, byte[] data, int offset) {
        Number[] res = byte2Number(data, offset);
        return new ExtractResult(new Sample(timestamp, res, getFieldsDesc()),
            res.length);
    }



    @Override
    public String toString() {
        return "FeatureMeterFrequency{" +
                "freq=" + freq +
                '}';
    }
}
