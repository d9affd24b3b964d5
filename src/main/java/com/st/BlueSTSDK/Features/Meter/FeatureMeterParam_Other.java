/*
 * Reads and writes ten meter settings: the voltage and current unbalance limits, a heavy-load
 * current limit, a neutral current limit and a neutral-to-ground voltage limit, each paired with
 * an alarm delay. Each read or write method resets the inherited retry counter, records which
 * identifier a write expects (null for a read), stores the frame packed by DL645_07Helper in the
 * inherited COMMAND_DATA and calls startService. extractData then stops the service, matches the
 * reply's four identifier bytes against IDENTIFY and decodes the BCD value into the matching
 * private field, which the getters return. Index i of IDENTIFY ties together the i-th read/write
 * pair and the i-th branch of extractData.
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

//电表其它参数属性特征

public class FeatureMeterParam_Other extends FeatureMeter {

    /**
     * Passed to the superclass constructor as this feature's name.
     */
    public static final String FEATURE_NAME="Meter Other param Recognition";

    /**
     * Four-byte data identifiers, one per parameter. The list index is the key every read/write
     * method uses through IDENTIFY.get(i), and extractData uses the same index in its matching
     * branch, so reordering entries means changing both sides. The byte lengths in the entry
     * comments are the lengths extractData passes to getSubbyte.
     */
    protected final static List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(//枚举
            new byte[]{1,0x15,0x00,0x04},//电压不平衡度整定值（2字节，BCD码，浮点数，一位小数）
            new byte[]{2,0x15,0x00,0x04},//电压不平衡告警延时 （1字节，BCD码）
            new byte[]{3,0x15,0x00,0x04},//电流不平衡度整定值（2字节，BCD码，浮点数，一位小数）
            new byte[]{4,0x15,0x00,0x04},//电流不平衡告警延时 （1字节，BCD码）
            new byte[]{5,0x15,0x00,0x04},//重载电流整定值    （3字节，BCD码，浮点数，一位小数）
            new byte[]{6,0x15,0x00,0x04},//重载电流告警延时   （1字节，BCD码）
            new byte[]{7,0x15,0x00,0x04},//零线电流整定值    （3字节，BCD码，浮点数，一位小数）
            new byte[]{8,0x15,0x00,0x04},//零线电流越限告警延时（1字节，BCD码）
            new byte[]{9,0x15,0x00,0x04},//零线对地电压整定值  （2字节，BCD码，浮点数，一位小数）
            new byte[]{10,0x15,0x00,0x04}//零线对地电压越限告警延时（1字节，BCD码）

    ));

    /***
     * 获取属性列表
     */
    @Override
    public List<byte[]> getIdentifyArr() {
        // Returns the static list itself, not a copy, so every instance and extractData see the
        // same identifiers.
        return  IDENTIFY;
    }

    //fields

    /**
     * 电压不平衡度整定值
     */
    protected final static Field Vol_Balance_Val_FIELD = new Field("电压不平衡度整定值", "%",
            Field.Type.Int16,39321,0,1);

    /**
     * 电压不平衡度整定值（浮点数）
     */
    private float volBalanceVal;
    /**
     * 获取电压不平衡度整定值
     */
    public  float getVolBalanceVal(){
        // Holds the value from the last matching reply. It is 0 until one arrives and stays
        // unchanged when a reply's bytes fail the BCD check.
        return volBalanceVal;
    }
    /**
     * 读取电压不平衡度整定值
     */
    public boolean readVolBalanceVal(String address) {
        // Resets the inherited retry counter before a new frame replaces the previous one in
        // COMMAND_DATA.
        reStroreRetryCnt();
        // A null last identifier marks this command as a read. The write methods set it to the
        // identifier being written instead.
        setLastIdentify(null);
        // Packs a read frame for parameter index 0 with no password and no payload. The fixed
        // string and zero byte are the same in every call in this class; only the identifier,
        // password, control code and payload change.
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        // Logs the packed frame as hex at error level under a fixed tag, for every command.
        Log.e("ABCDEFG","读取电压不平衡度整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        // COMMAND_DATA is a single shared field filled just before startService. A second command
        // issued before the reply arrives replaces the frame.
        startService();
        // Always returns true. Whether the meter answered is only visible when extractData updates
        // volBalanceVal.
        return true;
    }
    /**
     * 设置电压不平衡度整定值
     */
    public boolean writeVolBalanceVal(String address,Node node,byte[] data) {
        // Resets the retry counter even when the board type check below ends up returning false.
        reStroreRetryCnt();
        // Stays null for any board type other than the two checked below, and null means no write
        // is attempted.
        String password = null;
        // Reads the board type from the node's advertise info, so node must not be null. Each of
        // the two meter types gets its own fixed password.
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // With an unsupported board type the method returns false before touching the last
        // identifier or COMMAND_DATA.
        if (password!=null) {
            // Records identifier 0 before the frame is built, so a reply can be tied to this
            // pending write.
            setLastIdentify(IDENTIFY.get(0));
            // The caller's data goes to PackageData as given, with the write control code and the
            // chosen password. No BCD encoding or length check happens in this method.
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电压不平衡度整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            // Started only after COMMAND_DATA holds the write frame.
            startService();
            // True only means the frame was queued, not that the meter accepted the value.
            return true;
        }else
            return false;
    }


    /**
     * 电压不平衡告警延时
     */
    protected final static Field Vol_Balance_Delay_FIELD = new Field("电压不平衡告警延时", "s",
            Field.Type.Int8,153,0,0);

    /**
     * 电压不平衡告警延时（BCD码）
     */
    private int volBalanceDelay;
    /**
     * 获取电压不平衡告警延时
     */
    public int getVolBalanceDelay(){
        // Integer delay decoded from a one-byte BCD reply. It is 0 until a valid reply is parsed.
        return volBalanceDelay;
    }

    /**
     * 读取电压不平衡告警延时
     */
    public boolean readVolBalanceDelay(String address) {
        // Same read sequence as readVolBalanceVal, but for IDENTIFY index 1.
        reStroreRetryCnt();
        setLastIdentify(null);
        // Index 1 must stay aligned with the second branch of extractData, which reads one byte.
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取电压不平衡告警延时 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置电压不平衡告警延时
     */
    public boolean writeVolBalanceDelay(String address,Node node,byte[] data) {
        // The counter is reset first, as in every write method here.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Any board type other than the two checked returns false and leaves COMMAND_DATA as it
        // was.
        if (password!=null) {
            // Records identifier index 1 as the pending write.
            setLastIdentify(IDENTIFY.get(1));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电压不平衡告警延时 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }

    /**
     * 电流不平衡度整定值
     */
    protected final static Field Current_Balance_Val_FIELD = new Field("电流不平衡度整定值", "%",
            Field.Type.Int16,39321,0,1);

    /**
     * 电流不平衡度整定值（浮点数）
     */
    private float curBalanceVal;
    /**
     * 获取电流不平衡度整定值
     */
    public  float getCurBalanceVal(){
        // Decoded with Current_Balance_Val_FIELD's decimal count from a two-byte BCD reply.
        return curBalanceVal;
    }
    /**
     * 读取电流不平衡度整定值
     */
    public boolean readCurBalanceVal(String address) {
        // Read for IDENTIFY index 2, following the same reset, clear, pack, log and start order.
        reStroreRetryCnt();
        setLastIdentify(null);
        // Read frame with a null password and null payload.
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(2), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取电流不平衡度整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置电流不平衡度整定值
     */
    public boolean writeCurBalanceVal(String address,Node node,byte[] data) {
        // Counter reset happens before the board type decides whether anything is sent.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";

        // Only the two supported meter types reach the write below.
        if (password!=null) {
            // Pending identifier is index 2, matching the third branch of extractData.
            setLastIdentify(IDENTIFY.get(2));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(2), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电流不平衡度整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 电流不平衡告警延时
     */
    protected final static Field Current_Balance_Delay_FIELD = new Field("电流不平衡告警延时", "s",
            Field.Type.Int8,153,0,0);

    /**
     * 电流不平衡告警延时（BCD码）
     */
    private int curBalanceDelay;
    /**
     * 获取电流不平衡告警延时
     */
    public int getCurBalanceDelay(){
        // Delay from a one-byte BCD reply to the IDENTIFY index 3 identifier.
        return curBalanceDelay;
    }

    /**
     * 读取电流不平衡告警延时
     */
    public boolean readCurBalanceDelay(String address) {
        // Read for IDENTIFY index 3.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(3), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取电流不平衡告警延时 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置电流不平衡告警延时
     */
    public boolean writeCurBalanceDelay(String address,Node node,byte[] data) {
        // Write path for index 3, gated by board type like the others.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";

        // False here means nothing was packed or started.
        if (password!=null) {
            setLastIdentify(IDENTIFY.get(3));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(3), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置电流不平衡告警延时 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }

    /**
     * 重载电流
     */
    protected final static Field Weight_Val_FIELD = new Field("重载电流整定值", "A",
            Field.Type.Int32,10066329,0,1);

    /**
     *
     * 重载电流（浮点数）
     */
    private float weightCurVal;
    /**
     * 获取重载电流整定值
     */
    public  float getWeightCurVal(){
        // Decoded from three BCD bytes, one more than the unbalance limits, using
        // Weight_Val_FIELD's decimal count.
        return weightCurVal;
    }
    /**
     * 读取重载电流
     */
    public boolean readWeightCurVal(String address) {
        // Read for IDENTIFY index 4, whose reply extractData reads as three bytes.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(4), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取重载电流整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置重载电流
     */
    public boolean writeWeightCurVal(String address,Node node,byte[] data) {
        // Write for index 4. The caller's data must already hold the encoding the meter expects.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Unsupported board types return false.
        if (password!=null) {
            // Pending identifier index 4.
            setLastIdentify(IDENTIFY.get(4));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(4), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置重载电流整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 重载电流告警延时
     */
    protected final static Field Weight_Delay_FIELD = new Field("重载电流告警延时", "s",
            Field.Type.Int8,153,0,0);

    /**
     * 重载电流告警延时（BCD码）
     */
    private int weightCurDelay;
    /**
     * 获取重载电流告警延时
     */
    public int getWeightCurDelay(){
        // One-byte BCD delay for IDENTIFY index 5.
        return weightCurDelay;
    }

    /**
     * 读取重载电流告警延时
     */
    public boolean readWeightCurDelay(String address) {
        // Read for IDENTIFY index 5.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(5), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取重载电流告警延时 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置重载电流告警延时
     */
    public boolean writeWeightCurDelay(String address,Node node,byte[] data) {
        // Write for index 5, gated by board type.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Without a password the write is skipped.
        if (password!=null) {
            // Pending identifier index 5.
            setLastIdentify(IDENTIFY.get(5));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(5), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置重载电流告警延时 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 零线电流整定值
     */
    protected final static Field ZeroCur_Val_FIELD = new Field("零线电流整定值", "A",
            Field.Type.Int32,10066329,0,1);

    /**
     *
     * 零线电流整定值（浮点数）
     */
    private float zeroCurVal;
    /**
     * 获取零线电流整定值
     */
    public  float getZeroCurVal(){
        // Three-byte BCD value for IDENTIFY index 6, scaled with ZeroCur_Val_FIELD's decimal
        // count.
        return zeroCurVal;
    }
    /**
     * 读取零线电流整定值
     */
    public boolean readZeroCurVal(String address) {
        // Read for IDENTIFY index 6.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(6), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取零线电流整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置零线电流整定值
     */
    public boolean writeZeroCurVal(String address,Node node,byte[] data) {
        // Write for index 6.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Unsupported board types return false.
        if (password!=null) {
            // Pending identifier index 6.
            setLastIdentify(IDENTIFY.get(6));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(6), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置零线电流整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 零线电流告警延时
     */
    protected final static Field ZeroCur_Delay_FIELD = new Field("零线电流告警延时", "s",
            Field.Type.Int8,153,0,0);

    /**
     * 零线电流越限告警延时（BCD码）
     */
    private int zeroCurDelay;
    /**
     * 获取零线电流越限告警延时
     */
    public int getZeroCurDelay(){
        // One-byte BCD delay for IDENTIFY index 7.
        return zeroCurDelay;
    }

    /**
     * 读取零线电流越限告警延时
     */
    public boolean readZeroCurDelay(String address) {
        // Read for IDENTIFY index 7.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(7), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取零线电流越限告警延时 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置零线电流越限告警延时
     */
    public boolean writeZeroCurDelay(String address,Node node,byte[] data) {
        // Write for index 7.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Unsupported board types return false.
        if (password!=null) {
            // Pending identifier index 7.
            setLastIdentify(IDENTIFY.get(7));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(7), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置零线电流越限告警延时 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 零线对地电压整定值
     */
    protected final static Field ZeroGNDVol_Val_FIELD = new Field("零线对地电压整定值", "V",
            Field.Type.Int32,10066329,0,1);

    /**
     *
     * 零线对地电压整定值（浮点数）
     */
    private float zeroGNDVolVal;
    /**
     * 获取零线对地电压整定值
     */
    public  float getZeroGNDVolVal(){
        // Decoded from two BCD bytes in extractData, as the IDENTIFY entry comment lists, with
        // ZeroGNDVol_Val_FIELD's decimal count.
        return zeroGNDVolVal;
    }
    /**
     * 读取零线对地电压整定值
     */
    public boolean readZeroGNDVolVal(String address) {
        // Read for IDENTIFY index 8.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(8), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取零线对地电压整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置零线对地电压整定值
     */
    public boolean writeZeroGNDVolVal(String address,Node node,byte[] data) {
        // Write for index 8.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Unsupported board types return false.
        if (password!=null) {
            // Pending identifier index 8.
            setLastIdentify(IDENTIFY.get(8));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(8), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置零线对地电压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }


    /**
     * 零线对地电压越限告警延时
     */
    protected final static Field ZeroGNDVol_Delay_FIELD = new Field("零线对地电压越限告警延时", "s",
            Field.Type.Int8,153,0,0);

    /**
     * 零线对地电压越限告警延时（BCD码）
     */
    private int zeroGNDVolDelay;
    /**
     * 获取零线对地电压越限告警延时
     */
    public int getZeroGNDVolDelay(){
        // One-byte BCD delay for IDENTIFY index 9, the last entry.
        return zeroGNDVolDelay;
    }

    /**
     * 读取零线对地电压越限告警延时
     */
    public boolean readZeroGNDVolDelay(String address) {
        // Read for IDENTIFY index 9.
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(9), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取零线对地电压越限告警延时 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /**
     * 设置零线对地电压越限告警延时
     */
    public boolean writeZeroGNDVolDelay(String address,Node node,byte[] data) {
        // Write for index 9.
        reStroreRetryCnt();
        String password = null;
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)//轨道电表
            password="780830";
        else if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER)//单相表
            password="111111";
        // Unsupported board types return false.
        if (password!=null) {
            // Pending identifier index 9.
            setLastIdentify(IDENTIFY.get(9));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(9), password, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            Log.e("ABCDEFG", "设置零线对地电压越限告警延时 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else
            return false;
    }

    /**
     * Registers the ten Field descriptors with the superclass for the given node.
     */
    public FeatureMeterParam_Other(Node node) {
        // The array order matches the IDENTIFY order, and getFieldsDesc returns these descriptors
        // when each Sample is built.
        super(FEATURE_NAME, node, new Field[]{
                Vol_Balance_Val_FIELD,
                Vol_Balance_Delay_FIELD,
                Current_Balance_Val_FIELD,
                Current_Balance_Delay_FIELD,
                Weight_Val_FIELD,
                Weight_Delay_FIELD,
                ZeroCur_Val_FIELD,
                ZeroCur_Delay_FIELD,
                ZeroGNDVol_Val_FIELD,
                ZeroGNDVol_Delay_FIELD
        });
    }

    /***
     * 解析应答数据，按数据标识更新对应的参数值
     */
    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        // Stops the service on every reply, before any check, including replies that are too short
        // or match no identifier.
        shutDownService();
        // Masking turns the signed byte into 0 to 255, so 0x85 becomes 133 instead of -123. The
        // count covers the identifier bytes plus the value bytes.
        int property1ByteLength = 0x000000FF&data[dataOffset];//属性字节数（属性+数据）
        // More than 4 is needed for at least one value byte to follow the four identifier bytes.
        // For example, a 2-byte value gives 6. A count of 4 or less updates nothing, but a sample
        // is still returned.
        if (property1ByteLength>4)
        {
            // Compares bytes dataOffset+1 to dataOffset+4 with each identifier in turn, and the
            // first match wins. copyOfRange pads with zeros past the array's end and throws if
            // dataOffset+1 exceeds the length.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(0),0,4))//电压不平衡度整定值
            {
                // The value starts right after the identifier, at dataOffset+5, and is two bytes
                // long.
                byte[] volBalanceValBuffer = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                // A buffer that fails the BCD check is ignored, so the previous value is kept.
                if(ByteUtil.isBCD(volBalanceValBuffer))
                    volBalanceVal = ByteUtil.byte2Float(volBalanceValBuffer,Vol_Balance_Val_FIELD.getDecimal());
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(1),0,4))//电压不平衡告警延时（BCD)
            {
                // A one-byte BCD delay is converted to an int by BCD2Int.
                byte[] volBalanceDelayBuffer = ByteUtil.getSubbyte(data,dataOffset+5,1,true);
                // Bytes that are not BCD leave volBalanceDelay unchanged.
                if(ByteUtil.isBCD(volBalanceDelayBuffer))
                    volBalanceDelay = ByteUtil.BCD2Int(volBalanceDelayBuffer);
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(2),0,4))//电流不平衡度
            {
                // Two bytes, as for the voltage unbalance limit.
                byte[] curBalanceValBuffer = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                // The scaling comes from Current_Balance_Val_FIELD.getDecimal(), so changing that
                // Field changes the decoded value.
                if(ByteUtil.isBCD(curBalanceValBuffer))
                    curBalanceVal = ByteUtil.byte2Float(curBalanceValBuffer,Current_Balance_Val_FIELD.getDecimal());
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(3),0,4))//电流不平衡告警延时（BCD)
            {
                // One-byte delay for index 3.
                byte[] curBalanceDelayBuffer = ByteUtil.getSubbyte(data,dataOffset+5,1,true);
                // Bytes that are not BCD are skipped.
                if(ByteUtil.isBCD(curBalanceDelayBuffer))
                    curBalanceDelay = ByteUtil.BCD2Int(curBalanceDelayBuffer);
            }

            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(4),0,4))//重载电流
            {
                // Three bytes are taken for the heavy-load current, unlike the two-byte unbalance
                // limits.
                byte[] weightCurValBuffer = ByteUtil.getSubbyte(data,dataOffset+5,3,true);
                // Scaled with Weight_Val_FIELD's decimal count.
                if(ByteUtil.isBCD(weightCurValBuffer))
                    weightCurVal = ByteUtil.byte2Float(weightCurValBuffer,Weight_Val_FIELD.getDecimal());
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(5),0,4))//重载电流告警延时（BCD)
            {
                // One-byte delay for index 5.
                byte[] weightCurDelayBuffer = ByteUtil.getSubbyte(data,dataOffset+5,1,true);
                // Bytes that are not BCD are skipped.
                if(ByteUtil.isBCD(weightCurDelayBuffer))
                    weightCurDelay = ByteUtil.BCD2Int(weightCurDelayBuffer);
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(6),0,4))//零线电流
            {
                // Three bytes for the neutral current limit.
                byte[] zeroCurValBuffer = ByteUtil.getSubbyte(data,dataOffset+5,3,true);
                // Scaled with ZeroCur_Val_FIELD's decimal count.
                if(ByteUtil.isBCD(zeroCurValBuffer))
                    zeroCurVal = ByteUtil.byte2Float(zeroCurValBuffer,ZeroCur_Val_FIELD.getDecimal());
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(7),0,4))//零线电流越限告警延时（BCD)
            {
                // One-byte delay for index 7.
                byte[] zeroCurDelayBuffer = ByteUtil.getSubbyte(data,dataOffset+5,1,true);
                // Bytes that are not BCD are skipped.
                if(ByteUtil.isBCD(zeroCurDelayBuffer))
                    zeroCurDelay = ByteUtil.BCD2Int(zeroCurDelayBuffer);
            }

            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(8),0,4))//零线对地电压
            {
                // Two bytes are taken here, matching the IDENTIFY comment for index 8.
                byte[] zeroGNDVolValBuffer = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                // Scaled with ZeroGNDVol_Val_FIELD's decimal count.
                if(ByteUtil.isBCD(zeroGNDVolValBuffer))
                    zeroGNDVolVal = ByteUtil.byte2Float(zeroGNDVolValBuffer,ZeroGNDVol_Val_FIELD.getDecimal());
            }
            else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,dataOffset+1,dataOffset+5),0,getIdentifyArr().get(9),0,4))//零线对地电压越限告警延时（BCD)
            {
                // One-byte delay for index 9. A reply matching no identifier falls through with no
                // field changed.
                byte[] zeroGNDVolDelayBuffer = ByteUtil.getSubbyte(data,dataOffset+5,1,true);
                // Bytes that are not BCD are skipped.
                if(ByteUtil.isBCD(zeroGNDVolDelayBuffer))
                    zeroGNDVolDelay = ByteUtil.BCD2Int(zeroGNDVolDelayBuffer);
            }
        }
        // Runs for every reply, matched or not, on the same data and offset.
        Number[] byte2Number=byte2Number(data,dataOffset);
        // The Sample pairs the numbers with the ten Field descriptors. The array length is passed
        // as the second ExtractResult argument.
        return new ExtractResult(new Sample(timestamp,byte2Number,getFieldsDesc()),byte2Number.length);
    }
}
