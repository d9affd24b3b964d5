/*
 * Requests and caches the phase A power factor from a meter using a single four-byte identifier.
 * readAPowerFactor packs a read frame into COMMAND_DATA, logs it as hex and calls startService.
 * Later, extractData calls shutDownService, checks the echoed identifier and stores the two BCD
 * value bytes as the cached float. showInfo turns that cached value, or an error code, into
 * display text.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterPowerFactor extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter PowerFactor Recognition";

    protected static final List<byte[]> IDENTIFY;
    //A相功率因数
    protected static  final Field A_POWERFACTOR_FIELD;

    static {
        IDENTIFY = new ArrayList<>(Arrays.asList(
                new byte[]{0x00,0x01,0x06,0x02}
        ));

        A_POWERFACTOR_FIELD = new Field("A相功率因数", null, Field.Type.Float, 0x9999, 0, 3);
    }


    /**
     * Stays 0 until a matching reply with valid BCD bytes is parsed.
     */
    private float A_powerFactor;

    //获取A相功率因数
    public float getAPowerFactor(){
        return A_powerFactor;
    }


    public FeatureMeterPowerFactor(Node n) {
        super(FEATURE_NAME, n, new Field[]{A_POWERFACTOR_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    // 读取 A相功率因数
    public boolean readAPowerFactor(String address) {
        // Same order as the other read methods: the resets run first, and startService runs only
        // after the frame is packed. It always returns true, and the result arrives later through
        // extractData.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取A相功率因数 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }


    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();
        // This uses the same layout as the power feature: an unsigned count at offset, the
        // identifier at offset+1 to offset+4, and two value bytes at offset+5 and offset+6. A
        // value that is not BCD leaves A_powerFactor unchanged.
        if ((data[offset] & 0xFF) > 4) {
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(0), 0, 4)) {
                byte[] temp = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if(ByteUtil.isBCD(temp)) {
                    this.A_powerFactor = ByteUtil.byte2Float(temp, A_POWERFACTOR_FIELD.getDecimal().intValue());
                }
            }
        }
        final Number[] data645_07 = byte2Number(data, offset);
        return new ExtractResult(new Sample(timestamp, data645_07, getFieldsDesc()), data645_07.length);
    }

    public String showInfo(byte[] identifier, byte[] data) {
        // identifier must hold at least four bytes. For the phase A identifier, a first data byte
        // of 0x01 is reported as a failure with data[1] as the code, so such data needs at least
        // two bytes. Any other first byte prints the cached value from the last parsed reply, not
        // anything in data. Any other identifier gives an empty string.
        if (ByteUtil.compareByteArray(identifier, 0, getIdentifyArr().get(0), 0, 4)) {
            if(data[0] == 0x01) {
                return String.format("获取A相功率因数失败，错误码：%d", data[1]);
            }
            return String.format("A相功率因数：%f", getAPowerFactor());
        }
        return "";
    }
}
