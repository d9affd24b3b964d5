/*
 * Reads and writes a meter's rated and maximum current. Each request packs a DL645_07Helper frame
 * for IDENTIFY index 0 (rated) or 1 (maximum) into COMMAND_DATA, logs it as hex and starts the
 * service. extractData then stops the service and decodes the reply. Storage depends on the parent
 * node's board type: SINGLE_METER gives a six-byte ASCII number in the long fields, while
 * RAIL_METER gives the remaining bytes as text in the s-prefixed fields.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过BLE通讯, 设置规约参数
 */
public class FeatureMeterParam_AC extends FeatureMeter{
    public static final String FEATURE_NAME="Meter AC Param Recognition";



    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{},
            new byte[]{}
    ));

    protected static final Field RATED_CURRENT_FIELD = new Field("", "", Field.Type.Int64, 6, 0, 0);
    protected static final Field MAX_CURRENT_FIELD = new Field("", "", Field.Type.Int8, 6, 0, 0);

    private long ratedCurrent;
    private long maxCurrent;

    private String sRatedCurrent;
    private String sMaxCurrent;

    /**
     * The long getters serve SINGLE_METER nodes and the String getters serve RAIL_METER nodes;
     * each stays at 0 or null until a matching reply for that board type is decoded.
     */
    public long getRatedCurrent() {
        return ratedCurrent;
    }

    public String getsRatedCurrent() {
        return sRatedCurrent;
    }

    public long getMaxCurrent() {
        return maxCurrent;
    }

    public String getsMaxCurrent() {
        return sMaxCurrent;
    }

    /**
     * @param n 另一端设备
     */
    public FeatureMeterParam_AC(Node n) {
        super(FEATURE_NAME, n,new Field[]{RATED_CURRENT_FIELD, MAX_CURRENT_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * 读取额定电流
     * @param address   实际地址
     */
    public boolean readReatedCurrent(String address){
        // Reads clear the last identifier with null, while the write methods set it to the
        // identifier being written.
        reStroreRetryCnt();
        setLastIdentify(null);

        // Read frames carry no password and no data; the call returns true once the request is
        // started, before any reply.
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);

        Log.e("ABCDEFG", HexUtil.encodeHexStr(COMMAND_DATA)+"");

        startService();

        return true;
    }

    /**
     * 读取最大电流
     * @param address   实际地址
     */
    public boolean readMaxCurrent(String address){
        reStroreRetryCnt();
        setLastIdentify(null);

        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);

        Log.e("ABCDEFG", "读取最大电流 "+HexUtil.encodeHexStr(COMMAND_DATA));

        startService();

        return true;
    }

    /**
     * 写额定电流
     * @param address   实际地址
     * @param n         被写设备实体
     * @param params    需要写的参数
     * @return
     */
    public boolean writeReatedCurrent(String address, Node n, byte[] params){
        reStroreRetryCnt();
        String password = null;
        // The password depends on the board type of the node passed in, not the parent node. For
        // any other board type, password stays null and the method returns false without building
        // or sending a frame, though the retry count has already been reset.
        if (n.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "";
        } else if (n.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }

        if (password != null){
            setLastIdentify(IDENTIFY.get(0));

            // params go through unchanged as the data to write, with DL645_WRITE as the control
            // code.
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, params);

            Log.e("ABCDEFG", HexUtil.encodeHexStr(COMMAND_DATA)+"");

            startService();

            return true;
        }

        return false;
    }

    /**
     * 写最大电流
     * @param address
     * @param n
     * @param params
     * @return
     */
    public boolean writeMaxCurrent(String address, Node n, byte[] params){
        // Same flow as writeReatedCurrent, using IDENTIFY index 1.
        reStroreRetryCnt();
        String password = null;
        if (n.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "";
        } else if (n.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }

        if (password != null){
            setLastIdentify(IDENTIFY.get(1));

            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, params);

            Log.e("ABCDEFG", "设置最大电流 " + HexUtil.encodeHexStr(COMMAND_DATA));

            startService();

            return true;
        }

        return false;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();
        // Frames whose first byte, read as unsigned, is 4 or less skip decoding but still produce
        // a sample.
        if( (data[offset] & 0x00ff) > 0x0004 ) {
            //额定电流
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(0), 0, 4)){
                // The value starts right after the four identifier bytes at offset+1.
                int curIndex = offset + 5;

                // The parent node's board type chooses the decoding. SINGLE_METER reads six bytes
                // and keeps them only if isASCII passes; RAIL_METER takes every byte from curIndex
                // to the end of the array as text.
                if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    byte[] subData = ByteUtil.getSubbyte(data, curIndex, 6, true);
                    if (ByteUtil.isASCII(subData)){
                        ratedCurrent = ByteUtil.Ascii2Long(subData);
                    }
                } else if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    sRatedCurrent = ByteUtil.AsciiToString(Arrays.copyOfRange(data, curIndex, data.length));
                }

            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(1), 0,4)) {
                // A maximum-current reply is decoded the same way, into maxCurrent or sMaxCurrent.
                int curIndex = offset + 5;

                //最大电流
                if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    byte[] subData = ByteUtil.getSubbyte(data, curIndex, 6, true);
                    if (ByteUtil.isASCII(subData))
                        if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER)
                            maxCurrent = ByteUtil.Ascii2Long(subData);
                } else if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    sMaxCurrent = ByteUtil.AsciiToString(Arrays.copyOfRange(data, curIndex, data.length));
                }
            }

        }
        // The sample is built from the raw frame whether or not anything was decoded.
        Number[] buffer = byte2Number(data,offset);

        Feature.Sample sample = new Feature.Sample(timestamp, buffer, getFieldsDesc());

        return new Feature.ExtractResult(sample, buffer.length);
    }
}
