/*
 * Provides the Bluetooth scan page of AddDeviceActivity. initView builds a RecyclerView of scanned
 * nodes backed by mListNodes and BleNodeRecyclerViewAdapter, and wires pull-to-refresh, the
 * Bluetooth button and the search toggle to the activity's handler, adapter and scan methods. The
 * activity then drives the page through UpdateBLEStatus, UpdateBLEButton, RefreshFinish and
 * pulsatorStatus, all of which need initView to have run first. Tapping a node either opens
 * NodeMainActivity for a node already saved in the application (request 4002) or stops scanning
 * and opens AddNodeActivity (request 4001). The container's context must be an AddDeviceActivity,
 * because it is cast to that type throughout.
 */
package net.dalvovel.duobao.fragment.add;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddDeviceActivity;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.adapter.NpaGridLayoutManager;
import net.dalvovel.duobao.adapter.ble.BleNodeRecyclerViewAdapter;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.util.Constant;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Fragment of device scanning autofind
 * 设备扫描的自动搜索Fragment
 */
public class AutofindFragment extends ManualAddFragment {
    private static final String TAG = AutofindFragment.class.getSimpleName();

    /**
     * The public no-argument constructor lets the framework recreate the fragment; it passes null
     * for both title and tag.
     */
    public AutofindFragment() {
        this(null, null);
    }

    public AutofindFragment(String title, String tag) {
        // Forwards the title and tag to ManualAddFragment, with null as the middle argument.
        super(title, null, tag);
    }

    /**
     * Returns the position last stored by either click listener, or 0 before any click.
     */
    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * the item position of clicked
     * recycler view中点击项的位置
     */
    private int itemPosition;

    /**
     * Context of calling the activity
     * 调用该Activity的上下文
     */
    private Context context;

    //SwipeRefreshLayout to refresh
    //下拉刷新
    private SwipeRefreshLayout swiperefresh;

    //RecyclerView Show node
    //节点Recycler
    private RecyclerView layRecycler;

    //WIFI Button
    //WIFI开关
    private TextView tv_wifi;

    //Bluetooth Button
    //蓝牙开关
    private TextView tv_ble;

    //Search Button
    //搜索开关
    private TextView tv_search;

    //Animation background
    //蓝牙的扫描动画
    private PulsatorLayout pulsator;

    //Animation foreground
    //蓝牙的扫描 中间的圆图
    private ImageView imgBle;

    //Without bluetooth authorization operation permissions layout
    //蓝牙未授权操作的 界面
    private LinearLayout ll_authority;

    //Bluetooth search animation layout
    //蓝牙扫描的 界面
    private RelativeLayout rl_bleLayout;

    //Node list
    //节点列表
    private List<Node> mListNodes = new ArrayList<>();

    //Node adapter
    //节点适配器
    public BleNodeRecyclerViewAdapter bleNodeRecyclerViewAdapter;

    /**
     * Returns the live list itself, the same object handed to the adapter in initView.
     */
    public List<Node> getListNodes() {
        return mListNodes;
    }

    /**
     * Returns null until initView has run.
     */
    public BleNodeRecyclerViewAdapter getBleNodeRecyclerViewAdapter() {
        return bleNodeRecyclerViewAdapter;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The context is kept from the container, so container must be non-null and must belong to
        // an AddDeviceActivity.
        this.context = container.getContext();
        View view = inflater.inflate(R.layout.auto_find_framelayout, container, false);
        layRecycler = view.findViewById(R.id.layRecycler);
        // The grid has one column and scrolls vertically, so it behaves as a plain vertical list.
        NpaGridLayoutManager npaGridLayoutManager = new NpaGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        layRecycler.setLayoutManager(npaGridLayoutManager);

        // The adapter shares mListNodes and the activity's mHandler, and receives this fragment's
        // selection, click and filter listeners.
        bleNodeRecyclerViewAdapter = new BleNodeRecyclerViewAdapter(this.context, layRecycler, ((AddDeviceActivity) this.context).mHandler, mListNodes, new MyOnNodeSelectedListener(), new MyIRecyclerViewHolderClicks(), new MyFilterNode(), 0);
        layRecycler.setAdapter(bleNodeRecyclerViewAdapter);

        ll_authority = view.findViewById(R.id.ll_authority);
        tv_wifi = view.findViewById(R.id.tv_wifi);
        tv_ble = view.findViewById(R.id.tv_ble);
        rl_bleLayout = view.findViewById(R.id.rl_bleLayout);
        pulsator = view.findViewById(R.id.pulsator);
        imgBle = view.findViewById(R.id.imgBle);

        swiperefresh = view.findViewById(R.id.swiperefresh);

        // The same blue is passed three times, so the refresh spinner shows a single color.
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.ST_primary_blue),
                ContextCompat.getColor(this.context, R.color.ST_primary_blue),
                ContextCompat.getColor(this.context, R.color.ST_primary_blue));
        // A pull only schedules MSG_REFRESH_FINISH on the activity's handler after 500 ms and
        // starts no scan; the spinner keeps turning until RefreshFinish sets it to false.
        swiperefresh.setOnRefreshListener(() -> ((AddDeviceActivity) this.context).mHandler.sendEmptyMessageDelayed(Constant.MSG_REFRESH_FINISH, 500));

        // This call must come after tv_ble is found, because UpdateBLEStatus changes its drawable.
        UpdateBLEStatus(((AddDeviceActivity) this.context).mBluetoothAdapter.isEnabled());

        tv_search = view.findViewById(R.id.tv_search);
        // This call must come after tv_search, ll_authority and rl_bleLayout are found, because
        // SetShowView changes all three.
        SetShowView(((AddDeviceActivity) this.context).isScanning);

        tv_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when Bluetooth is marked disabled does the button ask the system to enable
                // it, with request code 1004 delivered to the activity.
                if (!((AddDeviceActivity) context).bleEnable) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((AddDeviceActivity) context).startActivityForResult(intent, 1004);
                }

            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the scanning state from the adapter. Starting a scan first
                // drops the old nodes and their listeners and refreshes the list, so earlier
                // results do not linger.
                if (!bleNodeRecyclerViewAdapter.isScanning()) {
                    clearListNodes();
                    bleNodeRecyclerViewAdapter.notifyDataSetChanged();
                    ((AddDeviceActivity) context).startBleScan();
                } else {
                    ((AddDeviceActivity) context).stopBleScan();
                }
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Node listeners are removed before the list and the adapter are cleared.
        clearListNodes();

        bleNodeRecyclerViewAdapter.clear();
    }

    /**
     * clear Nodes List
     * 清除节点列表
     */
    private void clearListNodes() {

        // Every state listener is removed from every node, and only the adapter's own listener
        // type is logged.
        for (Node node : mListNodes) {
            for (Node.NodeStateListener listener : node.getmStatusListener()) {
                if (listener instanceof BleNodeRecyclerViewAdapter.MyNodeStateListener) {
                    Log.e(TAG, "销毁我的状态监听函数 ==》" + listener);
                }
                node.removeNodeStateListener(listener);
            }
        }

        // The shared list is emptied after its listeners are detached, and then the adapter's
        // stored values and timestamps are reset.
        mListNodes.clear();

        bleNodeRecyclerViewAdapter.clearValues();
        bleNodeRecyclerViewAdapter.clearTimestamp();

    }

    /**
     * A false value shows the start-search label and the unauthorized layout and hides the scan
     * animation; a true value shows the stop-search label and the animation layout instead.
     */
    private void SetShowView(final boolean isStart) {
        if (!isStart) {
            tv_search.setText("开始搜索");
            ll_authority.setVisibility(View.VISIBLE);
            rl_bleLayout.setVisibility(View.GONE);
        } else {
            tv_search.setText("停止搜索");
            ll_authority.setVisibility(View.GONE);
            rl_bleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update bluetooth switch status
     * 更新蓝牙开关状态
     *
     * @param BLEstatus - Bluetooth switch open  false:closed ----Bluetooth switch is closed<br>    true:open ----Bluetooth switch is open<br>
     *                  蓝牙开关         false:关闭 ----蓝牙开关处于关闭状态<br>                                           true:打开 ----蓝牙开关处于打开状态<br>
     */
    public void UpdateBLEStatus(boolean BLEstatus) {

        ((AddDeviceActivity) context).bleEnable = BLEstatus;

        // The flag was just written to the activity, which the tv_ble click handler reads.
        // setBounds is needed because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        if (((AddDeviceActivity) context).bleEnable) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.hook);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tv_ble.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            tv_ble.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Scan button Update status
     * 扫描按键 更新状态
     *
     * @param bleScan - if start the scan  false:Scan shut ----Have not been started scanning, should provide to start scanning   <br> true:Scan is started, should be able to stop scanning<br><br>
     *                是否开始了扫描操作    false:扫描关闭 ----已经未开始扫操作，应提供的开始扫描功能   <br> true:扫描开启，应提供的停止扫描功能<br><br>
     */
    public void UpdateBLEButton(final boolean bleScan) {

        ((AddDeviceActivity) context).runOnUiThread(new Runnable() {
            // Posting through runOnUiThread lets callers on other threads, such as scan callbacks,
            // update the views; on the UI thread it runs immediately.
            @Override
            public void run() {
                SetShowView(bleScan);
            }
        });

    }

    /**
     * Set pull-down refresh stop refresh
     * 设置下拉刷新停止刷新
     */
    public void RefreshFinish() {
        // Stops the spinner that a pull-to-refresh started.
        swiperefresh.setRefreshing(false);
    }

    // Pulsator animation operation during Scanning
    // 扫描到设备期间的 脉冲动画操作
    public void pulsatorStatus(boolean start) {
        // The isStarted checks ensure that start and stop each act only on a change of state.
        if (start) {
            if (!pulsator.isStarted())
                pulsator.start();
        } else {
            if (pulsator.isStarted())
                pulsator.stop();
        }
    }

    /**
     * Node selected listener
     * 节点被选中的监听
     */
    class MyOnNodeSelectedListener implements BleNodeRecyclerViewAdapter.OnNodeSelectedListener {

        @Override
        public void onNodeSelected(View view, int position, Node node) {
            // The position is stored before the lookup, so it updates even when no saved node
            // matches.
            itemPosition = position;

            // The saved nodes come from the application's meterRootClass, and a null list ends the
            // handler without action.
            List<MeterNode> myNodes = ((JtdlApplication) ((AddDeviceActivity) context).getApplication()).meterRootClass.getMyNodes();

            if (myNodes == null) {
                return;
            }

            for (int i = 0; i < myNodes.size(); i++) {
                // Matching is by advertised address, ignoring letter case, so two addresses that
                // differ only in case still match.
                if (node.getAdvertiseInfo().getAddress().equalsIgnoreCase(myNodes.get(i).getAddress())) {
                    Intent intent = new Intent(context, NodeMainActivity.class);
                    Bundle nodeBundle = new Bundle();

                    // The saved device id and alias are combined with the scanned node's type,
                    // address and board type.
                    nodeBundle.putSerializable("baseInfo", new AddNodeActivity.NodeBaseInfo(myNodes.get(i).getDeviceId(),
                            node.getType(),
                            myNodes.get(i).getAlias(),
                            node.getAdvertiseInfo().getAddress(),
                            node.getAdvertiseInfo().getBoardType()));

                    intent.putExtras(nodeBundle);
                    // The request goes through the host activity with code 4002, so the activity,
                    // not this fragment, receives the result.
                    getActivity().startActivityForResult(intent, 4002);
                    bleNodeRecyclerViewAdapter.setmIsNeedConnect(true);
                    // Only the first matching saved node is opened.
                    return;
                }
            }
        }
    }

    /**
     * Recycler click monitoring
     * Recycler单击监听
     */
    class MyIRecyclerViewHolderClicks implements BleNodeRecyclerViewAdapter.IRecyclerViewHolderClicks {

        @Override
        public void onClickRecyclerItemNode(View view, int position, Node node) {
            ((AddDeviceActivity) context).stopBleScan();
            // Scanning stops before the position is stored and AddNodeActivity is opened.
            itemPosition = position;

            Intent intent = new Intent(getActivity(), AddNodeActivity.class);
            Bundle nodeBundle = new Bundle();
            // A device id of -1 is passed together with the scanned name and tag, because the node
            // is not yet a saved device.
            nodeBundle.putSerializable("baseInfo", new AddNodeActivity.NodeBaseInfo(-1,
                    node.getType(),
                    node.getName(),
                    node.getTag(),
                    node.getAdvertiseInfo().getBoardType()));
            intent.putExtras(nodeBundle);
            // Code 4001 marks the add-node request, and its result goes to the host activity.
            getActivity().startActivityForResult(intent, 4001);
        }
    }

    /**
     * Accepts every node, so the adapter filters nothing out.
     */
    class MyFilterNode implements BleNodeRecyclerViewAdapter.FilterNode {

        @Override
        public boolean displayNode(Node node) {
            return true;
        }
    }

    public void updateList(Node m, boolean remove) {
    }

}
