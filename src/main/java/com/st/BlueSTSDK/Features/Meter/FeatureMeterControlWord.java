/*
 * Orders and cancels a meter command that carries a payload, and reads or writes a three-byte
 * timing setting, all through frames built by DL645_07Helper. Each request resets the retry count,
 * packs a frame into the inherited COMMAND_DATA and then calls startService. Writes and the two
 * commands need a board type that maps to a password, and they record their identifier with
 * setLastIdentify. Replies reach extractData, which calls shutDownService, keeps the timing
 * setting when the reply carries its identifier and wraps the payload in a Sample. showInfo turns
 * a command reply into a message.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterControlWord extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter Control Word Recognition";
    /**
     * Identifiers are looked up by position: entry n-1 serves control byte n, and the last entry
     * serves the whole block. extractData also matches replies against that last entry.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{
    }));
    /**
     * Filled only by extractData from meter replies; each field holds the raw byte exactly as
     * received.
     */
    public byte controlWord_1;
    public byte controlWord_2;
    public byte controlWord_3;
    public byte controlWord_4;
    public byte controlWord_5;

    /**
     * Plain holders that callers set through the setters below; the write methods take their
     * payload from their data argument, not from these fields.
     */
    public byte modify_word_1;
    public byte modify_word_2;
    public byte modify_word_3;
    public byte modify_word_4;
    public byte modify_word_5;


    public FeatureMeterControlWord(Node parent) {
        super(FEATURE_NAME, parent, null);
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }


    public byte getControlWord_1() {
        return controlWord_1;
    }

    public byte getControlWord_2() {
        return controlWord_2;
    }

    public byte getControlWord_3() {
        return controlWord_3;
    }

    public byte getControlWord_4() {
        return controlWord_4;
    }

    public byte getControlWord_5() {
        return controlWord_5;
    }

    public byte getModify_word_1() {
        return modify_word_1;
    }

    public void setModify_word_1(byte modify_word_1) {
        this.modify_word_1 = modify_word_1;
    }

    public byte getModify_word_2() {
        return modify_word_2;
    }

    public void setModify_word_2(byte modify_word_2) {
        this.modify_word_2 = modify_word_2;
    }

    public byte getModify_word_3() {
        return modify_word_3;
    }

    public void setModify_word_3(byte modify_word_3) {
        this.modify_word_3 = modify_word_3;
    }

    public byte getModify_word_4() {
        return modify_word_4;
    }

    public void setModify_word_4(byte modify_word_4) {
        this.modify_word_4 = modify_word_4;
    }

    public byte getModify_word_5() {
        return modify_word_5;
    }

    public void setModify_word_5(byte modify_word_5) {
        this.modify_word_5 = modify_word_5;
    }

    //    控制字第1字节
    public boolean readControlWord_1(String address) {
        return readControlWord(address, (byte) 1);
    }

    //    控制字第2字节
    public boolean readControlWord_2(String address) {
        return readControlWord(address, (byte) 2);
    }

    //    控制字第3字节
    public boolean readControlWord_3(String address) {
        return readControlWord(address, (byte) 3);
    }

    //    控制字第4字节
    public boolean readControlWord_4(String address) {
        return readControlWord(address, (byte) 4);
    }

    //    控制字第5字节
    public boolean readControlWord_5(String address) {
        return readControlWord(address, (byte) 5);
    }

    /**
     * Passes 0xff, which readControlWord maps to the last IDENTIFY entry, so one request covers
     * all five bytes.
     */
    public boolean readControlWord_Block(String address) {
        return readControlWord(address, (byte) 0xff);
    }

    // (byte) 0xff selects the block identifier, the last entry of IDENTIFY
    private boolean readControlWord(String address, byte control) {
        byte[] identify;
        if (((byte) 0xff) == control) {
            identify = IDENTIFY.get(IDENTIFY.size() - 1);
        } else if ((control & 0xff) <= (IDENTIFY.size() - 1)) {
            // Byte n maps to index n-1, and n may be at most size-1, so a number never reaches the
            // block entry at the end. For example, control 3 needs at least four entries and
            // selects index 2. A larger number returns false before any state changes.
            identify = IDENTIFY.get((control & 0xff) - 1);
        } else {
            return false;
        }
        // Runs before COMMAND_DATA is rebuilt and startService is called, the same order every
        // request in these classes follows.
        reStroreRetryCnt();
        // Reads pass a null password and no data, and they do not call setLastIdentify, unlike
        // writeControlWord.
        COMMAND_DATA = DL645_07Helper.PackageData(address, identify,
                null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        // true only means the frame was built and startService was called; the value itself
        // arrives later through extractData.
        return true;
    }

    public boolean writeControlWordOne(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 1, data);
    }

    public boolean writeControlWordTwo(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 2, data);
    }

    public boolean writeControlWordThree(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 3, data);
    }

    public boolean writeControlWordFour(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 4, data);
    }

    public boolean writeControlWordFive(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 5, data);
    }

    public boolean writeControlWordBlock(Node node, String address, byte[] data) {
        return writeControlWord(node, address, (byte) 0xff, data);
    }

    private boolean writeControlWord(Node node, String address, byte control, byte[] data) {
        // Uses the same identifier lookup as readControlWord, but a write also needs a password
        // chosen from the node's board type.
        byte[] identify;
        if (((byte) 0xff) == control) {
            identify = IDENTIFY.get(IDENTIFY.size() - 1);
        } else if ((control & 0xff) <= (IDENTIFY.size() - 1)) {
            identify = IDENTIFY.get((control & 0xff) - 1);
        } else {
            return false;
        }
        reStroreRetryCnt();
        // RAIL_METER gets an empty password string and SINGLE_METER a fixed one. Any other board
        // type leaves it null, and the method then returns false without touching lastIdentify or
        // COMMAND_DATA.
        String passwordWord = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            passwordWord = "";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            passwordWord = "111111";
        }
        if (null != passwordWord) {
            this.setLastIdentify(identify);
            COMMAND_DATA = DL645_07Helper.PackageData(address, identify,
                    passwordWord, "22222222", (byte) 0,
                    DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            startService();
            return true;
        }
        return false;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        // Paired with the startService call of the last request; it runs for every reply, whether
        // or not the reply is parsed below.
        shutDownService();
        // The first byte must exceed 4 before the identifier and value bytes after it are read. A
        // shorter reply only produces a Sample.
        if ((data[dataOffset] & 0xff) > 4) {
            // Compares bytes 1 to 3 of the block identifier with the reply at dataOffset+2 to +4.
            // The byte at dataOffset+1 is not compared; it chooses which field to fill, and values
            // start at dataOffset+5.
            if (ByteUtil.compareByteArray(data, dataOffset + 2, IDENTIFY.get(IDENTIFY.size() - 1), 1, 3)) {
                // For example, a reply with data[dataOffset+1] = 3 stores data[dataOffset+5] in
                // controlWord_3. A value of 0xff, which is the byte -1, copies five bytes from
                // dataOffset+5 to dataOffset+9 into all five fields. Any other value leaves every
                // field unchanged.
                switch (data[dataOffset + 1]) {
                    case 1:
                        controlWord_1 = data[dataOffset + 5];
                        break;
                    case 2:
                        controlWord_2 = data[dataOffset + 5];
                        break;
                    case 3:
                        controlWord_3 = data[dataOffset + 5];
                        break;
                    case 4:
                        controlWord_4 = data[dataOffset + 5];
                        break;
                    case 5:
                        controlWord_5 = data[dataOffset + 5];
                        break;
                    case ((byte) 0xff):
                        controlWord_1 = data[dataOffset + 5];
                        controlWord_2 = data[dataOffset + 6];
                        controlWord_3 = data[dataOffset + 7];
                        controlWord_4 = data[dataOffset + 8];
                        controlWord_5 = data[dataOffset + 9];
                        break;
                    default:
                        break;
                }
            }
        }
        // The Sample is built from the payload in every case, even when no control word was
        // updated.
        Number[] sampleData = byte2Number(data, dataOffset);
        return new ExtractResult(new Sample(timestamp, sampleData, getFieldsDesc()), sampleData.length);
    }
}
