package net.dalvovel.duobao.util;

import java.util.HashMap;
import java.util.Map;

public class Constant {

    public static final String VA_LOG_PATH = "jtdl";

    public static final int MSG_REFRESH_FINISH = 3003;
    public static final int MSG_NEXT_READ = 3004;

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";


    /**
     * These are bit flags. ITEM_RW is 1 | 2 = 3, so a test like (flag & ITEM_R) != 0 matches both
     * ITEM_R and ITEM_RW.
     */
    public static final int ITEM_R = 1;
    public static final int ITEM_W = 2;
    public static final int ITEM_RW = 3;

    /**
     * One constant per data item. Each constant carries mutable polling and send state, and that
     * state is shared process-wide because each enum constant exists once. Columns are: item code,
     * length, decimal places, initial timestamp, interval, bFirst, bBackRun, bEnable, read/write
     * flag, and optionally an initial event count.
     */
    public enum TargetDataEnum {
        /**
         * This is the only entry created with bEnable true; every other constant starts disabled
         * until setbEnable is called.
         */
        TARGET_COMMADDR                         (0,     6,  0,  0,  3000,   true,    false,  true,   ITEM_RW),
        TARGET_DATE                             (1,     4,  0,  0,  3600000,true,    false,  false,  ITEM_RW),
        TARGET_TIME                             (2,     3,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_VOLTAGE_THREE_PHASE              (3,     2,  1,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_CURRENT_THREE_PHASE              (4,     3,  1,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_AFTER_CURRENT_ALL                (5,     2,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_AFTER_CURRENT_MAXPHASE           (6,     1,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_AFTER_CURRENT_1                  (7,     2,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_AFTER_CURRENT_2                  (8,     2,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_N_CURRENT                        (9,     3,  3,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_FREQENCY                         (10,    2,  0,  0,  10000,  true,    false,  false,  ITEM_R),
        TARGET_VOL_UNBALANCE                    (11,    2,  2,  0,  8000,   true,    false,  false,  ITEM_R),
        TARGET_CUR_UNBALANCE                    (12,    2,  2,  0,  8000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_BLOCK      (13,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_TOTAL      (14,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_FENG       (15,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_PING       (16,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_GUO        (17,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEACTIVE_ENERGY_JIAN       (18,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_BLOCK    (19,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_TOTAL    (20,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_FENG     (21,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_PING     (22,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_GUO      (23,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVEREACTIVE_ENERGY_JIAN     (24,    4,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_COMB_TOTAL_ACTIVE_ENERGY         (25,    4,  2,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY     (26,    4,  2,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_REVERSE_TOTAL_ACTIVE_ENERGY      (27,    4,  2,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_COMB_TOTAL_REACTIVE_ENERGY_1     (28,    4,  2,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_COMB_TOTAL_REACTIVE_ENERGY_2     (29,    4,  2,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_SENSOR_TEMPERATURE_1             (30,    2,  1,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_SENSOR_TEMPERATURE_2             (31,    2,  1,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_SENSOR_TEMPERATURE_INNER         (32,    2,  1,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_TOTAL_ACTIVE_POWER               (33,    3,  4,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_TOTAL_REACTIVE_POWER             (34,    3,  4,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_TOTAL_APPERANT_POWER             (35,    3,  4,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_TOTAL_POWER_FACTOR               (36,    2,  3,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_PARAM_VOLTAGE_OVER_VAL_W         (50,    2,  1,  0,  1000,   true,    false,  false,  ITEM_W),
        TARGET_PARAM_VOLTAGE_OVER_DELAY         (51,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_UNDER_VAL_W        (52,    2,  1,  0,  1000,   true,    false,  false,  ITEM_W),
        TARGET_PARAM_VOLTAGE_UNDER_DELAY        (53,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_BREAK_VAL_W        (54,    2,  1,  0,  1000,   true,    false,  false,  ITEM_W),
        TARGET_PARAM_VOLTAGE_BREAK_DELAY        (55,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_LOSS_VAL           (56,    2,  1,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_LOSS_DELAY         (57,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_VAL_BLOCK          (58,    6,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_ZEROGND_VAL        (59,    2,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_VOLTAGE_ZEROGND_DELAY      (60,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_OVERLOAD_PROTECT_CURRENT   (61,    3,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_OVERLOAD_PROTECT_TIME      (65,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_CURRENT
                                                (66,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_SHORTCIRCUIT_SHORTDELAY_TIME
                                                (67,    2,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_SHORTCIRCUIT_INSTANT       (68,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT(69,    2,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE   (70,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME
                                                (71,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_CURRENT_ZERO_VAL           (72,    3,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_CURRENT_ZERO_DELAY         (73,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_CURRENT_WEIGHT_VAL         (74,    3,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_CURRENT_WEIGHT_DELAY       (75,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_UNBALANCE_VOL_VAL          (76,    2,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_UNBALANCE_VOL_DELAY        (77,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_UNBALANCE_CUR_VAL          (78,    2,  1,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_UNBALANCE_CUR_DELAY        (79,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_REVERSE_PHASE_VOL_DELAY    (80,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_REVERSE_PHASE_CUR_DELAY    (81,    1,  0,  0,  1000,   true,    false,  false,  ITEM_RW),
        TARGET_AVERAGE_POWER_PER_MIN            (82,    3,  4,  0,  30000,  true,    false,  false,  ITEM_R),
        TARGET_BATTERY_VOLTAGE                  (83,    2,  2,  0,  30000,  true,    false,  false,  ITEM_R),
        TARGET_RUNNING_STATUSWORD_1             (90,    1,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_RUNNING_STATUSWORD_2             (91,    1,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_RUNNING_STATUSWORD               (92,    1,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_CONTROL_WORD_1                   (93,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_CONTROL_WORD_2                   (94,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_CONTROL_WORD_3                   (95,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_CONTROL_WORD_4                   (96,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_CONTROL_WORD_5                   (97,    1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_CONTROL_WORD_BLOCK               (98,    1,  0,  0,  10000,  true,    false,  false,  ITEM_RW),
        TARGET_NUMBER_TRIP_BLOCK                (100,   8,  0,  0,  3000,   true,    false,  false,  ITEM_R),
        TARGET_NUMBER_DATA_ZEROS                (101,   3,  0,  0,  30000,  true,    false,  false,  ITEM_R),
        TARGET_NUMBER_EXIT_AFTERCUR_PROTECT     (102,   2,  0,  0,  30000,  true,    false,  false,  ITEM_R),
        TARGET_NUMBER_PROTECT_RUNTIME           (103,   4,  0,  0,  30000,  true,    false,  false,  ITEM_R),
        /**
         * Constants that take the extra (byte) 1 argument start with one pending event. The other
         * constants start with 0.
         */
        TARGET_MAXPHASE_MAXVALUE                (120,   9,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_A_MAXVOLTAGE                     (121,   8,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_B_MAXVOLTAGE                     (122,   8,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_A_MAXCURRENT                     (124,   8,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_MAXPHASE_MINVALUE                (127,   9,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_A_MINVOLTAGE                     (128,   8,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_A_MINCURRENT                     (131,   8,  0,  0,  600000, true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_PROTECT_ACTION             (151,   1,  0,  0,  5000,   true,    false,  false,  ITEM_R, (byte) 1),
        TARGET_EVENT_PROTECT_FUNCTION_ONOFF     (152,   1,  0,  0,  5000,   true,    false,  false,  ITEM_R, (byte) 1),
        TARGET_EVENT_GATE_POSITION_CHANGE       (153,   1,  0,  0,  5000,   true,    false,  false,  ITEM_R, (byte) 1),
        TARGET_EVENT_ALARM                      (154,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_HIGHTVOL_LOSSORRESET       (155,   1,  0,  0,  5000,   true,    false,  false,  ITEM_R, (byte) 1),
        TARGET_EVENT_AFTERCUR_OVERLIMIT         (160,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_AFTERCUR_ALARM             (161,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_AFTERCUR_RECORD            (162,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_PROTECT_SELFCHECK          (163,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_EVENT_PROTECT_TRIP               (164,   1,  0,  0,  1000,   true,    true,   false,  ITEM_R, (byte) 1),
        TARGET_ORDER_CANCEL_REMOTE_TRIP         (170,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_ORDER_CANCEL_REMOTE_CLOSING      (171,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_ORDER_CANCEL_SIMULATE_TRIP       (172,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_BAUD_RATE                        (200,   1,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PROTOCOL_VERSION                 (201,   16, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_DEVICE_NUMBER                    (202,   6,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_DEVICE_TYPE                      (203,   10, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_AMC_NUMBER                       (204,   32, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_DATE_OF_MANUFACTURE              (205,   10, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_FACTORY_CODE                     (206,   24, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_FIRMWARE_VERSION                 (207,   32, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_HARDWARE_VERSION                 (208,   32, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_RATED_VOLTAGE              (210,   6,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_RATED_CURRENT              (211,   6,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_PARAM_MAX_CURRENT                (212,   6,  0,  0,  3000,   true,    false,  false,  ITEM_RW),

        //电流保护类
        TARGET_RATED_SETTING                    (231,   3,  1,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_CURRENTOVER_ALARM_SETTING        (232,   1,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_CURRENT_LOG_CHANGE_VALUE         (233,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_CURRENT_LOG_INTERVAL_TIME        (234,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_OVER_CURRENT_THRESHOLD           (235,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_OVER_CURRENT_BREAK_TIME          (236,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_CURRENT_SETTING_BLOCK            (237,   3,  0,  0,  3000,   true,    false,  false,  ITEM_RW),

        TARGET_AFTERCUR_OVER_ALARM_SETTING      (241,   2,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_AFTERCUR_LOG_D_VALUE_SETTING     (242,   1,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_AFTERCUR_LOG_INTERVAL_SETTING    (243,   1,  0,  0,  3000,   true,    false,  false,  ITEM_W),
        TARGET_AFTERCUR_SETTING_BLOCK           (244,   4,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_TRIPTEST_TIME_SETTING            (250,   3,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_RATED_AFTERCUR_ACTION_GROUP      (260,   20, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_RATED_PEAK_UNDRIVERTIME_GROUP    (261,   10, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_RATED_BREAKING_TIME_GROUP        (262,   10, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_AUTO_RECLOSING_TIMEFRAME_GROUP   (263,   24, 0,  0,  3000,   true,    false,  false,  ITEM_RW),

        TARGET_AFTERCUR_ACTION_CHARACTER        (264,   24, 0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_LEVEL_0_PASSWORD                 (270,   4,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_LEVEL_1_PASSWORD                 (271,   4,  0,  0,  3000,   true,    false,  false,  ITEM_RW),
        TARGET_LEVEL_2_PASSWORD                 (272,   4,  0,  0,  3000,   true,    false,  false,  ITEM_RW),

        TARGET_BROADCAST_TIMING                 (300,   6,  0,  0,  1000,   true,    false,  false,  ITEM_RW),

        /**
         * This entry has length 0 and read/write flag 0, so it matches neither the ITEM_R bit nor
         * the ITEM_W bit.
         */
        TARGET_NULL                             (65535, 0,  0,  0,  0,      true,    false,  false,  0);

        /**
         * Only the item code is final. The length, decimal places, interval and flags are
         * non-final, but no setter here changes them.
         */
        final int item;
        int len;
        int decimal;
        /**
         * The timestamp starts at 0 for every constant and is updated only through setTimeStamp.
         */
        long timeStamp;
        int interval;
        /**
         * Every constant starts with bFirst true; setbFirst changes it.
         */
        boolean bFirst;
        /**
         * This field has no setter, so it keeps its table value.
         */
        boolean bBackRun;
        boolean bEnable;
        int iRWFlag;

        /**
         * The name starts with b, but this field is an int. Only the optional constructor argument
         * is a byte.
         */
        int bEventNum;
        /**
         * At most 3 after sndCountInc; it is cleared by sndCountReset, setEventNum and
         * next_decNum.
         */
        byte bSndCount;

        /**
         * Keys are byte arrays, and HashMap compares arrays by identity, not by contents. Two
         * arrays with equal bytes therefore queue as two separate entries, and a lookup needs the
         * same array instance that was pushed.
         */
        Map<byte[], byte[]>  sndData;

        /**
         * The initial event count is 0 and the send counter defaults to 0. Each constant gets its
         * own empty send queue.
         */
        TargetDataEnum(int item, int len, int decimal, long timeStamp, int interval, boolean bFirst, boolean bBackRun, boolean bEnable, int iRWFlag) {
            this.item = item;
            this.len = len;
            this.decimal = decimal;
            this.timeStamp = timeStamp;
            this.interval = interval;
            this.bFirst = bFirst;
            this.bBackRun = bBackRun;
            this.bEnable = bEnable;
            this.iRWFlag = iRWFlag;
            this.bEventNum = 0;
            this.sndData = new HashMap<>();
        }

        /**
         * The byte argument widens to int with its sign. A negative byte, for example (byte) 0xFF,
         * gives -1, and eventNumDec then treats that as exhausted.
         */
        TargetDataEnum(int item, int len, int decimal, long timeStamp, int interval, boolean bFirst, boolean bBackRun, boolean bEnable, int iRWFlag, byte bEventNum) {
            this.item = item;
            this.len = len;
            this.decimal = decimal;
            this.timeStamp = timeStamp;
            this.interval = interval;
            this.bFirst = bFirst;
            this.bBackRun = bBackRun;
            this.bEnable = bEnable;
            this.iRWFlag = iRWFlag;
            this.bEventNum = bEventNum;
            this.sndData = new HashMap<>();
        }

        public final int getItem() {
            return item;
        }

        public int getLen() {
            return len;
        }

        public int getDecimal() {
            return decimal;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getInterval() {
            return interval;
        }

        public boolean isbFirst() {
            return bFirst;
        }

        public void setbFirst(boolean bFirst) {
            this.bFirst = bFirst;
        }

        public boolean isbBackRun() {
            return bBackRun;
        }

        public boolean isbEnable() {
            return bEnable;
        }

        public void setbEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

        public int getRWFlag() {
            return iRWFlag;
        }

        public int getEventNum() {
            return bEventNum;
        }

        /**
         * The send counter is cleared before the new count is stored, so a fresh event count
         * always starts with a full set of send attempts.
         */
        public void setEventNum(int eventNum) {
            sndCountReset();
            bEventNum = eventNum;
        }

        /**
         * A count at or below 0 is treated as exhausted and is left unchanged. The count therefore
         * never goes further negative through this method.
         */
        public boolean eventNumDec() {
            if (bEventNum > 0) {
                bEventNum--;
                return true;
            }
            return false;
        }

        public void sndCountReset() {
            bSndCount = 0;
        }

        /**
         * Counting starts from 0 after a reset. This allows exactly three increments, which return
         * true for counts 1, 2 and 3. The fourth call returns false and leaves the count at 3. The
         * limit has the same value as MAX_SND_NUM, but the literal 3 is written out here.
         */
        public boolean sndCountInc() {
            if (bSndCount < 3) {
                bSndCount++;
                return true;
            }

            return false;
        }

        /**
         * The send counter is cleared even when no events remain. In that case the call returns
         * false and the count stays at 0 or below.
         */
        public boolean next_decNum() {
            sndCountReset();
            return eventNumDec();
        }

        /**
         * A second put with the same array instance replaces the earlier data instead of queueing
         * it twice.
         */
        public void pushSndData(byte[] bFrame, byte[] bData) {
            this.sndData.put(bFrame, bData);
        }

        // Removes and returns the value of one queued entry, or null if none is queued
        public byte[] popSndData() {
            // The method returns inside the first pass, so removing during the loop never reaches
            // the iterator's next step. That is why it does not throw
            // ConcurrentModificationException.
            for (byte[] bFrame : this.sndData.keySet()) {
                byte[] bRet = this.sndData.get(bFrame);
                this.sndData.remove(bFrame);
                return bRet;
            }

            return null;
        }

        public int getSndDataSize() {
            return this.sndData.size();
        }
    }


    /**
     * This value is the same as the literal limit inside sndCountInc.
     */
    public static final int MAX_SND_NUM           =   3;
    public static final int REQ_QR_CODE           =   11002;
    public static final int REQ_PERM_CAMERA       =   11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE= 11004;
    public static final int ENABLE_BT_ACTIVITY = 1004;


    public static final int ADD_NODE_RET = 4001;
    public static final int HANDLE_NODE_RET = 4002;


    public static final int MSG_NODE_CONNET = 2000;
    public static final int MSG_NODE_DISCONNECT = 2001;

    public static final int MSG_START_NODE_DISCOVERY = 3001;
    public static final int MSG_UPDATE_BLE_UI = 3002;

    /**
     * These are positions or indices for switch items. SW_RECLOSING starts at 0 and the values run
     * contiguously up to 10.
     */
    public static final int SW_RECLOSING    = 0;// 重合闸常数
    public static final int SW_TOTAL_DATA   = 1;// 总电量
    public static final int SW_UNDER_VOLTAGE =2;// 欠电压
    public static final int SW_OVER_VOLTAGE =3; // 过电压
    public static final int SW_PHASE_LOSS   =4; // 缺相
    public static final int SW_OVER_CURRENT =5; // 过流

    public static final int SW_LACK_ZERO    =6; // 缺零
    public static final int SW_LIGHTING     =7; // 防雷
    public static final int SW_VOICE        =8;
    public static final int SW_TIMED_TRIP_TEST=9;// 定时试跳
    public static final int SW_GEAR_RETURN  =10;// 档位返回

    public static final String PARAM_DATATIME = "日期/时间";
    public static final String PARAM_BROADCAST_TIMING = "校时";
    public static final String PARAM_DEVICE_INFO = "设备参数";
    public static final String PARAM_VOLTAGE_PROTECT = "电压保护";
    public static final String PARAM_CURRENT_PROTECT = "电流保护";
    public static final String PARAM_RATED = "额定参数";
    public static final String PARAM_PASSWORD = "密码";
    public static final String PARAM_REVERSEPHASE = "逆相序";
    public static final String PARAM_AC = "交采参数";
    public static final String PARAM_TIMING_TRIPTEST_SETTING = "定时试跳整定值";
    public static final String PARAM_POWEROFF = "停电";

    public static final String PARAM_UNBANLANCE = "三相不平衡";
    public static final String PARAM_HARMONIC = "谐波";
    public static final String PARAM_AFTERCURRENT_SETTING_BLOCK = "剩余电流整定参数块";
    public static final String PARAM_AFTERCUR_SETTING = "剩余电流整定值";
    public static final String PARAM_VOLTAGE_SETTING = "电压整定值";
    public static final String PARAM_CURRENT_SETTING = "电流整定值";
    public static final String PARAM_GROUP = "参数组";

    public static final String PARAM_CURRENT_SETTING_BLOCK = "电流整定参数块";

    public static final String ITEM_COMMUNICATION  = "通信地址";
    public static final String ITEM_SYSTEM_TIME    = "系统时间";

    public static final String ITEM_PROTOCOL_VERSION   = "协议版本号";
    public static final String ITEM_FIRMWARE_VERSION   = "固件版本号";
    public static final String ITEM_HARDWARE_VERSION   = "硬件版本号";

    public static final String ITEM_DEVICE_NUM         = "设备号";
    public static final String ITEM_DEVICE_TYPE        = "设备型号";
    public static final String ITEM_AMC_NUM            = "资产管理编号";
    public static final String ITEM_DATE_OF_MANUFACTURE= "生产日期";
    public static final String ITEM_FACTORY_CODE       = "工厂代码";

    public static final String ITEM_RATED_VOLTAGE      = "额定电压";
    public static final String ITEM_RATED_CURRENT      = "额定电流";
    public static final String ITEM_MAX_CURRENT        = "最大电流";

    public static final String ITEM_TRANS_RATIO        = "互感器变比";
    public static final String ITEM_TRANS_ANGLE        = "互感器角差参数";


    public static final String ITEM_OVER_VOLTAGE_SETTING    = "过电压整定值";
    public static final String ITEM_UNDER_VOLTAGE_SETTING   = "欠电压整定值";
    public static final String ITEM_BREAKPHASE_VOLTAGE_SETTING = "断相电压整定值";
    public static final String ITEM_LOSS_V                  = "失压值";
    public static final String ITEM_ZERO_GND                = "零地过电压";
    public static final String ITEM_OVERLOAD_PROTECT_CURRENT= "过载保护动作电流Ir1";
    public static final String ITEM_OVERLOAD_PROTECT_TIME   = "过载保护动作事件t1";
    public static final String ITEM_SHORTCIRCUIT_SHORTDELAY_CURRENT
                                                            = "短路短延时动作电流Ir2";
    public static final String ITEM_SHORTCIRCUIT_SHORTDELAY_TIME
                                                            = "短路短延时动作时间t2";
    public static final String ITEM_SHORTCIRCUIT_INSTANT    = "短路瞬时电流Ir3";

    public static final String ITEM_AFTERCUR_OVER_ALARM_CURRENT
                                                            = "超限报警整定值";
    public static final String ITEM_AFTERCUR_PRE_ALARM_VALUE= "预警限值";
    public static final String ITEM_OVER_PRE_ALARM_TIME     = "预警/超限持续时长";
    public static final String ITEM_LEAK_PRE_ALARM          = "漏电流预警";
    public static final String ITEM_C_ALARM                 = "电流告警";
    public static final String ITEM_CURRENTOVER_ALARM_SETTING= "电流超限报警整定值";

    public static final String ITEM_CURRENT_LOG_CHANGE_VALUE= "电流记录变化差值整定值";
    public static final String ITEM_CURRENT_LOG_INTERVAL_TIME= "电流记录间隔时间整定值";
    public static final String ITEM_OVER_CURRENT_THRESHOLD  = "过流门限";
    public static final String ITEM_OVER_CURRENT_BREAK_TIME = "过流断开动作时间";

    public static final String ITEM_BAUD_RATE               = "波特率";

    public static final String ITEM_AFTERCUROVER_ALARM_SETTING="超限报警值";
    public static final String ITEM_AFTERCUR_LOG_D_VALUE_SETTING= "记录变化差值";
    public static final String ITEM_AFTERCUR_LOG_INTERVAL_SETTING= "记录时间间隔";
    public static final String ITEM_AFTERCUR_ACTION_CHARACTER="剩余电流动作特性";

    public static final String ITEM_RATED_SETTING           = "额定电流整定值";
    public static final String ITEM_TRIPTEST_TIME_SETTING   = "试跳整定时间";

    public static final String ITEM_LEVEL_0_PASSWORD       = "0级";
    public static final String ITEM_LEVEL_1_PASSWORD       = "1级";
    public static final String ITEM_LEVEL_2_PASSWORD       = "2级";

    public static final String ITEM_RATED_AFTERCUR_ACTION_GROUP = "额定剩余电流动作值";
    public static final String ITEM_RATED_PEAK_UNDRIVERTIME_GROUP = "额定极限不驱动时间";
    public static final String ITEM_RATED_BREAKING_TIME_GROUP = "额定分断时间";
    public static final String ITEM_AUTO_RECLOSING_TIMEFRAME_GROUP = "自动重合闸时间范围";


    public static final String ITEM_DATA                    = "日期";
    public static final String ITEM_TIME                    = "时间";
    public static final String ITEM_POWEROFF                = "停电";
    /**
     * These two strings are in English, unlike the display labels around them.
     */
    public static final String ITEM_BLOCK                   = "block";
    public static final String ITEM_HEAD                    = "head";

    public static final String   ITEM_UNBALANCE_V           = "电压不平衡";
    public static final String   ITEM_UNBALANCE_C           = "电流不平衡";
    public static final String   ITEM_REVERSE_V             = "电压逆相序";
    public static final String   ITEM_REVERSE_C             = "电流逆相序";
    public static final String   ITEM_HARMONIC_V            = "电压谐波";
    public static final String   ITEM_HARMONIC_C            = "电流谐波";
    public static final String   ITEM_N_C                   = "零线电流";

    public static final String   ITEM_SHORT                 = "短路";
    public static final String   ITEM_WEIGHT                = "重载";
    public static final String   ITEM_OVERLOAD              = "过载";

}
