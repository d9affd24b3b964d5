/*
 * Lists discovered BLE meter nodes in a RecyclerView and connects each node to the meter data
 * pipeline. Discovery callbacks from the Manager are posted to the UI handler, matched by MAC
 * address against the rows already listed, and any new node is appended and given the state and
 * connection-parameter listeners. A handler loop runs once a second and blanks the signal display
 * of any node whose RSSI has not been bound for five seconds; RSSI and state changes reach the
 * rows as partial-bind payloads. Once a node connects, its notifications are assembled into
 * frames, decoded by DL645_07Helper into feature updates and re-posted on EventBus as response and
 * next-read messages. Row binding and notification handling cast the context to AddDeviceActivity
 * to reach the application's meter registry.
 */
package net.dalvovel.duobao.adapter.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jiangdg.singalviewlib.SignalView;
import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPowerFactor;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.ReadWriteNotify;
import com.st.BlueSTSDK.Utils.ConnectionOption;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;
import com.st.BlueSTSDK.gui.NodeConnectionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddDeviceActivity;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.eventbusMsg.NextReadMsg;
import net.dalvovel.duobao.eventbusMsg.StateChangeWrap;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.meterdata.MeterRootClass;
import net.dalvovel.duobao.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter which display a list of dectected BLE devices
 * 主要列表数据、界面更新
 */
public class BleNodeRecyclerViewAdapter extends RecyclerView.Adapter<BleNodeRecyclerViewAdapter.ViewHolder>
        implements Manager.ManagerListener {
    private static final String TAG = BleNodeRecyclerViewAdapter.class.getSimpleName();
    /**
     * Backing list for the rows; with filter mode 0 the constructor replaces it with the caller's
     * own list, so later changes here also change the caller's list.
     */
    private List<Node> mValues = new ArrayList<>();
    /**
     * MAC address to the last time calSignalIntensity ran for that node; mRssiHandle reads it to
     * find rows whose signal has gone stale.
     */
    private Map<String, Long> mTimestamp = new HashMap<>();
    /**
     * Set from outside; it decides whether the RSSI loop keeps rescheduling and which message
     * onDiscoveryChange sends.
     */
    private boolean isScan = false;
    /**
     * Mirrors the last enable flag the Manager passed to onDiscoveryChange.
     */
    private boolean isScanning = false;
    private OnNodeSelectedListener mNodeListenter;
    /**
     * Receives the 3001/3002 status messages and runs the list changes posted by onNodeDiscovered.
     */
    private Handler mUIThread = null;
    private final Context context;
    private OnNodeStateChangeListener mNodeStateChangeListener;
    private final RecyclerView mRecyclerView;
    private FilterNode mFileterNode;
    private IRecyclerViewHolderClicks mAddListener;

    // Interface for trigger an action when a BLE item view is selected
    public interface OnNodeSelectedListener {
        void onNodeSelected(View view, int position, Node mItem);
    }

    public interface OnNodeStateChangeListener {
        void onNodeStateChange(Node node);
    }

    public void setNodeStateChangeListener(
            OnNodeStateChangeListener nodeStateChangeListener) {
        mNodeStateChangeListener = nodeStateChangeListener;
    }

    private MyNodeStateListener myNodeStateListener;
    private MyBleConnectionParamUpdateListener myBleConnectionParamUpdateListener;
    private MyReadWriteNotifyListener myReadWriteNotifyListener;
    private MyFeatureListener myFeatureListener;

    private MeterRootClass meterRootClass;
    /**
     * Read by MyNodeStateListener when a node reaches Connected: while false, the connection is
     * dropped straight away.
     */
    private boolean mIsNeedConnect;
    private DatabaseUtils httpUtils;

    public void setScan(boolean scan) {
        isScan = scan;
    }

    public boolean isScan() {
        return isScan;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void clearValues() {
        mValues.clear();
    }

    public void clearTimestamp() {
        mTimestamp.clear();
    }

    public interface FilterNode {
        boolean displayNode(Node node);
    }

    public BleNodeRecyclerViewAdapter(Context context,
                                      RecyclerView recyclerView, Handler UIThread,
                                      List<Node> items,
                                      OnNodeSelectedListener nodeListener,
                                      IRecyclerViewHolderClicks addListener,
                                      FilterNode filterNode,
                                      int filterMode
    ) {
        this.context = context;
        mRecyclerView = recyclerView;
        mUIThread = UIThread;
        mNodeListenter = nodeListener;
        mFileterNode = filterNode;
        mAddListener = addListener;
        httpUtils = DatabaseUtils.newInstance(context.getApplicationContext());
        // Nodes added here get no listeners; in this class only onNodeDiscovered attaches the
        // state and connection-parameter listeners.
        addAll(items, filterMode);
        myNodeStateListener = new MyNodeStateListener();
        myBleConnectionParamUpdateListener = new MyBleConnectionParamUpdateListener();
        myFeatureListener = new MyFeatureListener();
        myReadWriteNotifyListener = new MyReadWriteNotifyListener();
    }

    private void addAll(List<Node> items, int filterMode) {
        // Filter mode 0 keeps every node and shares the given list; any other mode copies only the
        // nodes the filter accepts, so a FilterNode must be supplied in that case.
        if (filterMode != 0) {//0 表示全部
            for (Node node: items) {
                if (mFileterNode.displayNode(node)) {
                    mValues.add(node);//展示
                }
            }
        } else {
            mValues = items;
        }
    }

    public void clear() {
        // Stops the stale-RSSI loop first, so it cannot run updateRssiUI against a list that is
        // being emptied.
        mRssiHandle.removeCallbacksAndMessages(null);
        for (Node node: mValues) {
            // Removes every state and connection-parameter listener registered on each node, not
            // only the ones this adapter added.
            for (Node.NodeStateListener nodeStateListener: node.getmStatusListener()) {
                node.removeNodeStateListener(nodeStateListener);
            }
            for (Node.BleConnectionParamUpdateListener bleConnectionParamUpdateListener: node.getmBleConnectionListeners()) {
                node.removeBleConnectionParamListener(bleConnectionParamUpdateListener);
            }
        }
        mValues.clear();
        mTimestamp.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_row_discovery, parent, false);
        return new ViewHolder(view);
    }

    // 超过5秒未更新RSSI的设备清空信号显示
    private Handler mRssiHandle = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long c = System.currentTimeMillis();
            for (String mac : mTimestamp.keySet()) {
                if (c - mTimestamp.get(mac) > 5000) {
                    for (Node node : mValues) {
                        if (node.getAdvertiseInfo().getAddress().equals(mac)) {
                            updateRssiUI(node, "");
                        }
                    }
                }
            }
            // Reschedules itself only while scanning is flagged and rows exist; otherwise the loop
            // stops until the next full bind restarts it.
            if (isScan && mValues.size() > 0) {
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each full bind cancels any pending check and schedules a new one a second later, so the
        // loop restarts whenever rows are bound.
        mRssiHandle.removeCallbacksAndMessages(null);
        mRssiHandle.sendEmptyMessageDelayed(0, 1000);

        Node node = mValues.get(position);
        // The MAC address is looked up in the application's meter registry; a null result means
        // the node has not been added yet, which picks the advertised name and shows the add
        // button.
        MeterNode meterNode = ((JtdlApplication) ((AddDeviceActivity) context).getApplication()).meterRootClass.getMyNode(node.getAdvertiseInfo().getAddress());
        holder.mItem = node;
        // The title shows the node's connection state, and partial binds later replace it with
        // newer states.
        holder.textViewTitle.setText("" + node.getState());
        if (meterNode == null) {
            holder.textViewSubtitle.setText(node.getAdvertiseInfo().getName());
        } else {
            holder.textViewSubtitle.setText(meterNode.getAlias());
        }
        holder.txtMAC.setText(node.getAdvertiseInfo().getAddress());
        holder.txtRssi.setText(String.valueOf(node.getLastRssi()));
        // Binding the signal bar also stamps the node's timestamp inside calSignalIntensity, which
        // resets its five-second staleness window.
        holder.svRssi.setSignalValue(calSignalIntensity(mValues.get(position).getAdvertiseInfo().getAddress(), node.getLastRssi()));
        holder.textViewSubtitle.setTextColor(
                ContextCompat.getColor(context, R.color.ST_primary_blue));

        // The MAC tag is what updateRssiUI compares against before it sends a partial refresh to a
        // row.
        holder.txtMAC.setTag(node.getAdvertiseInfo().getAddress());

        // The click listeners capture the position as it was at bind time, while mItem holds the
        // node bound to this holder.
        holder.mView.setOnClickListener(v -> {
            mNodeListenter.onNodeSelected(v, position, holder.mItem);
        });

        if (meterNode == null) {
            holder.imageButtonAdd.setVisibility(View.VISIBLE);
            holder.imageButtonAdd.setOnClickListener(v -> mAddListener.onClickRecyclerItemNode(v, position, holder.mItem));
        } else {
            holder.imageButtonAdd.setVisibility(View.GONE);
        }
        // Three known board types get fixed labels; any other type falls back to the enum's own
        // text.
        if (node.getAdvertiseInfo().getBoardType()  == Node.Type.RAIL_METER) {
            holder.tv_type.setText("轨测电表");
        } else if (node.getAdvertiseInfo().getBoardType()  == Node.Type.SINGLE_METER) {
            holder.tv_type.setText("单路用采");
        } else if (node.getAdvertiseInfo().getBoardType()  == Node.Type.LEXING_METER) {
            holder.tv_type.setText("乐鑫模块");
        } else  {
            holder.tv_type.setText(node.getAdvertiseInfo().getBoardType().toString());
        }

    }

    /**
     * 记录更新时间并换算信号强度等级
     *
     * @param macAddress 蓝牙mac
     * @param rssi 信号强度
     */
    private int calSignalIntensity(String macAddress, int rssi) {
        int signalIntensity = 0;
        mTimestamp.put(macAddress, System.currentTimeMillis());
        if (rssi >= -50) {
            signalIntensity = 7;
        } else if (rssi < -50 && rssi >= -60) {
            signalIntensity = 6;
        } else if (rssi < -60 && rssi >= -60) {
            signalIntensity = 5;
        } else if (rssi < -60 && rssi >= -70) {
            signalIntensity = 4;
        } else if (rssi < -70 && rssi >= -80) {
            signalIntensity = 3;
        } else if (rssi < -80 && rssi >= -90) {
            signalIntensity = 2;
        } else if (rssi < -90 && rssi >= -100) {
            signalIntensity = 1;
        } else {
            signalIntensity = 0;
        }
        return signalIntensity;
    }


    /**
     * 局部刷新，效率更高
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof Node.State) {
                holder.textViewTitle.setText("" + payloads.get(0));
                if (payloads.get(0) == Node.State.Lost) {
                    holder.txtRssi.setText("离线");
                    holder.svRssi.setSignalValue(0);
                }
            } else if (payloads.get(0) instanceof String) {
                holder.txtRssi.setText(String.valueOf(payloads.get(0)));
                // The string is parsed as an integer, so this branch expects a numeric RSSI such
                // as "-62".
                holder.svRssi.setSignalValue(calSignalIntensity(mValues.get(position).getAdvertiseInfo().getAddress(), Integer.valueOf(payloads.get(0).toString())));
            } else if (payloads.get(0) instanceof ArrayList) {
                // The list from updateRssiUI holds the RSSI string and then the state; an empty
                // RSSI string, sent by the stale-signal loop, sets zero bars without parsing.
                for (int i = 0; i < ((ArrayList) payloads.get(0)).size(); i++) {
                    String rssiVaule = ((ArrayList) payloads.get(0)).get(i).toString();
                    if (((ArrayList) payloads.get(0)).get(i) instanceof String) {
                        holder.txtRssi.setText(String.valueOf(((ArrayList) payloads.get(0)).get(i)));
                        if (rssiVaule.isEmpty()) {
                            holder.svRssi.setSignalValue(0);
                        } else {
                            holder.svRssi.setSignalValue(calSignalIntensity(mValues.get(position).getAdvertiseInfo().getAddress(), Integer.valueOf(rssiVaule)));
                        }
                    } else if (((ArrayList) payloads.get(0)).get(i) instanceof Node.State) {
                        holder.textViewTitle.setText("" + ((ArrayList) payloads.get(0)).get(i));
                    }
                }
            }
        } else {
            // With no payload, the base class falls through to the full bind above.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Called by the Manager when discovery starts or stops. A stop while isScan is still set sends
     * message 3001 to the UI handler after one second. Otherwise a stop sends 3002 with an arg1
     * taken from isScanning, and a start while scanning is flagged sends 3002 with arg1 0.
     */
    @Override
    public void onDiscoveryChange(Manager m, boolean enable) {
        isScanning = enable;
        if (!enable) {
            if (isScan) {
                mUIThread.sendEmptyMessageDelayed(3001, 1000);
            } else {
                Message message = mUIThread.obtainMessage();
                message.what = 3002;
                if (isScanning) {
                    message.arg1 = 0;
                } else {
                    message.arg1 = -1;
                }
                mUIThread.sendMessage(message);
            }
        } else {
            if (isScan) {
                Message message = mUIThread.obtainMessage();
                message.what = 3002;
                message.arg1 = 0;
                mUIThread.sendMessage(message);
            }
        }
    }

    /**
     * Manager callbacks are handled on the UI handler, so mValues is only changed there. A node
     * whose MAC is already listed replaces the old object in place without notifying the view; a
     * new MAC is appended and inserted at the last index. For example, with 3 rows the new node
     * becomes index 3.
     */
    @Override
    public void onNodeDiscovered(Manager m, final Node node) {
        //过滤
        if (mFileterNode != null && mFileterNode.displayNode(node)) {
            mUIThread.post(() -> {
                for (int i = 0; i < mValues.size(); i++) {
                    if (mValues.get(i).getAdvertiseInfo().getAddress().equals(node.getAdvertiseInfo().getAddress())) {
                        Log.e(TAG, "已经存在：old = " + mValues.get(i) + ", new=" + node);
                        // Listeners are attached only when the object differs, so a repeat report
                        // of the same Node instance does not register them twice.
                        if (mValues.get(i) != node) {
                            mValues.set(i, node);
                            node.addNodeStateListener(myNodeStateListener);
                            node.addBleConnectionParamListener(myBleConnectionParamUpdateListener);
                        }
                        return;
                    }
                }
                mValues.add(node);
                notifyItemInserted(mValues.size() - 1);
                node.addNodeStateListener(myNodeStateListener);
                node.addBleConnectionParamListener(myBleConnectionParamUpdateListener);
            });
        }
    }

    public boolean ismIsNeedConnect() {
        return mIsNeedConnect;
    }

    public void setmIsNeedConnect(boolean mIsNeedConnect) {
        this.mIsNeedConnect = mIsNeedConnect;
    }

    /**
     * 点击RecyclerView item中各个元素的listener
     */
    public interface IRecyclerViewHolderClicks {
        void onClickRecyclerItemNode(View view, int position, Node mItem);
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        private final TextView textViewTitle;
        private final TextView textViewSubtitle;
        private final TextView txtMAC;
        private final SignalView svRssi;
        private final TextView txtRssi;
        private final ImageView imageButtonAdd;
        private final TextView tv_type;
        private final TextView tv_serviceUUID;

        private final View mView;
        Node mItem;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            imageButtonAdd = v.findViewById(R.id.imageButtonAdd);
            textViewTitle = v.findViewById(R.id.textViewTitle);
            textViewSubtitle = v.findViewById(R.id.textViewSubtitle);
            // The MAC text sits in the view whose id is txtUUID.
            txtMAC = v.findViewById(R.id.txtUUID);
            txtRssi = v.findViewById(R.id.txtRssi);
            svRssi = v.findViewById(R.id.svRssi);
            svRssi.setSignalTypeText("蓝牙");
            tv_type = v.findViewById(R.id.tv_type);
            tv_serviceUUID = v.findViewById(R.id.tv_serviceUUID);
        }
    }

    /**
     * 更新RSSI
     *
     * @param node 设备
     * @param rssiValue 信号强度，空表示已失效
     */
    private void updateRssiUI(Node node, String rssiValue) {
        if (mValues != null) {
            String mac = node.getAdvertiseInfo().getAddress();
            for (int index = 0; index < mValues.size(); index++) {
                if (mValues.get(index).getAdvertiseInfo().getAddress().equalsIgnoreCase(mac)) {
                    // Walks the row layout by fixed child indices, so any change to
                    // child_row_discovery's nesting order must be mirrored here.
                    RelativeLayout childView = (RelativeLayout) mRecyclerView
                            .getLayoutManager().findViewByPosition(index);
                    if (childView != null) {
                        RelativeLayout relativeLayoutTitle = (RelativeLayout) ((RelativeLayout) childView
                                .getChildAt(0)).getChildAt(1);
                        RelativeLayout relativeLayoutList = (RelativeLayout) ((LinearLayout) relativeLayoutTitle
                                .getChildAt(0)).getChildAt(0);
                        TextView txtRssi = (TextView) relativeLayoutList.getChildAt(2);
                        // 检查mac地址是否匹配
                        if (mac.equalsIgnoreCase(txtRssi.getTag().toString())) {
                            List<Object> payloads = new ArrayList<>();
                            payloads.add(rssiValue);
                            payloads.add(node.getState());
                            notifyItemChanged(index,payloads);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * 连接断开的监听
     */
    public class MyNodeStateListener implements Node.NodeStateListener{
        @Override
        public void onStateChange(Node node, Node.State newState, Node.State prevState) {
            EventBus.getDefault().postSticky(StateChangeWrap.getInstance(node));
            ReadWriteNotify readWriteNotify = node.getReadWriteNotify();
            if (readWriteNotify != null) {
                //新状态是已连接
                if (newState == Node.State.Connected) {
                    //非sdk调用，主动断开
                    if (!ismIsNeedConnect()){
                        // The connection is closed right away unless mIsNeedConnect was set before
                        // it was made.
                        NodeConnectionService.disconnect(context, node);
                        return;
                    }
                    boolean betterMTU = false;
                    // SINGLE_METER boards request an MTU of 240, and this callback thread then
                    // sleeps 200 ms before listeners are attached.
                    if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                        int index = 240;
                        node.requestNewMtu(index);//默认23Byte需要从机申请mtu
                        betterMTU = true;//申请mtu后需要延时
                    }
                    if (betterMTU) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    //添加写的回调
                    readWriteNotify.addListener(myReadWriteNotifyListener);//相当与onResponse
                    //添加各个通道的监听
                    for (Feature f : node.getFeatures()) {
                        f.addFeatureListener(myFeatureListener);
                    }
                } else {//更改readWriteNotify的数据、通知
                    // This branch runs for every state other than Connected, not only for a
                    // disconnect, so the listeners are removed during intermediate states too.
                    node.setReadWriteNotifyConsole(null);
                    //移除readWriteNotify的点击事件
                    readWriteNotify.removeWriteNotifyListener(myReadWriteNotifyListener);
                    readWriteNotify.removeCallbacksOfLoop();
                    //移除各个通道的监听
                    for (Feature f : node.getFeatures()) {
                        f.removeFeatureListener(myFeatureListener);
                    }

                }
            }
        }
    }

    /**
     * 写回调监听
     */
    class MyReadWriteNotifyListener implements ReadWriteNotify.ReadWriteNotifyListener {

        /**
         * Notification data arrives as a string and is converted to bytes. The meter is looked up
         * by the node's tag, not by its MAC, and notifications for an unknown meter are dropped.
         * Bytes build up per characteristic until getFullPacket reports a whole frame, which is
         * then classified.
         */
        @Override
        public void onNotifyReceived(ReadWriteNotify readWriteNotify, String data, BluetoothGattCharacteristic characteristic) {
            byte[] b = ReadWriteNotify.stringToByte(data);
            LogUtils.logger.info(LogUtils.logMsg(readWriteNotify.getNode(), "接收数据："+ HexUtil.encodeHexStr(b)));
            Node node = readWriteNotify.getNode();
            MeterNode meterNode = ((JtdlApplication) ((AddDeviceActivity) context).getApplication()).meterRootClass.getMyNode(node.getTag());
            if (meterNode == null) {
                return;
            }
            if (meterNode.getFullPacket(characteristic, b)) {
                byte[] testArr645Data = meterNode.getBuferData(characteristic);
                DL645_07Helper.MESSAGE_TYPE messageType = DL645_07Helper.getMessageType(testArr645Data);
                switch (messageType) {
                    case TYPE_FRAME_M_NO:
                        Log.e(TAG, "主站命令(无后续帧)");
                        break;
                    case TYPE_FRAME_M_YES:
                        Log.e(TAG, "主站命令(有后续帧)");
                        break;
                    case TYPE_FRAME_S_YES:
                        Log.e(TAG, "从站应答(有后续帧)");
                        break;
                    // Only final slave replies and failure acks are decoded; a failure ack is also
                    // logged as an abnormal slave reply before decoding.
                    case TYPE_FRAME_S_NO:
                    case TYPE_ACK_FAIL:
                        if (messageType == DL645_07Helper.MESSAGE_TYPE.TYPE_ACK_FAIL) {
                            LogUtils.logger.debug(LogUtils.logMsg(readWriteNotify.getNode(), "从站异常应答"));
                        }
                        DL645_07Helper.FeatureInfo featureInfo = DL645_07Helper.MessageFeatureDeal(readWriteNotify, testArr645Data);
                        if (featureInfo != null) {
                            Date timeStamp = new Date();
                            // Feeding the decoded data into the feature, stamped with the current
                            // time, is the path by which replies reach feature listeners such as
                            // MyFeatureListener, which was added on connect.
                            featureInfo.feature.update(timeStamp.getTime(), featureInfo.data, featureInfo.dataOffset);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void onWriteReceived(ReadWriteNotify readWriteNotify, String data, boolean waitForResponse, BluetoothGattCharacteristic characteristic) {
            byte[] b = ReadWriteNotify.stringToByte(data);
            // After any write to a LEXING_METER board, every read characteristic is read back;
            // other board types ignore write callbacks.
            if (readWriteNotify.getNode().getAdvertiseInfo().getBoardType() == Node.Type.LEXING_METER) {
                List<BluetoothGattCharacteristic> chars = readWriteNotify.getmReadChars();
                for (BluetoothGattCharacteristic character : chars) {
                    readWriteNotify.read(character.getUuid());
                    LogUtils.logMsg(readWriteNotify.getNode(), "read, uuid=" + character.getUuid().toString() + ", Properties=" + character.getProperties());
                }
            }
        }

        @Override
        public void onReadReceived(ReadWriteNotify writeNotify, String data, BluetoothGattCharacteristic characteristic) {
            byte[] b = ReadWriteNotify.stringToByte(data);
        }
    }

    /**
     * feature接口信息回调
     */
    class MyFeatureListener implements Feature.FeatureListener {
        /**
         * Nodes without a ReadWriteNotify are ignored. The sample is converted back to bytes and a
         * four-byte identifier is taken from offset 1; shorter buffers reuse the node's last
         * identifier instead.
         */
        @Override
        public void onUpdate(Feature f, Feature.Sample sample) {
            byte[] identify;
            Node node = f.getParentNode();
            if (node.getReadWriteNotify() == null) return;
            byte[] buferData = FeatureMeter.Number2Byte(sample.data);
            if (buferData.length >= 4) {
                // copyOfRange copies indices 1 to 4 and pads with zero past the end. For example,
                // a 6-byte buffer gives bytes 1..4, while a 4-byte buffer gives bytes 1..3 plus a
                // 0.
                identify = Arrays.copyOfRange(buferData, 1, 5);
            } else {
                identify = ReadWriteNotify.getLastIdentify(node);
            }
            switch (f.getName()) {
                case "Meter Datatime Recognition":
                case "Meter Device Param Recognition":
                case "Meter Energy Recognition":
                case "Meter ElecCurrent param Recognition":
                case "Meter Frequency Recognition":
                case "Meter AfterCurRecord Recognition":
                case "Meter Hight Voltage Loss or Reset Recognition":
                case "Meter AfterCurrent param Recognition":
                case "Meter AfterCurAlarm Recognition":
                case "Meter Positive ReActive Energy Recognition":
                case "Meter BatteryVoltage Recognition":
                case "Meter Protecting Action Recognition":
                case "Meter ElecCurrent Recognition":
                case "Meter Accumulative Total Records Recognition":
                case "Meter Alarm Recognition":
                case "Meter Positive Active Energy Recognition":
                case "Meter ProtectorSelfTest Recognition":
                case "Meter Aftercurrent Recognition":
                case "Meter Voltage param Recognition":
                case "Meter Max Min Record Per Day Recognition":
                case "Meter Control simulateTrip Recognition":
                case "Meter ProtectorTrip Recognition":
                case "Meter AfterCurrent OverEvent Recognition":
                case "Meter UnbalanceRate Recognition":
                case "Meter AC Param Recognition":
                case "Meter Power Recognition":
                case "Meter Control remoteClosing Recognition":
                case "Meter Protecting function on/off Recognition":
                case "Meter Temperature Recognition":
                case "Meter NCurrent Recognition":
                case "Meter Gate Position Change Recognition":
                case "Meter Control Word Recognition":
                case "Meter Other param Recognition":
                case "Meter Reverse Phase Sequence Recognition":
                case "Meter RunningStatusWord Recognition":
                case "Meter Control remoteTrip Recognition":
                // For every listed meter feature, the next-read event is posted before the
                // response event. The feature is cast to FeatureMeter, so each of these names must
                // belong to that type.
                case "Meter Voltage Recognition": {
                    if (f.getName().equalsIgnoreCase("Meter Max Min Record Per Day Recognition")) {
                        Log.e(TAG, "FeatureMeterMaxMinRecordPerDay");
                    }

                    EventBus.getDefault().post(new NextReadMsg());//轮询读
                    EventBus.getDefault().post(BleResponsMsg.getInstance(node,identify, buferData, (FeatureMeter)f));//电表信息特征值更新
                }
                    break;
                // Power factor updates are shown as a toast on the UI thread instead of being
                // posted as events; feature names not listed are ignored.
                case "Meter PowerFactor Recognition": {
                    FeatureMeterPowerFactor fpf = (FeatureMeterPowerFactor) f;
                    String featureInfo = fpf.showInfo(identify, buferData);
                    runOnMainThread(featureInfo);
                }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * RSSI、MTU变化的监听
     */
    class MyBleConnectionParamUpdateListener implements Node.BleConnectionParamUpdateListener{
        @Override
        public void onRSSIChanged(Node node, int mNewRSSIValue) {
            updateRssiUI(node, String.valueOf(mNewRSSIValue));
        }

        @Override
        public void onMtuChange(Node node, int mtu) {
            Log.e(TAG, "onMtuChange: " + mtu);
        }
    }

    /**
     * context must be an Activity, because the toast is posted through its runOnUiThread.
     */
    private void runOnMainThread(String featureInfo) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, featureInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a connection with default options; MyNodeStateListener handles the result once the
     * node reports Connected.
     */
    public void nodeConnecting(Node node) {
        NodeConnectionService.connect_r(context, node, ConnectionOption.builder());
    }

}
