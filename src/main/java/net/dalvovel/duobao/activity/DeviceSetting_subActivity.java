/*
 * Shows one circuit breaker's groups and their channels as a two-level tree, and opens a settings
 * screen when a channel is tapped. onCreate reads the product id, the breaker (looked up in the
 * application by qrInfoId), the raw service-info JSON and the page title from the intent extras.
 * It then loads the name arrays and lets initData flatten the breaker's groups and channels into
 * mDatas, which the tree adapter renders. Tapping a channel node finds its group again and packs
 * the extras, a computed channel number and the JSON-encoded function list. The target activity is
 * picked by comparing the title with two string resources.
 */
package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.picker_view.Utils;
import net.dalvovel.treelibrary.adapter.DeviceTreeListViewAdapter;
import net.dalvovel.treelibrary.bean.DeviceGroupBean;
import net.dalvovel.treelibrary.utils.Node;
import net.dalvovel.treelibrary.utils.adapter.TreeListViewAdapter;

/***
 * 设置制定设备的支路的功能项
 */
public class DeviceSetting_subActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled per product id in onCreate and passed on, JSON-encoded, as functionItems when a
     * channel is opened.
     */
    List<String> SUB_DeviceFunctionArray;// 设备具备的功能

    String productId;
    QRInfo_circuitBreaker circuitBreaker;// 当前选择的设备

    RecyclerView recyclerView;
    List<DeviceGroupBean> mDatas;
    DeviceTreeListViewAdapter adapter;

    String title;// 页面标题
    /**
     * Passed through unchanged to the next screen; it is not parsed here.
     */
    String serviceInfoListStr;// 所有属性的数据json字符串

    /**
     * Indexed by group number minus one, so group 1 uses entry 0.
     */
    List<String> GROUP_MAP; // 支路名称映射
    /**
     * Indexed by (groupNum-1)*6 + channelNum-1, i.e. six entries per group; group 2, channel 4
     * reads entry 9.
     */
    List<String> CHANNEL_MAP;// 回路名称映射

    /*************************    生命周期相关方法    ***************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(getIntent().getExtras());

        // 获取上个页面传递过来的productId和qrInfo
        Bundle extras = getIntent().getExtras();
        productId = extras.getString("productId");
        int qrInfoId = extras.getInt("qrInfoId", 0);
        // The breaker is fetched from the application by id rather than carried in the extras; a
        // missing qrInfoId falls back to 0.
        circuitBreaker = ((JtdlApplication) getApplication()).getQrInfoById(qrInfoId);
        serviceInfoListStr = extras.getString("serviceInfoList");
        title = extras.getString("title");

        // 获取关于当前设备的具体属性信息
        SUB_DeviceFunctionArray = Utils.getDeviceFunction_sub(DeviceSetting_subActivity.this, productId);

        // 初始化view
        setContentView(R.layout.activity_device_setting_sub);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_deviceName = findViewById(R.id.tv_deviceName);
        tv_deviceName.setText(circuitBreaker.getDeviceName());

        findViewById(R.id.iv_back).setOnClickListener(this);

        // Both maps must be loaded before initData runs, because it indexes them while building
        // the tree nodes.
        GROUP_MAP = Arrays.asList(getResources().getStringArray(R.array.GroupNameArray));
        CHANNEL_MAP = Arrays.asList(getResources().getStringArray(R.array.ChannelNameArray));

        // 填充数据
        initData();

        /**
         * 设置数据
         * 创建adapter
         */
        try {
            // Reflection exceptions from the adapter are rethrown unchecked, so a failure here
            // ends onCreate instead of showing an empty list.
            adapter = new DeviceTreeListViewAdapter(this, mDatas, 0);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {// 这是树状菜单的点击事件
            @Override
            public void onClick(Node node, int position) {
                if (node.getObj() instanceof DeviceGroupBean) {
                    DeviceGroupBean data = (DeviceGroupBean) node.getObj();
                    if (data.getData() instanceof ChannelBean) {// 这样判断来实现只有在点击回路（三级）的item时，才出发跳转到修改参数的页面；否则只有操作者在点击高层布点（二级）的item时不做任何操作。
                        ChannelBean channelBean = (ChannelBean) data.getData();
                        // 判断所有回路所属的支路中，是否有该子回路。
                        GroupBean groupBean = getGroupBeanByChannelId(channelBean.getId());
                        // Without an owning group no channel number can be computed, so the tap is
                        // ignored.
                        if (groupBean == null) return;

                        Bundle bundle = new Bundle();
                        bundle.putString("productId", productId);
                        bundle.putInt("qrInfoId", circuitBreaker.getId());
                        bundle.putString("serviceInfoList", serviceInfoListStr);
                        // The result equals the CHANNEL_MAP index plus 4: group 2, channel 4 gives
                        // 3 + 6 + 4 = 13, and group 1, channel 1 gives 4.
                        bundle.putInt("channel", 3 + (groupBean.getGroupNum()-1)*6 + channelBean.getChannelNum() );// 支路与回路到通道号的映射关系
                        // 再所有功能项上加个json字符串，这样就可以根据不同设备功能，点击不同的功能项，跳转到不同的Activity
                        bundle.putString("functionItems", new Gson().toJson(SUB_DeviceFunctionArray));

                        Intent intent = null;
                        // The target is chosen by the page title text; a title matching neither
                        // string leaves intent null, and the tap then does nothing.
                        if (getResources().getString(R.string.PARAM_SETTING).equals(title))
                            intent = new Intent(DeviceSetting_subActivity.this, ParamSettingListActivity.class);
                        else if (getResources().getString(R.string.FUNCTION_OPTION).equals(title))
                            intent = new Intent(DeviceSetting_subActivity.this, FunctionSettingActivity.class);

                        if (intent != null) {
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        /**
         * 设置树状菜单
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
    }


    // 初始化数据
    private void initData() {
        // Builds a flat list that the adapter nests by id and pid; it must run after
        // setContentView because it toggles tv_tip.
        mDatas = new ArrayList<>();
        for (GroupBean group : circuitBreaker.getGroupBeans()) {
            // Groups are roots (pid 0) with the group number as id; GROUP_MAP.get runs outside the
            // try, so a group number of 0 or past the array's end throws here.
            DeviceGroupBean groupBean = new DeviceGroupBean(group.getGroupNum(), 0, GROUP_MAP.get(group.getGroupNum() - 1) + group.getGroupName(), group);// 第2、3个参数分别是id、pid
            mDatas.add(groupBean);
            for (ChannelBean channelBean : group.getChannels()) {
                try {
                    // A channel whose mapped index is out of range, or whose getters throw, is
                    // logged and skipped while the rest of the group still loads.
                    String channelName = CHANNEL_MAP.get((group.getGroupNum()-1)*6 + channelBean.getChannelNum()-1) + "：" + channelBean.getChannelName();
                    // The pid is the group number, which attaches the channel under the group node
                    // built just above.
                    DeviceGroupBean channelBean2 = new DeviceGroupBean(channelBean.getId(), group.getGroupNum(), channelName, channelBean);
                    mDatas.add(channelBean2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The empty-state tip shows only when the breaker has no groups, since every group adds a
        // node.
        if (mDatas.size() > 0) {
            findViewById(R.id.tv_tip).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


    /*************************    自定义方法    ***************************/

    // 根据回路ID找其所属的高层布点
    private GroupBean getGroupBeanByChannelId(Integer channelId) {
        // Linear scan that returns the first group whose channels contain the id, or null when
        // none does; values are compared with intValue so two distinct Integer objects still
        // match.
        for (GroupBean group : circuitBreaker.getGroupBeans()) {
            List<ChannelBean> channels = group.getChannels();
            for (ChannelBean channelBean : channels) {
                if (channelBean.getId().intValue() == channelId.intValue()) return group;
            }
        }
        return null;
    }
}
