/*
 * Hosts the add-device screen: a two-page ViewPager with a manual-entry page at index 0 and a BLE
 * auto-discovery page at index 1, plus a QR scan entry that needs camera permission. BLE scanning
 * runs through the inherited NodeScanActivity manager. startBleScan registers the discovery page's
 * adapter as a manager listener and starts a timed discovery round. While isScan stays true, each
 * end of discovery posts a delayed restart through mHandler, so scanning repeats until stopBleScan
 * clears the flag and purges pending messages. Child screens (QR scan, Bluetooth enable, node add
 * and handle screens) report back through onActivityResult, which restarts scanning and refreshes
 * the affected list row.
 */
package net.dalvovel.duobao.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.NodeScanActivity;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.MyFragmentPagerAdapter;
import net.dalvovel.duobao.eventbusMsg.StopScanMsg;
import net.dalvovel.duobao.fragment.add.AutofindFragment;
import net.dalvovel.duobao.fragment.add.ManualAddFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.nb.bean.userAuth.Family;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceActivity extends NodeScanActivity {
    private static final String TAG = AddDeviceActivity.class.getSimpleName();

    private TabLayout tab_layout;
    private ViewPager viewPager;

    private ImageView iv_back;

    private AutofindFragment frameAutoFind;
    private ManualAddFragment frameManualAdd;
    private List<ManualAddFragment> fragments;
    private MyFragmentPagerAdapter adapter;

    private ImageView iv_QRScan;

    /**
     * Looper that mHandler is bound to. It is captured in onCreate, so it is the main thread's
     * looper.
     */
    private Looper looper;
    /**
     * Receives scan-loop and UI-update messages. stopBleScan also uses it to drop pending
     * restarts.
     */
    public Handler mHandler;

    // 蓝牙适配器
    public BluetoothAdapter mBluetoothAdapter;
    // 蓝牙功能是否可用
    public boolean bleEnable = false;
    // 是否正在扫描蓝牙设备
    public boolean isScan = false;
    /**
     * Mirrors the manager's actual discovery state as reported to onDiscoveryChange, while isScan
     * records whether scanning is wanted. The difference between the two is what drives the
     * restart loop.
     */
    public boolean isScanning = false;

    /**
     * Tab titles in page order. Index 0 must stay the manual page and index 1 the discovery page,
     * because updateFragmentUI fetches the discovery fragment by position 1.
     */
    private String[] navTitles = {
            "手动添加", "自动发现"
    };
    /**
     * Passed to each fragment's constructor together with its title. It currently holds the same
     * strings as navTitles.
     */
    private String[] navContents = {
            "手动添加", "自动发现"
    };

    private Family family;
    String productId;
    String productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate and setContentView, because window features can't be
        // requested once content is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);     //隐藏标题
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras with productId and productName. Both are
        // forwarded to the manual page, and productId is also added to the QR result bundle.
        productId = bundle.getString("productId");
        productName = bundle.getString("productName");
        family = AppConfigUtils.getInstance(this).getCurFamily(productId);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initView();
        initListener();
        initUi();
        // onCreate runs on the main thread, so this is the main looper and every handler message
        // is processed on the UI thread.
        looper = Looper.myLooper();
        createHandler(looper);
        // Registered last, so a StopScanMsg can only arrive after frameAutoFind and mHandler
        // exist; stopBleScan uses both.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning to the screen, restarts the pulsing scan animation if the discovery
        // adapter still reports an active scan. The null checks cover a resume before the page has
        // created its adapter.
        if (frameAutoFind != null && frameAutoFind.bleNodeRecyclerViewAdapter != null) {
            if (true == frameAutoFind.bleNodeRecyclerViewAdapter.isScan()) {
                frameAutoFind.pulsatorStatus(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops discovery and detaches the adapter from the manager, so no node callbacks reach
        // the destroyed page.
        stopBleScan();
        mManager.removeListener(frameAutoFind.bleNodeRecyclerViewAdapter);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //此方法接收到主线程
    public void onGetMessage(StopScanMsg msg) {
        Log.e(TAG, "onGetMessage: 停止扫描。。。。。。。。");
        stopBleScan();
    }

    private void initView() {
        setContentView(R.layout.activity_add_device);

        iv_back = findViewById(R.id.iv_back);
        tab_layout = findViewById(R.id.tab_layout);
        iv_QRScan = findViewById(R.id.iv_QRScan);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initListener() {
        MyOnClickListener listener = new MyOnClickListener();
        iv_back.setOnClickListener(listener);
        iv_QRScan.setOnClickListener(listener);
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.iv_back:
                    AddDeviceActivity.this.finish();
                    break;
                case R.id.iv_QRScan:
                    // requestPermission returns false after requesting a missing permission. The
                    // QR screen therefore opens only on a later tap, once both camera and
                    // storage-read permission are held.
                    boolean result = requestPermission();
                    if (true == result) {
                        Intent intent = new Intent(AddDeviceActivity.this, ScanActivity.class);
                        startActivityForResult(intent, Constant.REQ_QR_CODE);
                    }
                    break;
            }
        }
    }


    private void initUi() {
        fragments = new ArrayList<>();
        frameManualAdd = new ManualAddFragment(navTitles[0], productId, productName, navContents[0]);
        frameAutoFind = new AutofindFragment(navTitles [1],navContents[1] );

        fragments.add(frameManualAdd);
        fragments.add(frameAutoFind);

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, 0);

        viewPager.setAdapter(adapter);
        // Builds the tabs from the pager's pages. Scrollable mode lets the tab strip scroll if the
        // titles exceed the width.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Constant.REQ_QR_CODE){
            if(resultCode == RESULT_OK){
                // Copies the scanner's extras, adds productId, and forwards the whole bundle to
                // QRResultActivity. The default text only affects the log line, when the scanner
                // returned no qr_scan_result.
                Bundle bundle = data.getExtras();
                bundle.putString("productId", productId);
                String result= bundle.getString("qr_scan_result", "扫描失败");
                Log.e(TAG, "扫描结果：" + result + "\n");
                Intent intent = new Intent(AddDeviceActivity.this, QRResultActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else if (requestCode == Constant.ENABLE_BT_ACTIVITY){
            if (resultCode == RESULT_OK) {
                // Bluetooth was enabled, so the discovery page switches to its enabled state.
                // Unlike the request code 1 branch, scanning is not started here.
                frameAutoFind.UpdateBLEStatus(true);
            }
        }else if (requestCode == Constant.ADD_NODE_RET) {
            // Scanning resumes whatever the result code. startBleScan does nothing if the adapter
            // still reports a scan in progress.
            startBleScan();
            if (resultCode == RESULT_OK) {
                // Redraws only the row the user opened, using the position the discovery page
                // remembered. onActivityResult already runs on the main thread, so runOnUiThread
                // executes this at once.
                AddDeviceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        frameAutoFind.bleNodeRecyclerViewAdapter.notifyItemChanged(frameAutoFind.getItemPosition());
                    }
                });
            }
        }else if (requestCode == Constant.HANDLE_NODE_RET) {
            startBleScan();
            // Clears the adapter's need-connect flag once the node screen has returned.
            frameAutoFind.bleNodeRecyclerViewAdapter.setmIsNeedConnect(false);
            if (resultCode == RESULT_OK) {
                AddDeviceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        frameAutoFind.bleNodeRecyclerViewAdapter.notifyItemChanged(frameAutoFind.getItemPosition());
                    }
                });
            }
        }else if (requestCode == 1){
            if (resultCode == RESULT_OK) {
                frameAutoFind.UpdateBLEStatus(true);
                startBleScan();
            }
        }
    }

    private boolean requestPermission() {
        // Checks camera first, then storage read, and requests only the first missing one before
        // returning false. With both missing, true comes back on the third tap at the earliest.
        // The toast appears only when the system says a rationale should be shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constant.REQ_PERM_CAMERA);
            return false;
        }
        else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.REQ_PERM_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    public void createHandler(Looper looper)
    {
        // The callback returns false, so Handler's own handleMessage also runs; its default
        // implementation does nothing.
        mHandler = new Handler(looper, new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case Constant.MSG_START_NODE_DISCOVERY:
                        //Start scanning.
                        startNodeDiscovery();
                        break;

                    case Constant.MSG_UPDATE_BLE_UI:
                        // arg1 equal to 0 maps to UpdateBLEButton(true), and any other value, such
                        // as 1, maps to UpdateBLEButton(false).
                        if(msg.arg1 == 0)
                        {
                            //Buttons display initialization.
                            frameAutoFind.UpdateBLEButton(true);
                        }
                        else
                        {
                            //Buttons display initialization.
                            frameAutoFind.UpdateBLEButton(false);
                        }
                        break;

                    case Constant.MSG_REFRESH_FINISH:
                        frameAutoFind.RefreshFinish();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });
    }

    public void startBleScan()
    {
        // This guard stops a second call from adding the adapter as a listener again and
        // restarting a discovery that is already running.
        if (!frameAutoFind.bleNodeRecyclerViewAdapter.isScanning())
        {
            mManager.addListener(frameAutoFind.bleNodeRecyclerViewAdapter);
            // Resets the manager's discovery state before each new session started here.
            resetNodeDiscovery();
            startNodeDiscovery();
        }
    }


    public void stopBleScan()
    {
        // Acts only while the manager reports discovery in progress.
        if(mManager.isDiscovering())
        {
            // Removing every pending message, including a queued MSG_START_NODE_DISCOVERY, and
            // clearing isScan together end the restart loop that onDiscoveryChange drives.
            mHandler.removeCallbacksAndMessages(null);
            isScan      = false;
            frameAutoFind.bleNodeRecyclerViewAdapter.setScan(false);
            stopNodeDiscovery();
            frameAutoFind.pulsatorStatus(false);
        }
    }

    public void startNodeDiscovery()
    {
        isScan      = true;
        frameAutoFind.bleNodeRecyclerViewAdapter.setScan(true);
        // Starts a discovery round limited to 20000 ms through the inherited NodeScanActivity.
        // isScan is set before this call so onDiscoveryChange sees scanning as wanted. If the
        // start fails, both scan flags are rolled back so nothing claims a scan is active.
        if (startNodeDiscovery(20000))
        {
            //Setting scanning status.
            frameAutoFind.pulsatorStatus(true);
        }
        else
        {
            isScan      = false;
            //Setting scanning status.
            frameAutoFind.pulsatorStatus(false);
            frameAutoFind.bleNodeRecyclerViewAdapter.setScan(false);
        }
    }

    private Manager.ManagerListener mUpdateDiscoverGui = new Manager.ManagerListener()
    {
        //The discovery state has changed.
        @Override
        public void onDiscoveryChange(Manager m, boolean enabled)
        {
            isScanning = enabled;

            //The end of scanning.
            if (!isScanning)
            {
                // A timed round ended while scanning is still wanted, so the handler starts the
                // next round after 1000 ms. With 20000 ms rounds, discovery runs about 20 s,
                // pauses 1 s and repeats until stopBleScan.
                if (isScan == true)
                {
                    mHandler.sendEmptyMessageDelayed(Constant.MSG_START_NODE_DISCOVERY, 1000);
                }
                else
                {
                    //Notifying the UI scanning is complete.
                    frameAutoFind.UpdateBLEButton(isScanning);
                }
            }
            else
            {
                // Discovery began. The button shows it only if scanning was requested here;
                // otherwise it is shown as not scanning.
                if (isScan == true)
                {
                    //Notify the UI scanning is starting.
                    frameAutoFind.UpdateBLEButton(isScanning);
                }
                else
                {
                    frameAutoFind.UpdateBLEButton(false);
                }
            }
        }

        //A device has just been found.
        @Override
        public void onNodeDiscovered(Manager m, Node node)
        {
            final Node newNode = node;
            Log.e(TAG, "onNodeDiscovered " + newNode.getTag());
            // Found nodes always go to page 1, with accessDb false.
            updateFragmentUI(newNode, false,1);
        }
    };

    public void updateFragmentUI(final Node newNode, boolean accessDb, int fragId) {
        if (fragId == 1) {
            // Asks the adapter for the page at position 1 and casts it to AutofindFragment, which
            // relies on the discovery page staying at that index. Any other fragId does nothing.
            AutofindFragment autofindFragment = (AutofindFragment)adapter.instantiateItem(viewPager, fragId);
            //Here added some device,Updating UI。
            autofindFragment.updateList(newNode, accessDb);
        }
    }

    public void resetNodeDiscovery()
    {
        // Delegates to the inherited manager. startBleScan calls it just before each new
        // discovery.
        mManager.resetDiscovery();
    }
}
