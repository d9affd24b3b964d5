/*
 * Requests residual-current values from a meter and decodes the replies into cached fields. Each
 * public read method picks an identifier from IDENTIFY, builds a read frame into the inherited
 * COMMAND_DATA and starts the inherited sending service. extractData stops that service and parses
 * the reply. How it parses depends on the identifier echoed in the reply and, for the block
 * identifier, on the node's board type. showInfo then reports either a reply status or the cached
 * values, so it shows fresh data only after extractData has handled the matching reply.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterAfterCurrent extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter Aftercurrent Recognition";

    /**
     * Order matters: 0 is the maximum phase, 1 and 2 are the single values, and the last entry is
     * the block of all values, which readAfterCurrent_All and extractData locate as size() - 1.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{}, //最大相
            new byte[]{}, //剩余电流一
            new byte[]{}, //剩余电流二
            new byte[]{} //所有剩余电流值
    ));

    /**
     * The sample carries only these three fields; the maximum phase can be read only through its
     * getter.
     */
    protected final static Field AFTERCURRENT_1_FIELD =
            new Field("", "",
                    Field.Type.Int16, 0x9999, 0, 0);
    protected final static Field AFTERCURRENT_2_FIELD =
            new Field("", "",
                    Field.Type.Int16, 0x9999, 0, 0);
    protected final static Field AFTERCURRENT_ALL_FIELD =
            new Field("所有剩余电流值", "",
                    Field.Type.Int16, 0x9999, 0, 0);

    /**
     * Set by extractData; a value keeps its previous content when a reply omits it or holds bytes
     * that are not BCD.
     */
    private int afterCurrentMaxPhase;
    private int afterCurrent1;
    private int afterCurrent2;

    public int getAfterCurrentMaxPhase() {
        return afterCurrentMaxPhase;
    }
    public int getAfterCurrent1() {
        return afterCurrent1;
    }
    public int getAfterCurrent2() {
        return afterCurrent2;
    }

    public FeatureMeterAfterCurrent(Node node) {
        super(FEATURE_NAME, node, new Field[] {AFTERCURRENT_1_FIELD, AFTERCURRENT_2_FIELD, AFTERCURRENT_ALL_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * 读取剩余电流最大相
     */
    public boolean readAfterCurrent_maxPhase(String commAddr) {
        return readAfterCurrent(commAddr, IDENTIFY.get(0));
    }
    /**
     * 读取剩余电流一
     */
    public boolean readAfterCurrent_1(String commAddr) {
        return readAfterCurrent(commAddr, IDENTIFY.get(1));
    }
    /**
     * 读取剩余电流二
     */
    public boolean readAfterCurrent_2(String commAddr) {
        return readAfterCurrent(commAddr, IDENTIFY.get(2));
    }
    /**
     * 读取所有剩余电流值
     */
    public boolean readAfterCurrent_All(String commAddr) {
        return readAfterCurrent(commAddr, IDENTIFY.get(IDENTIFY.size() - 1));
    }
    /**
     * 获取剩余电流值
     */
    private boolean readAfterCurrent(String commAddr, byte[] identify) {
        // Read requests clear the last identify, whereas the address write in
        // FeatureMeterCommuicationAddr records its identifier.
        reStroreRetryCnt();
        setLastIdentify(null);

        // A plain read frame for the address and identifier, with no password or payload, left in
        // COMMAND_DATA for the service started next.
        COMMAND_DATA = DL645_07Helper.PackageData(commAddr, identify, null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }


    /**
     * Layout from offset: a status byte, then on success a 4-byte identifier and the values. A
     * single-phase block reply needs nine bytes: status, identifier, two bytes of value one and
     * two of value two. With only seven bytes, value one is set and value two is skipped.
     */
    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {

        // Any reply stops the sending service and marks the request finished, even one whose
        // status signals failure.
        shutDownService();

        updateRequstInfo(FeatureMeter.StatusEnum.FINISH_STATUS);

        // the sample is always built from the original offset
        int startOffset = offset;
        /** status */
        int status = (data[offset] & 0xFF);
        offset++;
        /** 判断该状态仅处于正确返回时成立 */
        if (status > 4) {
            /** 剩余电流 */
            byte[] identifyData = Arrays.copyOfRange(data, offset, offset + 4);
            offset += 4;
            // A match with the last entry means several values follow; otherwise the reply carries
            // one value for identifier 1 or 2.
            byte[] blockIdentify = getIdentifyArr().get(IDENTIFY.size() - 1);
            /** 判断所有剩余电流帧 */
            if (ByteUtil.compareByteArray(identifyData, 0, blockIdentify, 0, 4)) {
                /** 单相表 获取剩余电流一与剩余电流二 */
                if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                    // Each read is length-checked: a frame too short for the next value returns
                    // the sample at once, leaving later fields unchanged.
                    if ((offset + 2) > data.length) return result(timestamp, data, startOffset);
                    byte[] value = ByteUtil.getSubbyte(data, offset, 2, true);
                    if(ByteUtil.isBCD(value)) {
                        afterCurrent1 = ByteUtil.BCD2Int(value);
                    }
                    offset += 2;
                    if ((offset + 2) > data.length) return result(timestamp, data, startOffset);
                    byte[] value1 = ByteUtil.getSubbyte(data, offset, 2, true);
                    if(ByteUtil.isBCD(value1)) {
                        afterCurrent2 = ByteUtil.BCD2Int(value1);
                    }
                /** 导轨表获取剩余电流最大相 */
                } else if (getParentNode().getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    // Rail meters send a one-byte maximum phase, stored without a BCD check, then
                    // one 2-byte value that fills value one only.
                    if ((offset + 1) > data.length) return result(timestamp, data, startOffset);
                    afterCurrentMaxPhase = ByteUtil.getSubbyte(data, offset, 1, true)[0];
                    offset += 1;

                    if ((offset + 2) > data.length) return result(timestamp, data, startOffset);
                    byte[] value1 = ByteUtil.getSubbyte(data, offset, 2, true);
                    if(ByteUtil.isBCD(value1)) {
                        afterCurrent1 = ByteUtil.BCD2Int(value1);
                    }
                }
            /** 判断剩余电流帧 */
            } else {
                // The value is read before the identifier is matched against the four bytes before
                // offset; an identifier matching neither entry 1 nor 2 changes nothing.
                byte[] value = ByteUtil.getSubbyte(data, offset, 2, true);
                if(ByteUtil.isBCD(value)) {
                    if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset - 4, offset), 0, getIdentifyArr().get(1), 0, 4)) {
                        /** 剩余电流一 */
                        afterCurrent1 = ByteUtil.BCD2Int(value);
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset - 4, offset), 0, getIdentifyArr().get(2), 0, 4)) {
                        /** 剩余电流二 */
                        afterCurrent2 = ByteUtil.BCD2Int(value);
                    }
                }
            }
        }

        return result(timestamp, data, startOffset);
    }

    /**
     * Converts the frame from offset with the inherited byte2Number and reports the number of
     * values produced as the consumed length.
     */
    private Feature.ExtractResult result(long timestamp, byte[] data, int offset) {
        Number[] val = byte2Number(data, offset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, val, getFieldsDesc()), val.length);
    }

    /**
     * Status 1 in recvData means failure, with the error code in the second byte; any other status
     * reports the cached values. An identifier matching none of the three branches gives an empty
     * string.
     */
    public String showInfo(byte[] identity, byte[] recvData) {
        String info = "";

        if (ByteUtil.compareByteArray(identity, 0, getIdentifyArr().get(1), 0, 4)) {
            if (recvData[0] == 1) {
                info = String.format("", recvData[1]);
                Log.e("ABCDEFG", "" + recvData[1]);
            } else {
                info = String.format("", getAfterCurrent1());
            }
        } else if (ByteUtil.compareByteArray(identity, 0, getIdentifyArr().get(2), 0, 4)) {
            if (recvData[0] == 1) {
                info = String.format("", recvData[1]);
                Log.e("ABCDEFG", "" + recvData[1]);
            } else {
                info = String.format("", getAfterCurrent2());
            }
        } else if (ByteUtil.compareByteArray(identity, 0, getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)) {
            if (recvData[0] == 1) {
                info = String.format("获取所有剩余电流失败，错误码：%d", recvData[1]);
                Log.e("ABCDEFG", "获取所有剩余电流失败，错误码：" + recvData[1]);
            } else {
                info = String.format("", getAfterCurrent1(), getAfterCurrent2());
            }
        }

        return info;
    }


    @Override
    public String toString() {
        return "FeatureMeterAfterCurrent{" +
                "afterCurrent1=" + afterCurrent1 +
                ", afterCurrent2=" + afterCurrent2 +
                '}';
    }
}
