/*
 * Holds a metered device's identity (node number, user and device ids, name, alias, address, board
 * type) and reassembles frames that arrive in pieces on Bluetooth GATT characteristics.
 * getFullPacket appends each chunk as hex text to a per-characteristic buffer and checks it for a
 * complete frame: 0x68 at bytes 0 and 7, a length at byte 9, an additive checksum and a 0x16 end
 * byte. It then restarts a delayed message on a shared handler thread that drops that buffer if no
 * new chunk comes within VALID_DATA_TIME. getBuferData decodes the stored hex back into bytes.
 * Nodes sort by nodeNumber.
 */
package net.dalvovel.duobao.meterdata;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MeterNode implements Serializable, Comparable<MeterNode>, Cloneable {
    private Integer nodeNumber;
    private Integer userId;
    private Integer deviceId;
    private String name;
    private String alias;
    private String address;
    private Node.Type boardType;
    /**
     * Milliseconds, passed to sendMessageDelayed; a buffer left untouched this long is removed.
     */
    private static final int VALID_DATA_TIME = 600;   //有效数据时间
    private static final int MSG_DEL_INVALID_DATA = 11;  //有效数据计时器通知
    /**
     * Values are hex text, two characters per byte, of a partial or complete frame; the handler
     * thread also removes entries, so every access holds the handlerThread lock.
     */
    private Map<BluetoothGattCharacteristic , StringBuffer> bufferMapData = new HashMap<>();   //每个节点有多个特征值，接收到数据的时候解析到哪个特征值上缓存数据
    /**
     * Transient, so it is null after deserialization; getFullPacket recreates it before use.
     */
    private transient Map<BluetoothGattCharacteristic , MsgObj> msgObjMap = new HashMap<>();   //每个特征值对应的计时器消息对象

    /**
     * Static, so one thread and one lock serve every MeterNode, and buffer work on different nodes
     * runs one at a time.
     */
    private static final HandlerThread handlerThread = new HandlerThread(MeterNode.class.getName());
    static {
        handlerThread.start();
    }
    private static final Handler handler = new Handler(handlerThread.getLooper()){
        @Override
        public void handleMessage(Message msg) {
            synchronized(handlerThread) {
                MsgObj msgObj = (MsgObj) msg.obj;
                switch (msg.what) {
                    case MSG_DEL_INVALID_DATA:   //有效数据计时器
                        // The MsgObj carries the map itself, so the handler needs no reference to
                        // the node.
                        if (msgObj.bufferMapData.containsKey(msgObj.characteristic)) {
                            msgObj.bufferMapData.remove(msgObj.characteristic);   //若是超过时间，删除数据缓存
                        }
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    private class MsgObj{   //对象信息
        BluetoothGattCharacteristic characteristic;
        Map<BluetoothGattCharacteristic , StringBuffer> bufferMapData;

        public MsgObj(BluetoothGattCharacteristic characteristic , Map<BluetoothGattCharacteristic , StringBuffer> bufferMapData){
            this.characteristic = characteristic;
            this.bufferMapData = bufferMapData;
        }
    }

    public MeterNode() {
    }

    public MeterNode(Integer nodeNumber, Integer userId, Integer deviceId, String name, String alias, String address, Node.Type boardType) {
        this.nodeNumber = nodeNumber;
        this.userId = userId;
        this.deviceId = deviceId;
        this.name = name;
        this.alias = alias;
        this.address = address;
        this.boardType = boardType;
    }

    public void clearBufferMapData(){   //清除缓存数据
        bufferMapData.clear();
    }

    public Integer getNodeNumber() {
        return nodeNumber;
    }

    public void setNodeNumber(Integer nodeNumber) {
        this.nodeNumber = nodeNumber;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Node.Type getBoardType() {
        return boardType;
    }

    public void setBoardType(Node.Type boardType) {
        this.boardType = boardType;
    }

    /**
     * Object.clone is shallow, so the copy shares both maps with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int compareTo(MeterNode node) {
        // A null nodeNumber on this node throws NullPointerException.
        return nodeNumber.compareTo(node.nodeNumber);
    }

    //分包组包
    public boolean getFullPacket(BluetoothGattCharacteristic characteristic, byte[] data){
        synchronized(handlerThread) {
            // Works on a copy, so the stored buffer is replaced only if the checks below accept
            // it.
            StringBuffer buf = null;
            if (bufferMapData.containsKey(characteristic)) {
                buf = new StringBuffer(bufferMapData.get(characteristic));   //当前特征对应的数据
            } else {
                buf = new StringBuffer();  //创建数据
            }
            int i=0;
            // On a new frame, bytes before the first 'h' (0x68) are skipped; if there is none, i
            // ends at data.length and nothing is appended.
            if (buf.length() == 0) {        //第一次数据
                for (i = 0; i < data.length; i++) {
                    if (data[i] == 'h') break;
                }
            }
            boolean ret = false;
            buf.append(HexUtil.encodeHexStr(Arrays.copyOfRange(data, i, data.length)));
            // From here data is the whole accumulated frame, not just this chunk.
            data = HexUtil.decodeHex(buf.toString());
            byte checkSum = 0;

            boolean bRet = true;
            int nLength = 0;
            for (i = 0; i < data.length; i++) {
                // The flag reflects the latest start marker seen, so byte 7 overrides the result
                // of byte 0.
                if (i == 0 || i == 7) {   //判断起始字符是否是0x68
                    if (data[i] == 0x68) bRet = true;
                    else bRet = false;
                } else if (i == 9 && bRet) {
                    // The length byte plus 12 gives the frame size, e.g. 0x05 gives 17. Bytes are
                    // signed, so the mask keeps the result in 0..255, e.g. 0xFA (-6) gives 6.
                    nLength = data[i] + 12;  //接收数据总长度(有效数据+校验和等长度)
                    nLength &= 0xFF;
                }
                // Fires once byte 9 is read and enough bytes are present. It sums bytes 0 to
                // nLength-3 modulo 256, compares the sum with the next-to-last byte and requires
                // 0x16 last; for 17 bytes these are bytes 0..14, byte 15 and byte 16. The inner
                // loop reuses i, and break ends the scan.
                if (nLength > 0 && nLength <= data.length) {   //计算校验和
                    for (i = 0; i < nLength - 2; i++) {
                        checkSum += data[i];
                    }
                    if (checkSum != data[nLength - 2]) bRet = false;
                    if (data[nLength - 1] == 0x16) ret = bRet;  //接收完一帧数据
                    bRet = ret;
                    break;
                }
            }
            // A chunk is kept while no check has failed, so incomplete frames keep accumulating; a
            // complete frame that fails leaves the earlier buffer in place.
            if (true == bRet) {          //数据有效，更新当前特征数据缓存
                bufferMapData.put(characteristic, buf);
            }
            // Clears the pending timeout for this node and characteristic only, so a new packet
            // restarts the 600 ms window for its own buffer.
            if (msgObjMap == null) msgObjMap = new HashMap<>();
            MsgObj msgObj = msgObjMap.get(characteristic);
            if (msgObj == null) {
                msgObj = new MsgObj(characteristic , bufferMapData);
                msgObjMap.put(characteristic, msgObj);
            }
            // Messages are matched by their obj reference, so keeping one MsgObj per
            // characteristic lets this cancel the earlier timer.
            handler.removeMessages(MSG_DEL_INVALID_DATA, msgObj);    //移除当前特征待处理的消息，重新开始有效数据计时
            Message msg = Message.obtain();
            msg.what = MSG_DEL_INVALID_DATA;
            msg.obj = msgObj;
            handler.sendMessageDelayed(msg, VALID_DATA_TIME);  //有效数据时间
            // True only for a complete frame whose markers, checksum and end byte all match.
            return ret;
        }
    }

    /**
     * Returns null when no buffer exists, e.g. after the timeout removed it or after
     * clearBufferMapData.
     */
    public byte[] getBuferData(BluetoothGattCharacteristic characteristic){   //获取数据缓存
        synchronized(handlerThread) {
            byte[] data = null;
            if (bufferMapData.containsKey(characteristic)) {
                StringBuffer buf = bufferMapData.get(characteristic);
                data = HexUtil.decodeHex(buf.toString());
            }
            return data;
        }
    }

}
