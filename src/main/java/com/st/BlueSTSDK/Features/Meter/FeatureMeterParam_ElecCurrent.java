/*
 * Reads and writes a meter's current-protection settings as DL645_07Helper frames sent through the
 * node's ReadWriteNotify, and decodes the replies into cached values. Each read or write method
 * packs one frame for an entry of IDENTIFY into the shared COMMAND_DATA and calls startService.
 * sendRunnable then resends that frame until a reply arrives, the retry count runs out or the link
 * drops. extractData handles the reply: it stops the resending, matches the reply's data
 * identifier against IDENTIFY and stores each BCD-valid value in the fields the getters return. A
 * new call replaces COMMAND_DATA, so only the latest command is the one resent.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.ReadWriteNotify;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One feature instance covers eleven identifiers: ten single settings plus one block that carries
 * all ten at once.
 */
public class FeatureMeterParam_ElecCurrent extends FeatureMeter {
    public FeatureMeterParam_ElecCurrent(Node node) {
        // The eleven fields are listed in the same order as the eleven IDENTIFY entries, with the
        // block field last, so a field and its identifier share a position.
        super(FEATURE_NAME, node, new Field[]{OVERLOAD_PROTECT_CURRENT_FIELD, CURRENT_OVER_LIMIT_ALARM_FIELD,
                OVERLOAD_PROTECT_TIME_FILED, SHORTCIRCUIT_SHORTDELAY_CURRENT_FIELD, SHORTCIRCUIT_SHORTDELAY_TIME_FIELD,
                SHORT_CIRCUIT_INSTANT_FIELD, CURRENT_LOG_CHANGE_VALUE_FIELD, CURRENT_LOG_INTERVAL_TIME_FIELD,
                OVER_CURRENT_THRESHOLD_FIELD, OVER_CURRENT_BREAK_TIME_FIELD, BLOCK_FIELD});
    }

    /**
     * True once the retry service has been shut down. In this class that happens when a reply
     * reaches extractData, when sendRunnable runs out of retries or sees the node disconnected,
     * and when stopRunning is called.
     */
    public boolean isProcessStopped() {
        return isServiceShutDown();
    }

    @Override
    public void stopRunning() {
        // Shuts down the retry service that startService scheduled.
        shutDownService();
    }

    /**
     * Each getter returns the last value extractData decoded from either a single-value reply or a
     * block reply. The value stays at the Java default of zero until a matching reply arrives, and
     * it is not updated when a reply's bytes are not valid BCD.
     */
    public float getOverloadProtectCurrent() {
        return overloadProtectCurrent;
    }

    public byte getCurrentOverLimitAlarmSetting() {
        return currentOverLimitAlarmSetting;
    }

    public byte getOverloadProtectTime() {
        return overloadProtectTime;
    }

    public byte getShortCircuitShortDelayCurrent() {
        return shortCircuitShortDelayCurrent;
    }

    /**
     * Comes from two BCD bytes, so it can reach 9999, which is why it is an int rather than a
     * byte.
     */
    public int getShortCircuitShortDelayTime() {
        return shortCircuitShortDelayTime;
    }

    public byte getShortCircuitInstant() {
        return shortCircuitInstant;
    }

    public int getCurrentLogChangeValue() {
        return currentLogChangeValue;
    }

    public int getCurrentLogIntervalTime() {
        return currentLogIntervalTime;
    }

    public int getOverCurrentThreshold() {
        return overCurrentThreshold;
    }

    public int getOverCurrentBreakTime() {
        return overCurrentBreakTime;
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        // Returns the shared static list itself, not a copy. Changing it would change how every
        // instance matches replies and which frames the read and write methods build.
        return IDENTIFY;
    }

    public static final String FEATURE_NAME = "Meter ElecCurrent param Recognition";

    /**
     * The positions matter: read and write methods use indices 0 to 9 for single settings, and
     * index size() - 1 (10) for the block. extractData matches replies by these same positions, so
     * reordering or inserting entries changes which setting every method addresses.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{{0x01, 0x14, 0x00, 0x04}, {0x02, 0x14, 0x00, 0x04}, {0x03, 0x14, 0x00, 0x04},
            {0x04, 0x14, 0x00, 0x04}, {0x05, 0x14, 0x00, 0x04}, {0x06, 0x14, 0x00, 0x04}, {0x07, 0x14, 0x00, 0x04}, {0x08, 0x14, 0x00, 0x04},
            {0x09, 0x14, 0x00, 0x04}, {0x0A, 0x14, 0x00, 0x04}, {(byte) 0xFF, 0x14, 0x00, 0x04}}));

    /**
     * The trailing 1 is read back through getDecimal() when decoding this value, so it sets how
     * many decimal places byte2Float applies to the three BCD bytes.
     */
    protected static final Field OVERLOAD_PROTECT_CURRENT_FIELD = new Field("额定电流过载保护动作电流Ir1", "A", Field.Type.Int32, 0x999999, 0, 1);
    protected static final Field CURRENT_OVER_LIMIT_ALARM_FIELD = new Field("电流超限报警整定值(x0.1In)", "A", Field.Type.Int8, 0x99, 0);
    protected static final Field OVERLOAD_PROTECT_TIME_FILED = new Field("过载保护动作时间t1", "S", Field.Type.Int8, 0x99, 0);
    protected static final Field SHORTCIRCUIT_SHORTDELAY_CURRENT_FIELD = new Field("短路短延时动作电流Ir2", "*Ir1", Field.Type.Int8, 0x99, 0);
    protected static final Field SHORTCIRCUIT_SHORTDELAY_TIME_FIELD = new Field("短路短延时动作时间t2", "MS", Field.Type.Int16, 0x9999, 0);
    protected static final Field SHORT_CIRCUIT_INSTANT_FIELD = new Field("短路瞬时电流Ir3", "倍", Field.Type.Int8, 0x99, 0);
    protected static final Field CURRENT_LOG_CHANGE_VALUE_FIELD = new Field("电流记录变化差值整定值", "", Field.Type.Int16, 0x9999, 0);
    protected static final Field CURRENT_LOG_INTERVAL_TIME_FIELD = new Field("电流记录间隔时间整定值", "", Field.Type.Int16, 0x9999, 0);
    protected static final Field OVER_CURRENT_THRESHOLD_FIELD = new Field("过流门限", "A", Field.Type.Int16, 0x9999, 0);
    protected static final Field OVER_CURRENT_BREAK_TIME_FIELD = new Field("过流断开动作时间", "mS", Field.Type.Int16, 0x9999, 0);
    /**
     * Describes the raw parameter block that readDateBlock and writeDataBlock address through the
     * last IDENTIFY entry.
     */
    protected static final Field BLOCK_FIELD = new Field("电流整定参数块", null, Field.Type.ByteArray, 0x04, 0x04);

    /**
     * Run by the service that startService sets up, and it sends whatever COMMAND_DATA holds at
     * that moment. Each run either sends once more, gives up and notifies listeners, or stops
     * because the node is no longer connected.
     */
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if (getParentNode().isConnected()) {
                // Post-decrement: if retryCnt is 3, runs see 3, 2 and 1 and send three times. The
                // fourth run sees 0 and takes the give-up branch, leaving retryCnt at -1.
                if (retryCnt-- > 0) {
                    ReadWriteNotify readWriteNotify = getParentNode().getReadWriteNotify();
                    if (readWriteNotify != null) {
                        // Sends through the first write characteristic. When readWriteNotify is
                        // null nothing is sent, but the retry is still used up.
                        readWriteNotify.write(COMMAND_DATA, readWriteNotify.getmWriteChars().get(0).getUuid());
                    }
                } else {
                    shutDownService();
                    // After the retries run out, a fixed two-byte frame is turned into a sample
                    // and pushed to listeners. That way anyone waiting gets an update even though
                    // the meter never answered.
                    Number[] data = byte2Number(new byte[]{0x01, (byte) 0xFF}, 0);
                    Sample sample = new Sample(new Date().getTime(), data, getFieldsDesc());
                    ExtractResult result = new ExtractResult(sample, data.length);
                    notifyUpdate(result.getNewSample());
                }
            } else {
                // A disconnect stops the retries without notifying listeners, so nothing reports
                // the dropped command except the log line.
                shutDownService();
                Log.e("ABCDEFG", getParentNode().getTag() + " 连接断开。。。");
            }
        }
    };

    /**
     * The cache filled only by extractData. Every single-value branch writes just one of these
     * fields, while the block branch can write all ten.
     */
    private float overloadProtectCurrent;
    private byte currentOverLimitAlarmSetting;
    private byte overloadProtectTime;
    private byte shortCircuitShortDelayCurrent;
    private int shortCircuitShortDelayTime;
    private byte shortCircuitInstant;
    private int currentLogChangeValue;
    private int currentLogIntervalTime;
    private int overCurrentThreshold;
    private int overCurrentBreakTime;

    private ScheduledExecutorService service;

    /**
     * Every read method follows the same order: reset the retry count, clear the last identify,
     * build a read frame for its IDENTIFY index with no password and no data, and then start the
     * service. It always returns true, because the reply comes back later through extractData, not
     * from this call.
     */
    public boolean readOverloadProtectCurrent(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        // COMMAND_DATA is shared state that sendRunnable reads on each run. It must therefore be
        // built before startService, or the first send would carry the previous command's frame.
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(0), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取额定电流整定值过载保护动作电流 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * Same pattern as readOverloadProtectCurrent, using IDENTIFY index 1.
     */
    public boolean readCurrentOverAlarm(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取电流超限报警整定值" + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readOverloadProtectTime(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(2), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取过载保护动作时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readShortCircuitShortDelayCurrent(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(3), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取短路短延时动作电流 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readShortCircuitShortDelayTime(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(4), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取短路短延时动作时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readShortCircuitInstant(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(5), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取短路瞬时电流 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readCurrentLogChangeValue(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(6), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取电流记录变化差值整定值" + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readCurrentLogIntervalTime(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(7), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取电流记录间隔时间整定值" + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readOverCurrentThreshold(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(8), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取过流门限" + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * Last of the single-setting reads, using index 9. Its reply is decoded by the final else-if
     * branch in extractData.
     */
    public boolean readOverCurrentBreakTime(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(9), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取过流断开动作时间" + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * Requests the whole block through the last IDENTIFY entry. extractData's first branch then
     * refreshes all ten cached values from a single reply.
     */
    public boolean readDateBlock(String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(IDENTIFY.size() - 1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    /**
     * Every write method follows the same order: reset the retry count, pick a password from the
     * node's board type, record the identifier being written, build a write frame carrying the
     * caller's data, and start the service. The data bytes go into the frame as given, so the
     * caller must already have encoded them as the meter expects.
     */
    public boolean writeOverloadProtectCurrent(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        // Only the two board types checked here get a password. Any other board type leaves it
        // null.
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        // If no password was found, the method returns false and sends nothing. Note that
        // reStroreRetryCnt has already run before this check.
        if (password != null) {
            // Write methods record the identifier being written, while read methods set it to
            // null.
            setLastIdentify(IDENTIFY.get(0));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(0), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            startService();
            return true;
        }
        return false;
    }

    /**
     * Same pattern as writeOverloadProtectCurrent, using IDENTIFY index 1.
     */
    public boolean writeCurrentOverAlarm(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(1));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(1), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            startService();
            return true;
        }
        return false;
    }

    public boolean writeOverloadProtectTime(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(2));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(2), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置过载保护动作时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeShortCircuitShortDelayCurrent(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(3));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(3), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置短路短延时动作电流 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeShortCircuitShortDelayTime(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(4));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(4), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置短路短延时动作时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeShortCircuitInstant(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(5));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(5), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置短路瞬时电流 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeCurrentLogChangeValue(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(6));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(6), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电流记录变化差值整定值" + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeCurrentLogIntervalTime(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(7));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(7), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电流记录间隔时间整定值" + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean writeOverCurrentThreshold(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(8));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(8), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置过流门限" + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    /**
     * Last of the single-setting writes, using index 9.
     */
    public boolean writeOverCurrentBreakTime(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(9));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(9), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置过流断开动作时间" + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    /**
     * Writes the whole block through the last IDENTIFY entry. data must therefore hold every
     * setting in the block layout that extractData's first branch decodes.
     */
    public boolean writeDataBlock(String meterAddress, Node node, byte[] data) {
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }
        if (password != null) {
            setLastIdentify(IDENTIFY.get(IDENTIFY.size() - 1));
            COMMAND_DATA = DL645_07Helper.PackageData(meterAddress, IDENTIFY.get(IDENTIFY.size() - 1), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电流整定参数块 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {

        // Any incoming data, even a reply that matches no identifier, stops the resending first,
        // so the retry loop never outlives the first answer.
        shutDownService();

        // The bytes from offset are read as one leading byte, a four-byte identifier at
        // offset+1..offset+4, and the value from offset+5. The unsigned leading byte must be above
        // 4. For example, 0x05 passes, while 0x04 or a frame shorter than 5 bytes skips decoding
        // entirely.
        if (hasBytes(data, offset, 5) && (data[offset] & 0xFF) > 4) {

            // The block is matched first and needs 17 payload bytes: 3+1+1+1+2+1+2+2+2+2. That
            // means data must reach offset+22. If fewer bytes arrived, this branch fails and the
            // single-value branches are tried, but none of them match the block identifier.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)
                    && hasBytes(data, offset + 5, 3 + 1 + 1 + 1 + 2 + 1 + 2 + 2 + 2 + 2)) {
                // Block layout relative to offset: current 5..7, alarm 8, overload time 9,
                // short-delay current 10, short-delay time 11..12, instant 13, log change 14..15,
                // log interval 16..17, threshold 18..19, break time 20..21.
                byte[] currentBytes = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                // Each value is stored only if its bytes are valid BCD, so a bad field leaves the
                // old cached value in place without touching its neighbours.
                if (ByteUtil.isBCD(currentBytes)) {
                    overloadProtectCurrent = ByteUtil.byte2Float(currentBytes, OVERLOAD_PROTECT_CURRENT_FIELD.getDecimal().intValue());
                }
                byte[] alarmBytes = {data[offset + 5 + 3]};
                if (ByteUtil.isBCD(alarmBytes)) {
                    // A single BCD byte decodes to at most 99, so the cast to byte cannot
                    // overflow. For example, 0x45 becomes 45.
                    currentOverLimitAlarmSetting = (byte) ByteUtil.BCD2Int(alarmBytes);
                }
                byte[] overloadTimeBytes = {data[offset + 5 + 3 + 1]};
                if (ByteUtil.isBCD(overloadTimeBytes)) {
                    overloadProtectTime = (byte) ByteUtil.BCD2Int(overloadTimeBytes);
                }
                byte[] shortDelayCurrentBytes = {data[offset + 5 + 3 + 1 + 1]};
                if (ByteUtil.isBCD(shortDelayCurrentBytes)) {
                    shortCircuitShortDelayCurrent = (byte) ByteUtil.BCD2Int(shortDelayCurrentBytes);
                }
                // Two BCD bytes decode to at most 9999, which fits the int field.
                byte[] shortDelayTimeBytes = ByteUtil.getSubbyte(data, offset + 5 + 3 + 1 + 1 + 1, 2, true);
                if (ByteUtil.isBCD(shortDelayTimeBytes)) {
                    shortCircuitShortDelayTime = ByteUtil.BCD2Int(shortDelayTimeBytes);
                }
                byte[] instantBytes = {data[offset + 5 + 3 + 1 + 1 + 1 + 2]};
                if (ByteUtil.isBCD(instantBytes)) {
                    shortCircuitInstant = (byte) ByteUtil.BCD2Int(instantBytes);
                }
                byte[] logChangeBytes = ByteUtil.getSubbyte(data, offset + 5 + 3 + 1 + 1 + 1 + 2 + 1, 2, true);
                if (ByteUtil.isBCD(logChangeBytes)) {
                    currentLogChangeValue = ByteUtil.BCD2Int(logChangeBytes);
                }
                byte[] logIntervalBytes = ByteUtil.getSubbyte(data, offset + 5 + 3 + 1 + 1 + 1 + 2 + 1 + 2, 2, true);
                if (ByteUtil.isBCD(logIntervalBytes)) {
                    currentLogIntervalTime = ByteUtil.BCD2Int(logIntervalBytes);
                }
                byte[] thresholdBytes = ByteUtil.getSubbyte(data, offset + 5 + 3 + 1 + 1 + 1 + 2 + 1 + 2 + 2, 2, true);
                if (ByteUtil.isBCD(thresholdBytes)) {
                    overCurrentThreshold = ByteUtil.BCD2Int(thresholdBytes);
                }
                byte[] breakTimeBytes = ByteUtil.getSubbyte(data, offset + 5 + 3 + 1 + 1 + 1 + 2 + 1 + 2 + 2 + 2, 2, true);
                if (ByteUtil.isBCD(breakTimeBytes)) {
                    overCurrentBreakTime = ByteUtil.BCD2Int(breakTimeBytes);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(0), 0, 4)
                    && hasBytes(data, offset + 5, 3)) {
                // Decoded exactly like the first three bytes of the block, so the same decimal
                // setting applies in both paths.
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 3, true);
                if (ByteUtil.isBCD(value)) {
                    overloadProtectCurrent = ByteUtil.byte2Float(value, OVERLOAD_PROTECT_CURRENT_FIELD.getDecimal().intValue());
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(1), 0, 4)
                    && hasBytes(data, offset + 5, 1)) {
                byte[] value = {data[offset + 5]};
                if (ByteUtil.isBCD(value)) {
                    currentOverLimitAlarmSetting = (byte) ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(2), 0, 4)
                    && hasBytes(data, offset + 5, 1)) {
                byte[] value = {data[offset + 5]};
                if (ByteUtil.isBCD(value)) {
                    overloadProtectTime = (byte) ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(3), 0, 4)
                    && hasBytes(data, offset + 5, 1)) {
                byte[] value = {data[offset + 5]};
                if (ByteUtil.isBCD(value)) {
                    shortCircuitShortDelayCurrent = (byte) ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(4), 0, 4)
                    && hasBytes(data, offset + 5, 2)) {
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if (ByteUtil.isBCD(value)) {
                    shortCircuitShortDelayTime = ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(5), 0, 4)
                    && hasBytes(data, offset + 5, 1)) {
                byte[] value = {data[offset + 5]};
                if (ByteUtil.isBCD(value)) {
                    shortCircuitInstant = (byte) ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(6), 0, 4)
                    && hasBytes(data, offset + 5, 2)) {
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if (ByteUtil.isBCD(value)) {
                    currentLogChangeValue = ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(7), 0, 4)
                    && hasBytes(data, offset + 5, 2)) {
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if (ByteUtil.isBCD(value)) {
                    currentLogIntervalTime = ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(8), 0, 4)
                    && hasBytes(data, offset + 5, 2)) {
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if (ByteUtil.isBCD(value)) {
                    overCurrentThreshold = ByteUtil.BCD2Int(value);
                }
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(9), 0, 4)
                    && hasBytes(data, offset + 5, 2)) {
                byte[] value = ByteUtil.getSubbyte(data, offset + 5, 2, true);
                if (ByteUtil.isBCD(value)) {
                    overCurrentBreakTime = ByteUtil.BCD2Int(value);
                }
            }
        }

        // Whatever was decoded above, the returned sample comes from byte2Number over the raw data
        // from offset. The cached fields are the only place the decoded settings are kept.
        Number[] data_ = byte2Number(data, offset);
        Sample sample = new Sample(timestamp, data_, getFieldsDesc());
        return new ExtractResult(sample, data_.length);
    }

    /**
     * Written as from <= length - len rather than from + len <= length, so a large from cannot
     * overflow the int sum. For example, length 10, from 5, len 5 gives 5 <= 5, which is true. A
     * null array or a negative from or len gives false.
     */
    private static boolean hasBytes(byte[] data, int from, int len) {
        return data != null && from >= 0 && len >= 0 && from <= data.length - len;
    }
}
