/*
 * Reads phase currents and protection currents from an electricity meter by building DL645-2007
 * read frames and decoding the BCD replies into six float fields. A caller fills the inherited
 * requestInfos map (address to list of requests), then calls beginRunHandler, which posts a
 * runnable onto a background looper. The runnable starts one pending request at a time through
 * readCurrent, which picks a reader by identifier; each reader stores the frame in COMMAND_DATA
 * and calls startService. When a reply arrives, extractData shuts the service down, marks the
 * running request finished, and updates the current fields, so the next poll can start the
 * following request.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.os.Handler;
import android.os.HandlerThread;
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
import java.util.Map;

/**
 * Each reader method overwrites the shared COMMAND_DATA frame, and extractData writes the six
 * current fields that the getters and showInfo read back.
 */
public class FeatureMeterElecCurrent extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter ElecCurrent Recognition";

    /**
     * Order matters: indexes 0 to 5 are the single-value reads, and the last entry (0xff in the
     * second byte) is the block read of all six values. readCurrent, extractData and showInfo all
     * select by these indexes, so reordering entries changes which value each reply updates.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{0x00, 0x01, 0x02, 0x02},     //A相电流
            new byte[]{0x00, 0x02, 0x02, 0x02},     //B相电流
            new byte[]{0x00, 0x03, 0x02, 0x02},     //C相电流
            new byte[]{0x00, 0x04, 0x02, 0x02},     //A相保护电流
            new byte[]{0x00, 0x05, 0x02, 0x02},     //B相保护电流
            new byte[]{0x00, 0x06, 0x02, 0x02},     //C相保护电流
            new byte[]{0x00, (byte) 0xff, 0x02, 0x02}       //当前A、B、C三相电流值（包括保护电流）
    ));

    /**
     * The getDecimal() value of each of these fields is passed to byte2Float as the decimal count
     * when its 3-byte BCD value is decoded, so changing it rescales the decoded current.
     */
    protected static final Field A_PHASE_CURRENT = new Field("A相电流", "A", Field.Type.Float, 0x999999, 0, 1);
    protected static final Field B_PHASE_CURRENT = new Field("B相电流", "A", Field.Type.Float, 0x999999, 0, 1);
    protected static final Field C_PHASE_CURRENT = new Field("C相电流", "A", Field.Type.Float, 0x999999, 0, 1);

    protected static final Field A_PHASE_CURRENT_PROTECT = new Field("A相保护电流", "A", Field.Type.Float, 0x999999, 0, 1);
    protected static final Field B_PHASE_CURRENT_PROTECT = new Field("B相保护电流", "A", Field.Type.Float, 0x999999, 0, 1);
    protected static final Field C_PHASE_CURRENT_PROTECT = new Field("C相保护电流", "A", Field.Type.Float, 0x999999, 0, 1);

    /**
     * Declared last in the constructor's field array, after the six single-value fields.
     */
    protected static final Field BLOCK_FIELD = new Field("当前A、B、C三相电流值（包括保护电流）", null, Field.Type.Float, 18, 18);

    /**
     * Last decoded values, all 0 until a reply is parsed. A reply that is truncated or not valid
     * BCD leaves the previous value in place.
     */
    private float A_Current;
    private float B_Current;
    private float C_Current;

    private float A_Current_Protect;
    private float B_Current_Protect;
    private float C_Current_Protect;


    /**
     * 启动线程，读取电流
     */
    private Runnable runnable = new Runnable() {
        // Polls the request map once per run: it skips FINISH entries and starts the first INITIAL
        // entry, marking it RUNNING. It then reposts itself 1000 ms later and returns, so only one
        // request is in flight. A RUNNING entry just causes another repost until extractData marks
        // it FINISH. Once every entry is finished, the loop reaches the end without reposting, and
        // the polling stops.
        @Override
        public void run() {
            Log.e("ABCDEFG", "电流：循环中。。。");
            if (requestInfos == null)
                return;

            // The scan and the status change happen while holding the map's monitor, so the check
            // of status and its update to RUNNING are done as one step.
            synchronized (requestInfos) {
                for (Map.Entry<String, List<RequestInfo>> entry : requestInfos.entrySet()) {
                    for (RequestInfo rinfo : entry.getValue()) {
                        if (rinfo.status == StatusEnum.FINISH_STATUS)
                            continue;

                        if (rinfo.status == StatusEnum.INITIAL_STATUS) {
                            // curAddr and curIdentify record which meter and identifier the
                            // in-flight request belongs to.
                            curAddr = entry.getKey();
                            curIdentify = rinfo.identify;
                            readCurrent(curAddr, curIdentify);
                            rinfo.status = StatusEnum.RUNNING_STATUS;
                        }
                        // The return after reposting means that at most one unfinished entry is
                        // looked at per run, even when several addresses are queued.
                        handler.postDelayed(this, 1000);
                        return;
                    }
                }
            }

        }
    };

    // 线程是否已停止
    public boolean isProcessStopped() {
        // True only when the current handler has no pending runnable and the inherited service is
        // shut down; a null handler counts as having nothing pending.
        return ((handler == null || !handler.hasCallbacks(runnable)) && isServiceShutDown());
    }

    // 启动线程开始工作
    public void beginRunHandler(String addr) {
        if (requestInfos == null)
            return;

        // Does nothing unless addr has at least one queued request, although the runnable, once
        // posted, works through every address in the map.
        if (requestInfos.get(addr) == null || requestInfos.get(addr).size() <= 0)
            return;

        // The HandlerThread is created once and reused by later calls.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(FeatureMeterVoltage.class.getName());
            handlerThread.start();
        }

        // A new Handler is bound to that looper on each call, and isProcessStopped checks only
        // this latest handler for pending callbacks.
        handler = new Handler(handlerThread.getLooper());
        handler.post(runnable);

    }

    /**
     * Fields are passed in the same order as the IDENTIFY entries, with the block field last.
     */
    public FeatureMeterElecCurrent(Node node) {
        super(FEATURE_NAME, node, new Field[]{A_PHASE_CURRENT, B_PHASE_CURRENT, C_PHASE_CURRENT,
                A_PHASE_CURRENT_PROTECT, B_PHASE_CURRENT_PROTECT, C_PHASE_CURRENT_PROTECT
                , BLOCK_FIELD});
    }

    public float getA_Current() {
        return A_Current;
    }

    public float getB_Current() {
        return B_Current;
    }

    public float getC_Current() {
        return C_Current;
    }

    public float getA_Current_Protect() {
        return A_Current_Protect;
    }

    public float getB_Current_Protect() {
        return B_Current_Protect;
    }

    public float getC_Current_Protect() {
        return C_Current_Protect;
    }


    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }


    /**
     * 1、A相电流
     * 2、B相电流
     * 3、C相电流
     * 4、A相保护电流
     * 5、B相保护电流
     * 6、C相保护电流
     * 7、当前A、B、C三相电流值, 包括保护电流
     */
    public boolean readCurrent(String addr, byte[] identify) {
        // Compares the first four bytes of identify against each IDENTIFY entry in turn. An
        // identifier that matches none sends nothing, yet still returns true.
        if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(0), 0, 4)) {
            return readACurrent(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(1), 0, 4)) {
            return readBCurrent(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(2), 0, 4)) {
            return readCCurrent(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(3), 0, 4)) {
            return readACurrent_Protect(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(4), 0, 4)) {
            return readBCurrent_Protect(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(5), 0, 4)) {
            return readCCurrent_Protect(addr);
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(6), 0, 4)) {
            return readAllCurrent(addr);
        }
        return true;
    }

    /**
     * Builds a read frame for IDENTIFY index 0 at the given address, stores it in COMMAND_DATA,
     * then calls startService; the frame must be set before the service starts. The method always
     * returns true.
     */
    public boolean readACurrent(String addr) {
        reStroreRetryCnt();
        // Unlike the other readers, this one also clears the last identifier before sending.
        this.setLastIdentify(null);

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(0)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取A相电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));

        startService();
        return true;
    }

    /**
     * Same steps as readACurrent, using IDENTIFY index 1, but without clearing the last
     * identifier.
     */
    public boolean readBCurrent(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(1)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取B相电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));

        startService();
        return true;
    }

    public boolean readCCurrent(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(2)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取C相电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));

        startService();
        return true;
    }

    /**
     * Same steps as readACurrent, using IDENTIFY index 3 for the A-phase protection current.
     */
    public boolean readACurrent_Protect(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(3)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取A相保护电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readBCurrent_Protect(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(4)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取B相保护电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));

        startService();
        return true;
    }

    public boolean readCCurrent_Protect(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(5)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        Log.e("ABCDEFG", "读取C相保护电流值 " + HexUtil.encodeHexStr(COMMAND_DATA));

        startService();
        return true;
    }

    /**
     * Requests all six values in one frame using the last IDENTIFY entry. Unlike the single
     * readers, it writes no log line.
     */
    public boolean readAllCurrent(String addr) {
        reStroreRetryCnt();

        COMMAND_DATA = DL645_07Helper.PackageData(addr
                , IDENTIFY.get(6)       //数据标识
                , null
                , "22222222", (byte) 0
                , DL645_07Helper.CTL_CODE.DL645_READ
                , null);

        startService();
        return true;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // Stops the service and marks the running request FINISH before any parsing, so even a
        // reply that matches no identifier lets the polling runnable move on.
        shutDownService();
        updateRequstInfo(StatusEnum.FINISH_STATUS);

        int currentOffset = offset;
        // The byte at offset is read unsigned and must exceed 4, so a reply carrying only an
        // identifier, or less, skips decoding and only produces the raw sample below.
        if ((data[currentOffset] & 0xFF) > 4) {
            // Java evaluates arguments left to right, so currentOffset becomes offset+1 before the
            // end bound is computed. With offset 0, the identifier is therefore copied from bytes
            // 1 to 4.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, currentOffset += 1, currentOffset + 4),
                    0, getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)
            ) {
                byte[] currentByte = null;      //当前A、B、C三相电流值, 包括保护电流

                // The block layout is six 3-byte values starting after the identifier. With offset
                // 0, A is read at bytes 5 to 7 and B at 8 to 10, and C protection ends at byte 22,
                // so a full decode needs data.length of at least 23.
                if (currentOffset + 4 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 4, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        A_Current = ByteUtil.byte2Float(currentByte, A_PHASE_CURRENT.getDecimal().intValue());
                } else {
                    // On a short buffer the method returns early, keeping any values already
                    // decoded in this reply, while the later fields keep their old values.
                    return result(timestamp, data, offset);
                }

                // Each following check moves the read position 3 bytes past the previous value
                // before reading the next 3.
                if (currentOffset + 3 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 3, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        B_Current = ByteUtil.byte2Float(currentByte, B_PHASE_CURRENT.getDecimal().intValue());
                } else {
                    return result(timestamp, data, offset);
                }

                if (currentOffset + 3 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 3, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        C_Current = ByteUtil.byte2Float(currentByte, C_PHASE_CURRENT.getDecimal().intValue());
                } else {
                    return result(timestamp, data, offset);
                }

                if (currentOffset + 3 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 3, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        A_Current_Protect = ByteUtil.byte2Float(currentByte, A_PHASE_CURRENT_PROTECT.getDecimal().intValue());
                } else {
                    return result(timestamp, data, offset);
                }

                if (currentOffset + 3 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 3, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        B_Current_Protect = ByteUtil.byte2Float(currentByte, B_PHASE_CURRENT_PROTECT.getDecimal().intValue());
                } else {
                    return result(timestamp, data, offset);
                }

                if (currentOffset + 3 + 3 <= data.length) {
                    currentByte = ByteUtil.getSubbyte(data, currentOffset += 3, 3, true);
                    if (ByteUtil.isBCD(currentByte))
                        C_Current_Protect = ByteUtil.byte2Float(currentByte, C_PHASE_CURRENT_PROTECT.getDecimal().intValue());
                } else {
                    return result(timestamp, data, offset);
                }

            } else {        //要读取的分别读取的数据
                // A single-value reply carries one 3-byte value right after the identifier, at
                // offset+5.
                byte[] currentByte = ByteUtil.getSubbyte(data, currentOffset += 4, 3, true);

                if (ByteUtil.isBCD(currentByte)) {
                    // Only after the value passes the BCD check is the identifier compared with
                    // IDENTIFY indexes 0 to 5, to choose which one field to update.
                    if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(0), 0, 4)
                    ) {
                        A_Current = ByteUtil.byte2Float(currentByte, (A_PHASE_CURRENT.getDecimal().intValue()));
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(1), 0, 4)
                    ) {
                        B_Current = ByteUtil.byte2Float(currentByte, (B_PHASE_CURRENT.getDecimal().intValue()));
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(2), 0, 4)
                    ) {
                        C_Current = ByteUtil.byte2Float(currentByte, (C_PHASE_CURRENT.getDecimal().intValue()));
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(3), 0, 4)
                    ) {
                        A_Current_Protect = ByteUtil.byte2Float(currentByte, (A_PHASE_CURRENT_PROTECT.getDecimal().intValue()));
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(4), 0, 4)
                    ) {
                        B_Current_Protect = ByteUtil.byte2Float(currentByte, (B_PHASE_CURRENT_PROTECT.getDecimal().intValue()));
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5),
                            0, getIdentifyArr().get(5), 0, 4)
                    ) {
                        C_Current_Protect = ByteUtil.byte2Float(currentByte, (C_PHASE_CURRENT_PROTECT.getDecimal().intValue()));
                    }
                }
            }
        }

        // The returned sample is built by byte2Number from the raw bytes at offset, not from the
        // decoded floats. Its length is reported as the count of values read.
        Number[] formatData = byte2Number(data, offset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, formatData, getFieldsDesc()), formatData.length);
    }

    /**
     * Builds the same result as the end of extractData, and is used for the early returns on short
     * block replies.
     */
    private Feature.ExtractResult result(long timestamp, byte[] data, int offset) {
        Number[] formatData = byte2Number(data, offset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, formatData, getFieldsDesc()), formatData.length);
    }

    /**
     * 信息回调，自行选择实现
     */
    public String showInfo(byte[] identify, byte[] info) {
        // Returns an empty string when identify matches no IDENTIFY entry.
        String text = "";
        if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(0), 0, 4)) {
            // An info[0] of 0x01 means the read failed, with info[1] as the error code; %d prints
            // it as a signed byte. Any other info[0] shows the value currently stored by
            // extractData.
            if (info[0] == (byte) 0x01) {
                text = String.format("获取A相电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("A相电流：%f", getA_Current());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(1), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取B相电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("B相电流：%f", getB_Current());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(2), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取C相电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("C相电流：%f", getC_Current());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(3), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取A相保护电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("A相保护电流：%f", getA_Current_Protect());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(4), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取B相保护电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("B相保护电流：%f", getB_Current_Protect());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(5), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取C相保护电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("C相保护电流：%f", getC_Current_Protect());
            }
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)) {
            if (info[0] == (byte) 0x01) {
                text = String.format("获取三相电流失败，错误码：%d", info[1]);
            } else {
                text = String.format("A相电流：%f\tB相电流：%f\tC相电流：%f\nA相保护电流：%f\tB相保护电流：%f\tC相保护电流：%f"
                        , getA_Current(), getB_Current(), getC_Current()
                        , getA_Current_Protect(), getB_Current_Protect(), getC_Current_Protect());
            }
        }
        return text;
    }
}
