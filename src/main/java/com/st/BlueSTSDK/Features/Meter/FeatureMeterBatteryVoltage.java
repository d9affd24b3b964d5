/*
 * Requests the clock battery voltage from a meter and decodes it from the reply.
 * readBatteryVoltage builds a read frame for the first identifier into COMMAND_DATA and starts the
 * inherited sending service. extractData stops the service and caches the decoded voltage, which
 * showInfo and getBatteryVoltage then report.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterBatteryVoltage extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter BatteryVoltage Recognition";

    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{}));

    protected final static Field BATTERYVOLTAGE_FIELD =
            new Field("时钟电池电压", "",
                    Field.Type.Float, 0x9999, 0, 2);

    private float batteryVoltage;

    public float getBatteryVoltage() { return batteryVoltage; }

    public FeatureMeterBatteryVoltage(Node node) {
        super(FEATURE_NAME, node, new Field[] {BATTERYVOLTAGE_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * 读取时钟电池电压
     */
    public boolean readBatteryVoltage(String commAddr) {
        reStroreRetryCnt();
        setLastIdentify(null);

        COMMAND_DATA = DL645_07Helper.PackageData(commAddr, IDENTIFY.get(0), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }


    /**
     * Expects a status byte, a 4-byte identifier, then a 2-byte BCD voltage. A status of 4 or
     * below, a different identifier or bytes that are not BCD leave the cached voltage unchanged.
     */
    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {

        shutDownService();

        // the sample is always built from the original offset
        int startOffset = offset;
        /** status */
        int status = (data[offset] & 0xFF);
        offset++;
        /** 判断该状态仅处于正确返回时成立 */
        if (status > 4) {
            /** 时钟电池电压 */
            byte[] identifyData = Arrays.copyOfRange(data, offset, offset + 4);
            offset += 4;
            if (ByteUtil.compareByteArray(identifyData, 0, getIdentifyArr().get(0), 0, 4)) {
                byte[] value = ByteUtil.getSubbyte(data, offset, 2, true);
                if(ByteUtil.isBCD(value)) {
                    // The field's decimal count of 2 is passed to byte2Float as the scale of the
                    // decoded value.
                    batteryVoltage = ByteUtil.byte2Float(value, BATTERYVOLTAGE_FIELD.getDecimal().intValue());
                }
            }
        }

        // The sample is built from the start offset whatever was decoded.
        Number[] val = byte2Number(data, startOffset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, val, getFieldsDesc()), val.length);
    }

    /**
     * Status 1 in recvData reports the error code held in the second byte; otherwise the cached
     * voltage is shown. An unmatched identifier yields an empty string.
     */
    public String showInfo(byte[] identity, byte[] recvData) {
        String info = "";

        if (ByteUtil.compareByteArray(identity, 0, getIdentifyArr().get(0), 0, 4)) {
            if (recvData[0] == 1) {
                info = String.format("", recvData[1]);
            } else {
                info = String.format("", getBatteryVoltage());
            }
        }

        return info;
    }
}
