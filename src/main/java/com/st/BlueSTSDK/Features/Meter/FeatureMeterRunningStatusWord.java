/*
 * Reads two status bytes from a meter using DL645-07 read frames and turns them into labelled
 * text. The three request methods each build a read frame for one of three four-byte identifiers
 * (word 1, word 2, or both words together), store it in the inherited COMMAND_DATA and start the
 * service. extractData then stops that service, matches the identifier echoed in the reply and
 * caches the status bytes in runStatusOne and runStatusTwo. The two enums pair bit masks and field
 * values with Chinese labels; the static converters mask a byte and join the matching labels, and
 * showInfo picks the converter by identifier.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureMeterRunningStatusWord extends FeatureMeter {
    /**
     * Returns the word-1 byte cached by the last matching extractData call, or 0 before any reply;
     * the String overload below sends the request instead.
     */
    public byte getRunStatusOne() {
        return runStatusOne;
    }

    public byte getRunStatusTwo() {
        return runStatusTwo;
    }

    /**
     * Each constant wraps a one-entry map from an int to a label. In MASK_ constants the key is a
     * bit mask; in the others it is the value the masked byte must equal. The masks 128 (bit 7),
     * 96 (bits 5–6) and 31 (bits 0–4) do not overlap, so one byte splits into three independent
     * fields: alarm, switch position and reason.
     */
    public enum RUN_STATUS_ONE {
        MASK_STATUE(new HashMap<Integer, String>() {
            {
                put(128, "告警状态：");
            }
        }),
        STATUE_NOALARM(new HashMap<Integer, String>() {
            {
                put(0, "无告警");
            }
        }),
        STATUE_ALARM(new HashMap<Integer, String>() {
            {
                put(128, "有告警");
            }
        }),

        MASK_SWITCH(new HashMap<Integer, String>() {
            {
                put(96, "闸位状态：");
            }
        }),
        SWITCH_CLOSING(new HashMap<Integer, String>() {
            {
                put(0, "合闸");
            }
        }),
        SWITCH_RESERVE(new HashMap<Integer, String>() {
            {
                put(32, "保留");
            }
        }),
        SWITCH_RECLOSING(new HashMap<Integer, String>() {
            {
                put(64, "重合闸");
            }
        }),
        SWITCH_TRIP(new HashMap<Integer, String>() {
            {
                put(96, "闭锁跳闸");
            }
        }),

        MASK_REASON(new HashMap<Integer, String>() {
            {
                put(31, "跳闸、告警原因：");
            }
        }),
        /**
         * Reason codes 1, 3 and 20–31 have no constant here, so convertStatusOne2String prints
         * them as two hex digits.
         */
        REASON_NORMAL(new HashMap<Integer, String>() {
            {
                put(0, "运行正常");
            }
        }),
        REASON_AFTERCURR(new HashMap<Integer, String>() {
            {
                put(2, "剩余电流");
            }
        }),
        REASON_MISSINGZERO(new HashMap<Integer, String>() {
            {
                put(4, "缺零");
            }
        }),
        REASON_OVERLOAD(new HashMap<Integer, String>() {
            {
                put(5, "过载");
            }
        }),
        REASON_SHORTCIRCUIT(new HashMap<Integer, String>() {
            {
                put(6, "短路");
            }
        }),
        REASON_PHASELOSS(new HashMap<Integer, String>() {
            {
                put(7, "缺相");
            }
        }),
        REASON_UNDERVOLTAGE(new HashMap<Integer, String>() {
            {
                put(8, "欠压");
            }
        }),
        REASON_OVERVOLTAGE(new HashMap<Integer, String>() {
            {
                put(9, "过压");
            }
        }),
        REASON_GROUNDING(new HashMap<Integer, String>() {
            {
                put(10, "接地");
            }
        }),
        REASON_POWERDOWN(new HashMap<Integer, String>() {
            {
                put(11, "停电");
            }
        }),
        REASON_TIMEINGTEST(new HashMap<Integer, String>() {
            {
                put(12, "定时试验");
            }
        }),
        REASON_REMOTE(new HashMap<Integer, String>() {
            {
                put(13, "远程试跳");
            }
        }),
        REASON_KEYTEST(new HashMap<Integer, String>() {
            {
                put(14, "按键试验");
            }
        }),
        REASON_INTERLOCK(new HashMap<Integer, String>() {
            {
                put(15, "闭锁");
            }
        }),
        REASON_MANUAL(new HashMap<Integer, String>() {
            {
                put(18, "手动");
            }
        }),
        REASON_TRANSFORMERFAULT(new HashMap<Integer, String>() {
            {
                put(16, "互感器故障");
            }
        }),
        REASON_CLOSINGFAULT(new HashMap<Integer, String>() {
            {
                put(17, "合闸失败");
            }
        }),
        REASON_SETTINGCHANGE(new HashMap<Integer, String>() {
            {
                put(19, "设置更改");
            }
        }),
        ;
        private Map<Integer, String> code;

        RUN_STATUS_ONE(Map<Integer, String> code) {
            this.code = code;
        }

        /**
         * Returns the first entry of the map, which for every constant here is its only entry, or
         * null for an empty map; the converters call getKey and getValue on the result directly.
         */
        public Map.Entry<Integer, String> getCode() {
            if (this.code != null && this.code.entrySet().iterator().hasNext())
                return this.code.entrySet().iterator().next();
            else
                return null;
        }
    }

    /**
     * The single constant's key 7 masks bits 0–2, so the trip count it reads ranges from 0 to 7.
     */
    public enum RUN_STATUS_TWO {
        TRIPCNT_VAL(new HashMap<Integer, String>() {
            {
                put(7, "跳闸次数: ");
            }
        });
        private Map<Integer, String> code;

        RUN_STATUS_TWO(Map<Integer, String> code) {
            this.code = code;
        }

        public Map.Entry<Integer, String> getCode() {
            if (this.code != null && this.code.entrySet().iterator().hasNext())
                return this.code.entrySet().iterator().next();
            else
                return null;
        }
    }


    /**
     * Builds three newline-separated lines, each a mask label followed by the label of the
     * matching value. Example: (byte) 0xC5 gives 0xC5 & 128 = 128 (alarm), 0xC5 & 96 = 64
     * (reclosing) and 0xC5 & 31 = 5 (overload).
     */
    public static String convertStatusOne2String(byte status) {
        String str = String.format("%s", RUN_STATUS_ONE.MASK_STATUE.getCode().getValue());

        // The byte is sign-extended before the &, but every mask is positive, so only the low 8
        // bits count: (byte) 0xC5 is -59, and -59 & 128 is still 128. The alarm bit has only two
        // possible results, so one of these two branches always matches.
        if ((status & RUN_STATUS_ONE.MASK_STATUE.getCode().getKey()) == RUN_STATUS_ONE.STATUE_ALARM.getCode().getKey())
            str += RUN_STATUS_ONE.STATUE_ALARM.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_STATUE.getCode().getKey()) == RUN_STATUS_ONE.STATUE_NOALARM.getCode().getKey())
            str += RUN_STATUS_ONE.STATUE_NOALARM.getCode().getValue();

        str += "\n";

        str += RUN_STATUS_ONE.MASK_SWITCH.getCode().getValue();

        // The two-bit field can only be 0, 32, 64 or 96, and each has a branch, so a switch label
        // is always appended.
        if ((status & RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey()) == RUN_STATUS_ONE.SWITCH_CLOSING.getCode().getKey())
            str += RUN_STATUS_ONE.SWITCH_CLOSING.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey()) == RUN_STATUS_ONE.SWITCH_RECLOSING.getCode().getKey())
            str += RUN_STATUS_ONE.SWITCH_RECLOSING.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey()) == RUN_STATUS_ONE.SWITCH_TRIP.getCode().getKey())
            str += RUN_STATUS_ONE.SWITCH_TRIP.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_SWITCH.getCode().getKey()) == RUN_STATUS_ONE.SWITCH_RESERVE.getCode().getKey())
            str += RUN_STATUS_ONE.SWITCH_RESERVE.getCode().getValue();

        str += "\n";

        str += RUN_STATUS_ONE.MASK_REASON.getCode().getValue();

        // The order of these tests does not matter because every reason value is distinct. When no
        // constant matches, the final branch appends the masked value as two hex digits; for
        // example, reason 3 gives "03".
        if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_NORMAL.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_NORMAL.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_GROUNDING.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_GROUNDING.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_REMOTE.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_REMOTE.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_KEYTEST.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_KEYTEST.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_MANUAL.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_MANUAL.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getValue();
        else if ((status & RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getKey())
            str += RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getValue();
        else
            str += String.format("%02x", status & (RUN_STATUS_ONE.MASK_REASON.getCode().getKey()));


        // The result has no trailing newline, so callers such as showInfo add their own separator.
        return str;
    }

    /**
     * Appends the masked low three bits in hex. Example: (byte) 0x0D & 7 = 5 gives the label
     * followed by "5". For 0–7, hex and decimal digits are the same.
     */
    public static String convertStatusTwo2String(byte status) {
        String str = String.format("%s", RUN_STATUS_TWO.TRIPCNT_VAL.getCode().getValue());
        str += String.format("%x", status & (RUN_STATUS_TWO.TRIPCNT_VAL.getCode().getKey()));
        return str;
    }


    @Override
    public List<byte[]> getIdentifyArr() {
        // Returns the shared static list. Index 0 is word 1, index 1 is word 2 and index 2 is the
        // combined read; the request methods, extractData and showInfo all rely on this order.
        return IDENTIFY;
    }

    /**
     * Filled once in the static block below, in the order the index-based lookups expect.
     */
    protected static final List<byte[]> IDENTIFY;
    protected static final Field BLOCK_FIELD;
    protected static final Field RUNSTATUS1_FIELD;
    protected static final Field RUNSTATUS2_FIELD;

    public static final String FEATURE_NAME = "Meter RunningStatusWord Recognition";

    public FeatureMeterRunningStatusWord(Node n) {
        // The field order is word 1, word 2, then the 16-bit combined field.
        super(FEATURE_NAME, n, new Field[]{RUNSTATUS1_FIELD, RUNSTATUS2_FIELD, BLOCK_FIELD});
    }

    /**
     * Unlike the no-argument getRunStatusOne, this overload reads nothing. It sends a read request
     * to the meter at address str, and the answer arrives later through extractData.
     */
    public boolean getRunStatusOne(String str) {
        // Resets the inherited retry count so this request starts with a fresh count.
        reStroreRetryCnt();
        // Only the identifier index differs between the three request methods; the "22222222"
        // string, the 0x00 byte and the DL645_READ control code are passed the same way in each.
        COMMAND_DATA = DL645_07Helper.PackageData(str,
                IDENTIFY.get(0),
                null,
                "22222222",
                (byte) 0x00,
                DL645_07Helper.CTL_CODE.DL645_READ,
                null);
        Log.e("ABCDEFG", "读运行状态字1 " + HexUtil.encodeHexStr(COMMAND_DATA));
        // COMMAND_DATA is assigned first so the new frame is in place when startService runs.
        startService();
        // Always returns true; success or failure shows up only in the later reply.
        return true;
    }

    public boolean getRunStatusTwo(String str) {
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(str,
                IDENTIFY.get(1),
                null,
                "22222222",
                (byte) 0x00,
                DL645_07Helper.CTL_CODE.DL645_READ,
                null);
        Log.e("ABCDEFG", "读运行状态字2 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean getRunStatus(String str) {
        reStroreRetryCnt();
        // Only the combined request clears the last identify before packaging; the single-word
        // requests leave it as it is.
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(str,
                IDENTIFY.get(2),
                null,
                "22222222",
                (byte) 0x00,
                DL645_07Helper.CTL_CODE.DL645_READ,
                null);
        // No log line is written here, unlike the two single-word requests.
        startService();
        return true;
    }

    /**
     * Written only by extractData and read through the getters above.
     */
    private byte runStatusOne;
    private byte runStatusTwo;

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int sampleToSkip) {
        // The service is stopped for every reply, even one whose identifier matches none of the
        // three.
        shutDownService();
        // first byte is the length, followed by the 4-byte identifier and the status bytes
        if (data.length > sampleToSkip + 5 && (data[sampleToSkip] & 0xff) >= 4) {
            // The length test keeps index sampleToSkip + 5 in range, and the unsigned first byte
            // must be at least 4. Example with sampleToSkip 0: {0x05, 0x01, 0x05, 0x00, 0x04,
            // 0x80} matches identifier 0, so runStatusOne becomes 0x80.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,
                    sampleToSkip + 1,
                    sampleToSkip + 5),
                    0, getIdentifyArr().get(0), 0, 4))
                runStatusOne = data[sampleToSkip + 5];
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,
                    sampleToSkip + 1,
                    sampleToSkip + 5),
                    0, getIdentifyArr().get(1), 0, 4))
                runStatusTwo = data[sampleToSkip + 5];
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,
                    sampleToSkip + 1,
                    sampleToSkip + 5),
                    0, getIdentifyArr().get(2), 0, 4) && data.length > sampleToSkip + 6)
            {
                // The combined reply carries both words; the extra length test in the condition
                // keeps sampleToSkip + 6 in range.
                runStatusOne = data[sampleToSkip + 5];
                runStatusTwo = data[sampleToSkip + 6];
            }
        }
        // The sample is built from the whole payload whether or not an identifier matched, and it
        // reports newData.length as the number of bytes consumed.
        Number[] newData = byte2Number(data, sampleToSkip);
        return new ExtractResult(new Sample(timestamp, newData, getFieldsDesc()), newData.length);
    }

    /**
     * Expects the reply layout used by extractData with no skipped bytes. A first byte of 1 means
     * failure, with the error code in data[1]; otherwise the status bytes are at data[5] and, for
     * the combined read, data[6]. Returns an empty string when the identifier matches none of the
     * three, and leaves the cached fields untouched.
     */
    public String showInfo(byte[] identify, byte[] data) {
        String strResult = "";
        if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(0), 0, 4)) {
            if (data[0] == 1)
                strResult = String.format("获取运行状态字1 失败，错误码：%d", data[1]);
            else {
                strResult = convertStatusOne2String(data[5]);
            }

        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(1), 0, 4)) {
            if (data[0] == 1)
                strResult = String.format("获取运行状态字2 失败，错误码：%d", data[1]);
            else
                strResult = convertStatusTwo2String(data[5]);
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(2), 0, 4)) {
            if (data[0] == 1)
                strResult = String.format("获取运行状态字 失败，错误码：%d", data[1]);
            else {
                strResult = convertStatusOne2String(data[5]);
                // A newline is inserted here because convertStatusOne2String ends without one.
                strResult += "\n";
                strResult += convertStatusTwo2String(data[6]);
            }
        }

        return strResult;
    }

    static {
        // -0x01 is the byte 0xFF. The row order sets the indices that every lookup by get(0),
        // get(1) and get(2) depends on.
        List<byte[]> list = Arrays.asList(new byte[][]
                {{0x01, 0x05, 0x00, 0x04},
                        {0x02, 0x05, 0x00, 0x04},
                        {-0x01, 0x05, 0x00, 0x04},
                });
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList.
        IDENTIFY = new ArrayList<>(list);

        // Each single-word field is declared with a range of 0 to 255, matching one unsigned
        // status byte.
        RUNSTATUS1_FIELD = new Field("运行状态字1", null,
                Field.Type.Int8, 255, 0);
        RUNSTATUS2_FIELD = new Field("运行状态字2", null,
                Field.Type.Int8, 255, 0);
        // The combined field is declared with a range of 0 to 65535, wide enough for both status
        // bytes together.
        BLOCK_FIELD = new Field("运行状态字12", null,
                Field.Type.Int16, 65535, 0);
    }
}
