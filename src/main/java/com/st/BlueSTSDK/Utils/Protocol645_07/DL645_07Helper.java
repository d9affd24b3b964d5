/*
 * Builds and checks DL/T 645-2007 style meter frames and maps received replies to a node's meter
 * features. PackageData assembles a frame as a hex string and then decodes it. The frame is 0x68,
 * the reversed address, 0x68, the control code, the length, the data field shifted by 0x33, the
 * checksum and 0x16. AddSendIdentify records the 4-byte identifier of each valid read, write or
 * control frame sent, per node and by send time. On receipt, MessageFeatureDeal strips the control
 * flags, recovers the identifier from the frame or from ReadWriteNotify.getLastIdentify, finds the
 * matching FeatureMeter through getFeature and wraps the decoded bytes in a FeatureInfo.
 */
package com.st.BlueSTSDK.Utils.Protocol645_07;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurAlarm;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurOver;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurRecord;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorSelfTest;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorTrip;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.ReadWriteNotify;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DL645_07Helper {

    private static Logger logger = LoggerFactory.getLogger("myLogger");

    /**
     * Function codes held in the low five bits of the control byte at frame index 8. MASK_CODE_VAL
     * (0x1F) isolates them, so a reply control byte of 0x91 reduces to 0x11, DL645_READ.
     */
    public enum CTL_CODE{
        RESVER((byte) (0x0)),
        BROADCAST_TIME((byte) 0x8),//广播校时
        DL645_READ((byte) 0x11),//读数据
        DL645_READ_SUB((byte) 0x12),//读后续数据
        DL645_READ_ADDR((byte) 0x13),//读通信地址
        DL645_WRITE((byte) 0x14),//写数据
        DL645_WRITE_ADDR((byte) 0x15),//写通信地址
        DL645_DATA_CLEAR((byte) 0x1B),//数据清零
        DL_645_CTL_CODE((byte) 0x1C),//设备控制
        MASK_CODE_VAL((byte) 0x1F);

        private byte code;

        CTL_CODE(byte ctlCode) {
            code = ctlCode;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * Masks and values for the three high bits of the control byte: bit 7 is direction, bit 6 is
     * acknowledge and bit 5 is the follow-up frame. Masks and results share this enum, and several
     * constants have equal values (MASK_DIR_VAL and TYPE_DIR_SLAVE are both 0x80), so only the
     * name tells their role.
     */
    public enum MESSAGE_TYPE{
        MASK_DIR_VAL((byte) 0x80),//方向
        TYPE_DIR_MASTER((byte) 0x0),// 上位机-->从机
        TYPE_DIR_SLAVE((byte) 0x80),//从机-->上位机

        MASK_ACK_VAL((byte) 0x40),//应答
        TYPE_ACK_OK((byte) 0x0),//正确
        TYPE_ACK_FAIL((byte 	) 0x40),//错误

        MASK_FRAME_VAL((byte) 0x20),
        TYPE_FRAME_M_NO((byte) 0x0),// 主站（上位机），无后续数据帧
        TYPE_FRAME_M_YES((byte) 0x20),// 主站（上位机），后续还有数据帧

        /**
         * Slave values combine the direction bit with the follow-up bit: 0x80 | 0x20 gives 0xA0.
         */
        TYPE_FRAME_S_NO((byte) 0x80),// 从站（设备），无后续数据帧
        TYPE_FRAME_S_YES((byte) 0xA0);// 从站（设备），后续还有数据帧

        private byte type;
        MESSAGE_TYPE(byte messageType){
            type  = messageType;
        }

        public byte getType() {
            return type;
        }
    }

    /**
     * Defaults for the level, password and operator arguments of PackageData. The strings are hex
     * digits byte-reversed into the frame, so 6 digits give 3 bytes and 8 give 4.
     */
    public static final byte AuthLevel = 0x0;
    public static final String Password_single = "111111";
    public static final String Operate = "22222222";
    public static final String Password_rail = "780830";
    /**
     * 封装645-07数据
     * @param addr      通信地址
     * @param codeStr   数据标识
     * @param password  密码
     * @param operate   操作者代码
     * @param level     权限等级
     * @param ctlCode   控制码
     * @param Data      数据
     */
    public static byte[] PackageData(String addr,byte[] codeStr,String password, String operate, byte level ,CTL_CODE ctlCode,byte[] Data){
        // The frame is built as hex text and decoded only once complete, so every appended piece
        // must have an even number of hex digits.
        StringBuilder sb = new StringBuilder();
        sb.append("68");
        if(addr == null || addr.isEmpty()){
            if(ctlCode == CTL_CODE.BROADCAST_TIME){
                sb.append(ByteUtil.strByteReverse("999999999999"));//广播校时通信地址为999999999999
            }else {
                sb.append(ByteUtil.strByteReverse("AAAAAAAAAAAA"));//读通信地址为AAAAAAAAAAAA
            }
        }else{
            sb.append(ByteUtil.strByteReverse(addr));
        }
        sb.append("68");
        sb.append(String.format("%02x",ctlCode.getCode()));
        // The length byte at index 9 counts the data field. Write and control frames carry the
        // 4-byte identifier, 1 level byte, 3 password bytes and 4 operator bytes (the 4 + 4 + 4 =
        // 12), plus Data, so 2 bytes of Data give 14, written 0e. A read with no Data gives 04.
        // The field must stay under 256 bytes, or %02x writes more than two digits and shifts
        // every later byte.
        if((ctlCode.getCode() == CTL_CODE.DL645_WRITE.getCode()) || (ctlCode.getCode() == CTL_CODE.DL_645_CTL_CODE.getCode())){
            if(Data != null){
                sb.append(String.format("%02x",(4 + 4+  4+ Data.length)));
            }else{
                sb.append(String.format("%02x", (4 + 4+  4)));
            }
        }else if(ctlCode.getCode() == CTL_CODE.DL645_READ_ADDR.getCode()){
            sb.append("00");
        }else if(ctlCode == CTL_CODE.BROADCAST_TIME){
            if(Data != null){
                sb.append(String.format("%02x",Data.length));
            }else{
                sb.append(String.format("00"));
            }
        }else{
            if(Data != null){
                sb.append(String.format("%02x",(4 + Data.length)));
            }else{
                sb.append(String.format("%02x", (4)));
            }
        }
        // The identifier goes in raw here and is shifted by 0x33 with the rest of the data field
        // below.
        sb.append(HexUtil.encodeHexStr(codeStr));
        if((ctlCode.getCode() == CTL_CODE.DL645_WRITE.getCode()) || (ctlCode.getCode() == CTL_CODE.DL_645_CTL_CODE.getCode())){
            sb.append(String.format("%02x",level));
            sb.append(ByteUtil.strByteReverse(password));//倒序
            sb.append(ByteUtil.strByteReverse(operate));//倒序
        }
        if(Data != null) {
            sb.append(HexUtil.encodeHexStr(Data));
        }
        // Every byte from index 10, where the data field starts, gets 0x33 added in place before
        // summing, so the checksum covers the shifted bytes, as CheckValid expects.
        byte[] frame = HexUtil.decodeHex(sb.toString());
        //加33H
        Add33H(frame,10,frame.length);
        //计算校验和
        int sum = 0;
        // Bytes are summed as signed values, but the (byte) cast keeps only the low eight bits,
        // which equal the unsigned sum modulo 256. For example, 0x68, 0xFF and 0x02 sum to 105
        // signed (0x169 unsigned), and both give checksum 0x69.
        for(int i = 0; i< frame.length; i++){
            sum += frame[i];
        }
        //帧结束符
        String str_16 = "16";
        StringBuilder str =  new StringBuilder(HexUtil.encodeHexStr(frame)).append(String.format("%02x",(byte) sum)).append(str_16);
        //将字符串转换为数据
        return HexUtil.decodeHex(str.toString());
    }

    /**
     * 检查校验
     */
    public static boolean CheckValid(byte[] value){
        // A frame is valid when it has 0x68 at indexes 0 and 7, 0x16 right after the checksum, and
        // a checksum equal to the low byte of the sum of all bytes before it. Twelve bytes is the
        // frame with an empty data field. With a length byte of 04 the frame needs 16 bytes: data
        // at 10-13, checksum at 14 and end marker at 15. Trailing bytes beyond that are ignored.
        if(value == null) return false;

        if(value.length < 12) return false;

        int length = ByteUtil.Hex2Int(new byte[]{value[9]});
        if(value.length < length+12)
            return false;

        if(value[0] == 0x68 && value[7] == 0x68){
            if(value[length+11] != 0x16)
                return false;

            int sum = 0;
            for(int i = 0; i < length + 10; i++){
                sum += value[i];
            }
            if((byte)sum == value[length+10]){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }


    /**
     * 根据数据获取对应的特征
     */
    public static FeatureInfo MessageFeatureDeal(ReadWriteNotify readWriteNotify,byte[] value){
        // Returns null for frames shorter than their length byte claims, for function codes
        // without a handler that builds a result, and when no identifier is found. The checksum is
        // not checked here.
        if(value == null || value.length < 10) return null;
        int dataLen = value[9] & 0xFF;
        if(value.length < 10 + dataLen) return null;
        // Direction, acknowledge and follow-up bits are masked off so that requests and replies
        // map to the same function code.
        byte ctlCode = (byte) (value[8] & CTL_CODE.MASK_CODE_VAL.getCode());
        FeatureInfo featureInfo = null;

        if(ctlCode == CTL_CODE.BROADCAST_TIME.getCode()){
            //广播校时
            Log.e("ABCDEFG","广播校时");
        } else if(ctlCode == CTL_CODE.DL645_READ.getCode()) {
            //读数据
            int current_byte = value[9]&0xFF;
            byte[] idCode;
            // A read reply with at least 4 data bytes carries its own identifier. A shorter one
            // falls back to the identifier last recorded for the node.
            if (current_byte >= 4) {
                idCode = getIdentify(value);
            } else {
                idCode = ReadWriteNotify.getLastIdentify(readWriteNotify.getNode());
            }
            Feature feature = getFeature(readWriteNotify, idCode);
            if (feature != null) {
                try {
                    // subValue is the length byte followed by the data field. Sub33H decodes from
                    // index 1 and leaves the length byte as received. For a 6-byte read reply,
                    // bytes 9-15 are copied and 6 of them are decoded.
                    byte[] subValue = Arrays.copyOfRange(value,9,9+1+current_byte);
                    subValue = DL645_07Helper.Sub33H(subValue,0,current_byte+1,1);
                    featureInfo = new FeatureInfo(feature, subValue, idCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                logger.warn("feature为空，len="+value[9]+", obj="+readWriteNotify.getClass().toString());
            }
        }else if(ctlCode == CTL_CODE.DL645_READ_SUB.getCode()){
            //读后续数据
            Log.e("ABCDEFG","读后续数据");
        }else if(ctlCode == CTL_CODE.DL645_WRITE.getCode()){
            // Write and control replies reuse the identifier last recorded for the node. A reply
            // with no data field gives a single 0 byte at offset 0, and feature is whatever
            // getFeature returns, possibly null.
            byte[] idCode = ReadWriteNotify.getLastIdentify(readWriteNotify.getNode());
            if (idCode != null) {
                //写数据
                Feature feature = getFeature(readWriteNotify, idCode);
                if(dataLen == 0) {
                    featureInfo = new FeatureInfo(feature, new byte[] {0}, 0);
                }else{
                    byte[] subValue = Arrays.copyOfRange(value,9,9+1+dataLen);
                    subValue = DL645_07Helper.Sub33H(subValue,0,dataLen+1,1);
                    featureInfo = new FeatureInfo(feature, subValue, idCode);
                }
            }
        }else if(ctlCode == CTL_CODE.DL_645_CTL_CODE.getCode()){
            //设备控制
            Log.e("ABCDEFG","设备控制");
            // Handled the same way as the write reply above.
            byte[] idCode = ReadWriteNotify.getLastIdentify(readWriteNotify.getNode());
            if (idCode != null) {
                Feature feature = getFeature(readWriteNotify, idCode);
                if(dataLen == 0) {
                    featureInfo = new FeatureInfo(feature, new byte[] {0}, 0);
                }else{
                    byte[] subValue = Arrays.copyOfRange(value,9,9+1+dataLen);
                    subValue = DL645_07Helper.Sub33H(subValue,0,dataLen+1,1);
                    featureInfo = new FeatureInfo(feature, subValue, idCode);
                }
            }
        }else if(ctlCode == CTL_CODE.DL645_READ_ADDR.getCode()){
            //读通信地址
            Log.e("ABCDEFG","读通信地址---");
        }else if(ctlCode == CTL_CODE.DL645_WRITE_ADDR.getCode()){
            //写通信地址
            Log.e("ABCDEFG","写通信地址");
        }

        return featureInfo;
    }

    /**
     * Returns the first FeatureMeter, in getFeatures order, whose identifier list holds a match
     * for idCode. The listed event features are compared over 3 bytes from offset 1, and the rest
     * over all 4 bytes, so an event identifier matches whatever its first byte is. A null idCode
     * or no match gives null.
     */
    private static Feature getFeature(ReadWriteNotify readWriteNotify, byte[] idCode) {
        if(idCode != null) {
            //匹配对应的特征
            Collection<Feature> allFeatures = readWriteNotify.getNode().getFeatures();
            FeatureMeter fTemp;
            for (Feature feature : allFeatures) {
                if (FeatureMeter.class.isAssignableFrom(feature.getClass())) {
                    fTemp = (FeatureMeter) feature;
                    List<byte[]> idCodeLists = fTemp.getIdentifyArr();
                    if (idCodeLists != null) {
                        for (byte[] idCodeList : idCodeLists) {
                            if ((feature instanceof FeatureMeterEvent_AfterCurOver) || (feature instanceof FeatureMeterEvent_AfterCurOver) ||
                                    (feature instanceof FeatureMeterEvent_AfterCurAlarm) || (feature instanceof FeatureMeterEvent_AfterCurRecord) ||
                                    (feature instanceof FeatureMeterEvent_ProtectorSelfTest) || (feature instanceof FeatureMeterEvent_ProtectorTrip)) {
                                if (ByteUtil.compareByteArray(idCode, 1, idCodeList, 1, 3) == true) {
                                    return feature;
                                }
                            } else {
                                if (ByteUtil.compareByteArray(idCode, 0, idCodeList, 0, 4) == true) {
                                    return feature;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * 判断当前收到的数据是正确应答、错误应答、还是要求从站继续发送数据的应答
     */
    public static MESSAGE_TYPE getMessageType(byte[] msg){
        // Reads the three high bits of msg[8], so msg must hold at least 9 bytes. Master frames
        // report only the follow-up bit. Slave frames report TYPE_ACK_FAIL whenever bit 6 is set,
        // whatever the follow-up bit. For example, 0x91 gives TYPE_FRAME_S_NO, 0xB1 gives
        // TYPE_FRAME_S_YES and 0xD1 gives TYPE_ACK_FAIL.
        if((msg[8] & MESSAGE_TYPE.MASK_DIR_VAL.getType()) == MESSAGE_TYPE.TYPE_DIR_MASTER.getType()){//主站发送
            if((msg[8] & MESSAGE_TYPE.MASK_FRAME_VAL.getType()) == MESSAGE_TYPE.TYPE_FRAME_M_NO.getType()){//无后续数据帧
                return MESSAGE_TYPE.TYPE_FRAME_M_NO;
            }else{
                return MESSAGE_TYPE.TYPE_FRAME_M_YES;
            }
        }else{//从站应答的数据
            if((msg[8] & MESSAGE_TYPE.MASK_ACK_VAL.getType()) == MESSAGE_TYPE.TYPE_ACK_OK.getType()){//正确应答
                if((msg[8] & MESSAGE_TYPE.MASK_FRAME_VAL.getType()) == 0){//从站无后续数据
                    return MESSAGE_TYPE.TYPE_FRAME_S_NO;
                }else{
                    return MESSAGE_TYPE.TYPE_FRAME_S_YES;
                }
            }
            return MESSAGE_TYPE.TYPE_ACK_FAIL;//错误应答
        }
    }

    /**
     * 添加发送数据包的标识
     */
    public static void AddSendIdentify(Node node,Map<Node,Map<Long,byte[]>> muiltIdentifyData,byte[] value) {
        // Locking on node serializes recording for that node, and invalid frames are dropped.
        // Identifiers go into a HashMap per node keyed by System.currentTimeMillis(), so two sends
        // in the same millisecond keep only the later identifier, and the map gives no ordering.
        synchronized (node) {
            if (!CheckValid(value)) return;
            if((value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == DL645_07Helper.CTL_CODE.DL645_READ.getCode() ||
                    (value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == DL645_07Helper.CTL_CODE.DL645_WRITE.getCode() ||
                    (value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == CTL_CODE.DL_645_CTL_CODE.getCode()){
                byte[] last_Identify = DL645_07Helper.getIdentify(value);
                if (last_Identify != null){
                    Long send_time = System.currentTimeMillis();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                    Date date = new Date(send_time);
                    String time = formatter.format(date);
                    Map<Long,byte[]> lastDatas;
                    if(!muiltIdentifyData.containsKey(node)){
                        lastDatas = new HashMap<Long,byte[]>();
                        muiltIdentifyData.put(node,lastDatas);
                    }else{
                        lastDatas = muiltIdentifyData.get(node);
                    }
                    lastDatas.put(send_time,last_Identify);
                }
            }else if((value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == DL645_07Helper.CTL_CODE.DL645_DATA_CLEAR.getCode()){
                //数据清零
            }else if((value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == CTL_CODE.BROADCAST_TIME.getCode()){
                //广播校时
            }else if((value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == CTL_CODE.DL645_WRITE_ADDR.getCode()) {
                //写通信地址
            }else if((value[8]&DL645_07Helper.CTL_CODE.MASK_CODE_VAL.getCode()) == CTL_CODE.DL645_READ_ADDR.getCode()) {
                //读通信地址
            }
        }
    }

    /**
     * 获取数据前的唯一标识
     * @return  唯一标识，
     */
    public static byte[] getIdentify(byte[] value){
        // For a valid frame whose data field has at least 4 bytes, the identifier is bytes 10-13
        // with 0x33 removed. Any other array of 4 or more bytes is treated as a bare identifier,
        // and its first four bytes are returned unchanged. Shorter or null input gives null.
        byte[] identify = null;
        try {
            if(CheckValid(value) && (value.length > 9 && (value[9]&0xFF) >= 4)){
                identify = Arrays.copyOfRange(value,10,14);
                //解码
                identify = Sub33H(identify,0,4,0);
            }else if(value != null && value.length >= 4){
                identify = Arrays.copyOfRange(value,0,4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  identify;
    }

    /**
     * 加33
     * @param data      通过引用修改待修改的数据数组
     * @param from      开始的索引
     * @param to        最后的索引
     */
    public static void Add33H(byte[] data,int from,int to){
        // Adds 0x33 in place from index from (inclusive) to to (exclusive), wrapping modulo 256:
        // 0x00 becomes 0x33 and 0xE0 becomes 0x13.
        for(int i = from; i < to; i++){
            data[i] += 0x33;
        }
    }

    /**
     * 减33
     * @param data      需要修改的数据
     * @param from      需要修改的数据的开始索引（包括它）
     * @param to        需要修改的数据的最后索引（不包括它）
     * @param start     副本中开始减33的索引
     */
    public static byte[] Sub33H(byte[] data,int from,int to,int start){
        // Works on a copy of data[from, to) and leaves data unchanged, but indexes the copy from
        // start up to to, so from must be 0, as every call here passes. When more than one byte is
        // decoded, each loses 0x33 with wrap-around. A single byte is decoded only if its signed
        // value is at least 0x33: 0x34 becomes 0x01, while 0x20 and any byte of 0x80 or above stay
        // as they are.
        byte[] data_bat = Arrays.copyOfRange(data,from,to);
        if((to - start) > 1){
            for(int i = start;i < to; i++) {
                data_bat[i] -= 0x33;
            }
        }else{
            for(int i = start;i < to; i++) {
                if(data_bat[i] >= 0x33){
                    data_bat[i] -= 0x33;
                }
            }
        }
        return data_bat;
    }


    /***
     * 功能特征获取数据信息
     */
    public static class FeatureInfo{
        public Feature feature;
        /**
         * Index in data where the payload starts, after any identifier the constructor prepended.
         */
        public int dataOffset;
        public byte[] data;

        FeatureInfo(Feature feature, byte[] data, int dataOffset){
            this.feature = feature;
            this.data = data;
            this.dataOffset = dataOffset;
        }

        /**
         * 功能特征获取数据信息
         * @param identify  标识
         */
        FeatureInfo(Feature feature, byte[] value,byte[] identify){
            this.feature = feature;
            // identify is prepended unless value is longer than 4 bytes and already starts with
            // it. With a 4-byte identifier and a 5-byte value that starts differently, data has 9
            // bytes and dataOffset is 4. value must not be null.
            if((identify != null) && (value.length <= 4 || !ByteUtil.compareByteArray(value,0,identify,0,4))) {
                data = new byte[value.length + identify.length];
                System.arraycopy(identify, 0, data, 0, identify.length);
                System.arraycopy(value, 0, data, identify.length, value.length);
                dataOffset = identify.length;
            }else{
                data = new byte[value.length];
                System.arraycopy(value, 0, data,0,value.length);
                dataOffset = 0;
            }
        }
    }

}
