/*
 * Groups a node's writable, readable and notifying GATT characteristics, splits outgoing payloads
 * into chunks queued on the node, and relays read, notify and write-completion results to
 * registered listeners on its own handler thread. Construction starts one HandlerThread shared by
 * two handlers: one delivers listener callbacks, the other re-arms itself every 100 ms to prune
 * identify entries older than 3 s from the static per-node cache that write fills. Notifications
 * are switched on when the first listener is added and off when the last is removed.
 */
package com.st.BlueSTSDK;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每个NodeFeature对应了1-N个可写可读UUID;
 */
public class ReadWriteNotify {

    /**
     * Callbacks run on the handler thread; value is the received or written bytes decoded one char
     * per byte with ISO-8859-1.
     */
    public interface ReadWriteNotifyListener {
        void onNotifyReceived(ReadWriteNotify f,String value,BluetoothGattCharacteristic cc);

        void onReadReceived(ReadWriteNotify f,String value,BluetoothGattCharacteristic cc);

        void onWriteReceived(ReadWriteNotify f,String value,boolean isSuccess,BluetoothGattCharacteristic cc);
    }

    public static class IdentityTimeStamp {
        public byte[] identfiy;
        public long timeStamp;

        public IdentityTimeStamp(byte[] identfiy, long timeStamp) {
            this.identfiy = identfiy;
            this.timeStamp = timeStamp;
        }
    }

    /**
     * Shared by all instances: node to (millisecond send time to identify bytes); every shown
     * access synchronizes on this map.
     */
    public static Map<Node, Map<Long, byte[]>> cacheSndIdentify = new HashMap<>();


    private Logger logger = LoggerFactory.getLogger("myLogger");

    /**
     * ISO-8859-1 maps each byte 0–255 to exactly one char and back, so byteToString and
     * stringToByte round-trip arbitrary binary frames unchanged.
     */
    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    private final Node mNode;//这个feature的父节点
    private List<BluetoothGattCharacteristic> mWriteChars;  //可写的UUID
    private List<BluetoothGattCharacteristic> mReadChars;  //单次查询的UUID
    private List<BluetoothGattCharacteristic> mNotifyChars; //通知的UUID
    private final CopyOnWriteArrayList<ReadWriteNotifyListener> mListener = new
            CopyOnWriteArrayList<ReadWriteNotifyListener>();//有地方监听通知才启动通知

    //BLe回调线程和上层线程之间的通知线程
    private Handler mNotifyThread;

    //后备下线标识清理线程
    private Handler mBackupIdentifyHandler;
    HandlerThread handlerThread;
    /**
     * Chunk size for ordinary boards, matching the 20-byte payload of the default BLE MTU.
     */
    public final static int MAX_STRING_SIZE_TO_SENT = 20;
    /**
     * Larger chunk size used only when the board type is SINGLE_METER.
     */
    public final static int MAX_STRING_SIZE_TO_SEND_SINGLE_METER = 240;



    /**
     * initHandler must run first because it creates mBackupIdentifyHandler; the first what=55
     * prune message, carrying this node as obj, fires after 1 s.
     */
    ReadWriteNotify(Node node, List<BluetoothGattCharacteristic> chars,
                    List<BluetoothGattCharacteristic> readChars, List<BluetoothGattCharacteristic> notifyChars) {
        mNode = node;
        mWriteChars = chars;
        mReadChars = readChars;
        mNotifyChars = notifyChars;
        initHandler();
        Message backupCheckMsg = Message.obtain();
        backupCheckMsg.what = 55;
        backupCheckMsg.obj = getNode();
        mBackupIdentifyHandler.sendMessageDelayed(backupCheckMsg, 1000);
    }

    //进入下线流程后，停止后备清理循环并清空缓存
    public void removeCallbacksOfLoop() {
        // Removing every pending message also drops the self-reposted 55 message, which ends the
        // prune loop; clear empties the cache for all nodes, not just this one.
        mBackupIdentifyHandler.removeCallbacksAndMessages(null);
        cacheSndIdentify.clear();
    }

    //获取对应节点最新发送的identify
    public static byte[] getLastIdentify(Node node) {
        // Picks the key with the smallest age, i.e. the newest timestamp: at now 2000 with keys
        // 1000 and 1500 the ages are 1000 and 500, so 1500 wins; returns null when the node has no
        // map or the map is empty.
        synchronized (cacheSndIdentify) {
        Map<Long, byte[]> map = cacheSndIdentify.get(node);
        if (map != null) {
            Long selectTime = Long.parseLong("0");
            Long currentTime = System.currentTimeMillis();
            for (Long key : map.keySet()) {
                if (selectTime == 0 || (currentTime - key) < (currentTime - selectTime)) {
                    selectTime = key;
                }

            }
            if (selectTime != 0) {
                return map.get(selectTime);
            }
        }
        }
        return null;
    }

    private void initHandler() {
        // Both handlers use this looper, so pruning and listener delivery never run concurrently
        // with each other.
        handlerThread = new HandlerThread(ReadWriteNotify.class.getCanonicalName());
        handlerThread.setPriority(HandlerThread.MAX_PRIORITY);
        handlerThread.start();
        mNotifyThread = new Handler(handlerThread.getLooper());
        mBackupIdentifyHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                long now = System.currentTimeMillis();
                Message nextMsg = Message.obtain();
                switch (msg.what) {
                    case 55:
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                        synchronized (cacheSndIdentify) {
                        Map<Long, byte[]> map = cacheSndIdentify.get(msg.obj);
                        if (map != null) {
                            // Keys are collected first and removed afterwards so the map is not
                            // modified while its entrySet is being iterated.
                            List<Long> needRemoved = new ArrayList<Long>();
                            for (Map.Entry<Long, byte[]> entry : map.entrySet()) {
                                // Entries older than 3000 ms go: one stamped 10000 is removed at
                                // now 13500 (age 3500).
                                if (now - entry.getKey() > 3 * 1000) {
                                    needRemoved.add(entry.getKey());
                                }
                            }
                            for (Long key : needRemoved) {
                                map.remove(key);
                            }
                        }
                        }
                        // Re-posting with the same what and node keeps the loop running every 100
                        // ms until removeCallbacksOfLoop.
                        nextMsg.what = msg.what;
                        nextMsg.obj = msg.obj;
                        mBackupIdentifyHandler.sendMessageDelayed(nextMsg, 100);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    public Node getNode() {
        return mNode;
    }


    /**************************  处理读指令   *****************************/

    //要读取值得时候调用,这里是异步，通过监听来处理delegate
    public void read(UUID uuid) {
        // Queues a read for every read characteristic with this UUID; an unknown UUID does
        // nothing, and the value arrives later through receiveCharacteristicsReadNotify.
        for (BluetoothGattCharacteristic chars : mReadChars) {
            if (chars.getUuid().equals(uuid)) {
                mNode.enqueueCharacteristicsRead(chars);
            }
        }
    }

    /**************************  处理写指令   *****************************/

    //要修改值得时候调用,这里是异步，通过监听来处理delegate
    public int write(String msg,UUID uuid) {
        // Each char below 256 becomes exactly one byte.
        byte[] bates = stringToByte(msg);
        return write(bates,uuid);
    }

    //要修改值得时候调用,这里是异步，通过监听来处理delegate
    //发送消息时候处理修改写指令的长度
    public int write(byte[] msgs,UUID uuid) {
        return write(msgs,0,msgs.length,uuid);
    }

    /**
     * 发送消息时候处理修改写指令的长度
     *
     * @param msgs  发送消息体
     * @param start 发送消息体起始位置
     * @param end   发送消息体结束位置
     * @param uuid  发送到哪个路由
     * @return 已发送消息体位置
     */
    public int write(byte[] msgs, int start, int end,UUID uuid) {
        // Only the first write characteristic whose UUID matches is used, because the method
        // returns inside the loop; with no match nothing is sent and 0 is returned.
        for (BluetoothGattCharacteristic chars : mWriteChars) {
            if (chars.getUuid().equals(uuid)) {
                // The whole msgs array is recorded as the send identify, regardless of start and
                // end, before any chunk is queued.
                synchronized (cacheSndIdentify) { DL645_07Helper.AddSendIdentify(this.getNode(), cacheSndIdentify, msgs); }//识别码

                int offset = MAX_STRING_SIZE_TO_SENT;

                if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                    offset = MAX_STRING_SIZE_TO_SEND_SINGLE_METER;
                }else{
                    offset = MAX_STRING_SIZE_TO_SENT;
                }

                // Strict > leaves the last full or partial chunk to the remainder branch: 45 bytes
                // at offset 20 send 0–20, 20–40, then 40–45; exactly 40 bytes send 0–20, then
                // 20–40.
                while (end - start > offset) {
                    byte[] realData = Arrays.copyOfRange(msgs, start, start + offset);
                    mNode.enqueueCharacteristicsWrite(chars, realData);
                    logger.info(mNode.getTag()+": 发送数据：" + HexUtil.encodeHexStr(realData));
                    start += offset;
                }

                // When start equals end, as for an empty array, nothing is queued but end is still
                // returned.
                if (start != end) {
                    byte[] realData = Arrays.copyOfRange(msgs, start, end);
                    mNode.enqueueCharacteristicsWrite(chars, realData);
                    logger.info(mNode.getTag()+"发送数据：" + HexUtil.encodeHexStr(realData));
                }
                return end;
            }
        }
        return 0;
    }


    /**
     * addIfAbsent keeps duplicates out; adding the same sole listener again still leaves size 1
     * and sends the enable requests again.
     */
    public void addListener(ReadWriteNotifyListener listener) {
        if (listener == null)
            return;
        mListener.addIfAbsent(listener);
        if (mListener.size() == 1) {//第一个监听者加入时开启通知
            for (BluetoothGattCharacteristic chars : mNotifyChars) {
                mNode.changeNotificationStatus(chars, true);
            }
        }
    }

    public static String byteToString(byte[] bytes) {
        return new String(bytes, CHARSET);
    }

    public static byte[] stringToByte(String str) {
        return str.getBytes(CHARSET);
    }

    /**
     * When the list ends up empty the disable requests are sent, even if the listener was never
     * registered.
     */
    public void removeWriteNotifyListener(ReadWriteNotifyListener listener) {
        if (listener == null)
            return;
        mListener.remove(listener);
        if (mListener.isEmpty()) {//没有监听者时关闭通知
            for (BluetoothGattCharacteristic chars : mNotifyChars) {
                mNode.changeNotificationStatus(chars, false);
            }
        }
    }

    /**
     * Called from the node's BLE callback path; a UUID found in both the read and notify lists
     * produces both callbacks.
     */
    void receiveCharacteristicsReadNotify(final BluetoothGattCharacteristic characteristic, final Node.Type type) {
        if (mListener.isEmpty())
            return;
        boolean isNeedListener = false;
        UUID uuidInNotifyThread = characteristic.getUuid();
        // Decoded here, on the calling thread, so the posted runnables deliver the bytes as they
        // were at this callback rather than whatever the characteristic holds when they run.
        String msg = byteToString(characteristic.getValue());
        for(BluetoothGattCharacteristic chars:mReadChars){
            if(chars.getUuid().equals(uuidInNotifyThread)){
                isNeedListener = true;
                break;
            }
        }

        if(isNeedListener){
            mNotifyThread.post(new Runnable() {
                @Override
                public void run() {
                    // Iterates a copy-on-write snapshot, so listeners added or removed during
                    // delivery do not disturb this loop.
                    Iterator<ReadWriteNotifyListener> iter = mListener.iterator();
                    while (iter.hasNext()) {
                        ReadWriteNotifyListener l = iter.next();
                        l.onReadReceived(ReadWriteNotify.this, msg,characteristic);
                    }
                }
            });
        }

        isNeedListener = false;
        for(BluetoothGattCharacteristic chars:mNotifyChars){
            if(chars.getUuid().equals(uuidInNotifyThread)){
                isNeedListener = true;
                break;
            }
        }

        if(isNeedListener){
            mNotifyThread.post(new Runnable() {
                @Override
                public void run() {
                    Iterator<ReadWriteNotifyListener> iter = mListener.iterator();
                    while (iter.hasNext()) {
                        ReadWriteNotifyListener l = iter.next();
                        l.onNotifyReceived(ReadWriteNotify.this, msg,characteristic);
                    }
                }
            });
        }
    }

    /**
     * Only completions on UUIDs in mWriteChars are reported; data is the payload passed in,
     * decoded once before posting.
     */
    void receiveCharacteristicsWrite(final BluetoothGattCharacteristic characteristic, byte[] data,final boolean status,Node.Type type) {
        if (mListener.isEmpty())
            return;
        UUID uuidInWriteThread = characteristic.getUuid();
        final String str = byteToString(data);

        boolean isNeedListener = false;
        for(BluetoothGattCharacteristic chars:mWriteChars){
            if(chars.getUuid().equals(uuidInWriteThread)){
                isNeedListener = true;
                break;
            }
        }

        if(isNeedListener) {
            mNotifyThread.post(new Runnable() {
                @Override
                public void run() {
                    Iterator<ReadWriteNotifyListener> iter = mListener.iterator();
                    while (iter.hasNext()) {
                        ReadWriteNotifyListener l = iter.next();
                        l.onWriteReceived(ReadWriteNotify.this, str, status, characteristic);
                    }
                }
            });
        }
    }

    /**
     * Returns the live list held by this object.
     */
    public List<BluetoothGattCharacteristic> getmReadChars() {
        return mReadChars;
    }

    public List<BluetoothGattCharacteristic> getmWriteChars() {
        return mWriteChars;
    }

    /**
     * Lets callers post work onto the same thread that delivers listener callbacks and runs the
     * prune loop.
     */
    public Handler getmNotifyThread() {
        return mNotifyThread;
    }
}
