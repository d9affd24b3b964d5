/*
 * Sends two control-code frames to a meter: an order that carries a payload and a cancel that
 * carries none, and then turns the meter's status reply into a message. Both commands reset the
 * retry count, set cmdParam, record their identifier with setLastIdentify, pack the frame into
 * COMMAND_DATA, log it as hex and call startService. extractData calls shutDownService and wraps
 * the reply in a Sample.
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

public class FeatureMeterCtl_RemoteClosing extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter Control remoteClosing Recognition";
    /**
     * Entry 0 is the order identifier and entry 1 the cancel identifier; showInfo tells them apart
     * by their first four bytes.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{
    }));

    /**
     * Holds the payload of the last order, or an empty array after a cancel; it is null until a
     * command is sent.
     */
    private byte[] cmdParam;
    public FeatureMeterCtl_RemoteClosing(Node parent) {
        super(FEATURE_NAME, parent, new Field[]{});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    public byte[] getCmdParam() {
        return cmdParam;
    }

    public boolean controlOrderCMD(String address, Node node, byte[] control) {
        // cmdParam is set before the board-type check, so it changes even when an unsupported
        // board type makes this return false with nothing sent.
        reStroreRetryCnt();
        cmdParam = control;
        String passwordWord = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            passwordWord = "";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            passwordWord = "111111";
        }
        if (null != passwordWord) {
            this.setLastIdentify(IDENTIFY.get(0));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(0),
                    passwordWord, "22222222", (byte) 0,
                    DL645_07Helper.CTL_CODE.DL_645_CTL_CODE, control);
            Log.e("ABCDEFG",""+ HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    public boolean controlOrderCMD(String address, Node node, byte control, CtlUnitEnum ctlUnitEnum) {
        // The decimal text of control is parsed as hex: 25 becomes 0x25 (37) and 10 becomes 0x10
        // (16). A value such as 80 gives 0x80 (128), which is beyond Byte's range, so parseByte
        // throws NumberFormatException.
        controlOrderCMD(address,node,new byte[]{Byte.parseByte(String.valueOf(control),16),
                ctlUnitEnum.getUnit()});
        // The byte-array overload's result is dropped, so this returns true even when that call
        // sent nothing.
        return true;
    }

    public boolean controlCancelCMD(String address, Node node) {
        reStroreRetryCnt();
        // A cancel carries no payload, so cmdParam becomes an empty array instead of keeping the
        // last order's bytes.
        cmdParam=new byte[0];
        String passwordWord = null;
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            passwordWord = "";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            passwordWord = "111111";
        }
        if (null != passwordWord) {
            this.setLastIdentify(IDENTIFY.get(1));
            COMMAND_DATA = DL645_07Helper.PackageData(address, IDENTIFY.get(1),
                    passwordWord, "22222222", (byte) 0,
                    DL645_07Helper.CTL_CODE.DL_645_CTL_CODE, null);
            Log.e("ABCDEFG",""+ HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }
        return false;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        shutDownService();
        Number[] sampleData = byte2Number(data, dataOffset);
        return new ExtractResult(new Sample(timestamp, sampleData, getFieldsDesc()), sampleData.length);
    }

    public String showInfo(byte[] identify, byte[] data) {
        // Only the first four bytes of identify are compared. A data[0] of zero gives the fixed
        // success text; any other value also reads data[1], so a failure reply needs at least two
        // bytes. An identify that matches neither entry returns an empty string.
        if(ByteUtil.compareByteArray(identify,0,getIdentifyArr().get(0),0,4)){
            if(data[0]==0){
                return "预约远程合闸成功";
            }else{
                return String.format("",data[1]);
            }
        }else if(ByteUtil.compareByteArray(identify,0,getIdentifyArr().get(1),0,4)){
            if(data[0]==0){
                return "取消远程合闸成功";
            }else{
                return String.format("",data[1]);
            }
        }
        return "";
    }
}
