/*
 * Shows one room's breaker devices in a DeviceList3Adapter list and relays the adapter's user
 * actions to the hosting RealInfo3Activity. qrInfoList is filled through addList and clearList,
 * and updateRecycler pushes it into the adapter. Live updates arrive through setRealDataList,
 * flushSignal, notifyDataSetChanged and flushFinish. All four skip the work when the adapter is
 * missing, and the last three also skip it when the list is missing or the given room id differs
 * from this fragment's room. Every outgoing call casts getActivity() to RealInfo3Activity, so the
 * fragment works only inside that activity.
 */
package net.dalvovel.duobao.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB2.RealInfo3Activity;
import net.dalvovel.duobao.adapter.recycler.DeviceList3Adapter;
import net.dalvovel.duobao.databinding.FragmentRealInfoBinding;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.report.DataReport;
import net.dalvovel.nb.bean.userAuth.Room;

public class RealInfoFragment extends BaseFragment {
    RecyclerView recyclerView;
    DeviceList3Adapter adapter;
    /**
     * Null until the first addList. getQrInfoList hides that behind an empty list, while getList
     * returns the field as it is.
     */
    List<QRInfo_circuitBreaker> qrInfoList;

    Room room;

    TextView tvTip;

    /**
     * Product id as a decimal string, read from resources in initView. It is compared with
     * nbDevice.getProductId() to choose the SD refresh path.
     */
    String smartBreaker_SD;

    public void setRoom(Room room) {
        this.room = room;
    }

    public Room getRoom() { return room; }

    public void addList(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        // Created lazily, so clearList on a fragment that was never filled leaves the field null.
        if (qrInfoList==null) qrInfoList = new ArrayList<>();
        qrInfoList.add(qrInfo_circuitBreaker);
    }

    public List<QRInfo_circuitBreaker> getList() {
        return qrInfoList;
    }

    public void clearList() {
        if (qrInfoList!=null) qrInfoList.clear();
    }

    public List<QRInfo_circuitBreaker> getQrInfoList() {
        // Returns a new empty list when none exists yet; adding to that list does not reach the
        // fragment.
        if (qrInfoList==null) return new ArrayList<>();
        return qrInfoList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRealInfoBinding realInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_real_info, container, false);
        // The group count comes from resources. clickListener is already set here because field
        // initializers run before any lifecycle method.
        adapter = new DeviceList3Adapter(getResources().getInteger(R.integer.GROUP_COUNT), clickListener);
        realInfoBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // 布局管理（线性布局）
        realInfoBinding.recyclerView.setAdapter(adapter);

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it. updateRecycler does nothing until qrInfoList is non-null.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("RealInfoFragment", "updateRecycler()............");
                updateRecycler();
            }
        });


        // When the package name contains "beta", a different product-id string is read.
        if (getActivity().getApplicationInfo().packageName.contains("beta")) {
            smartBreaker_SD = getResources().getString(R.string.智能采集断路器SD_beta);
        } else {
            smartBreaker_SD = getResources().getString(R.string.智能采集断路器SD);
        }
        return realInfoBinding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTip = view.findViewById(R.id.tv_tip);
        // Initial visibility: the list is shown only with at least one device, and the tip
        // otherwise.
        if (qrInfoList!=null && qrInfoList.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }

        return view;
    }


    // public 供上级activity调用
    public void setRealDataList(List<RealData_rcd> realDataList) {
        // Data that arrives before the adapter exists is dropped, with only a log entry.
        if (adapter!=null) adapter.setRealDataList(realDataList);
        else Log.e("error", "setRealDataList adapter is null");
    }

    public void flushSignal(DataReport dataReport, Integer qrInfoRoom_id) {
        if (adapter==null) return;
        if (qrInfoList==null) return;
        // Room filter: the event is skipped only when both this fragment's room and the given room
        // id are known and differ, and a null on either side lets it through. For room id 4,
        // qrInfoRoom_id 7 returns here, while a null qrInfoRoom_id proceeds.
        if (room!=null&&qrInfoRoom_id!=null &&
                room.getId()!=qrInfoRoom_id.intValue()) return;
        adapter.flushSignal(dataReport);
    }

    public void notifyDataSetChanged(QRInfo_circuitBreaker qrInfo_circuitBreaker, Integer qrInfoRoom_id) {
        if (adapter==null) return;
        if (qrInfoList==null) return;
        if (room!=null&&qrInfoRoom_id!=null
                &&room.getId()!=qrInfoRoom_id.intValue()
                ) return;
        // Passes the bean to the adapter once for each entry in qrInfoList with the same id, and
        // both ids must be non-null. A device not in this fragment's list is ignored.
        for (int i=0; i<qrInfoList.size(); i++) {
            if (qrInfoList.get(i).getId().intValue()==qrInfo_circuitBreaker.getId().intValue()) adapter.setQrInfo(qrInfo_circuitBreaker);
        }
    }

    /**
     * 刷新完成，交由 adapter 更新对应项
     * @param detailKey
     * @param detailToUpdate
     * @param libId
     * @param single
     * @param qrInfoRoom_id
     */
    public void flushFinish(String detailKey, LinkedTreeMap detailToUpdate, Integer libId, boolean single, Integer qrInfoRoom_id) {
        if (adapter==null) return;
        if (qrInfoList==null) return;
        if (room!=null&&qrInfoRoom_id!=null
                &&room.getId()!=qrInfoRoom_id.intValue()
                ) return;
        // Same guards as flushSignal before the update is handed to the adapter.
        adapter.flushFinish(detailKey, detailToUpdate, libId, single);
    }

    /**
     * 更新 QR信息
     */
    public void updateRecycler() {
        // Sets the new QR list, resets the adapter's data report list to null, then redraws every
        // row. Visibility changes only once both views have been found.
        if (qrInfoList!=null && adapter!=null) {
            adapter.setQrInfoList(qrInfoList);
            adapter.setDataReportList(null);
            adapter.notifyDataSetChanged();
            if (recyclerView!=null && tvTip!=null) {
                boolean hasDevices = qrInfoList.size()>0;
                recyclerView.setVisibility(hasDevices ? View.VISIBLE : View.INVISIBLE);
                tvTip.setVisibility(hasDevices ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }


    // 返回第一个 serviceFlag 相符的服务
    private ServiceInfo getServiceInfoByFlag(String serviceFlag) {
        // Returns null when the activity has no service list or no entry has this flag.
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        // Reads the host's serviceInfoList field directly. serviceFlag must be non-null, because
        // equals is called on it.
        if (realInfo3Activity.serviceInfoList==null) return null;
        String log_single;
        for (ServiceInfo serviceInfo : realInfo3Activity.serviceInfoList) {
            log_single = serviceInfo.getServiceFlag();
            if (serviceFlag.equals(log_single)) {
                return serviceInfo;
            }
        }
        return null;
    }

    // 向父activity发出真实数据刷新请求
    private void flushOwnData(NBDevice nbDevice) {
        // Each helper below only casts and forwards; a host other than RealInfo3Activity throws
        // ClassCastException.
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.flushOwnData(nbDevice);
    }

    // 向父activity发出真实数据刷新请求
    private void flushGroupData_SD(NBDevice nbDevice, List<GroupBean> ch_deviceList, Integer startPosition) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.flushGroupData_SD(nbDevice, ch_deviceList, startPosition);
    }

    // 向父activity发出真实数据刷新请求
    private void flushGroupData(NBDevice nbDevice, List<GroupBean> ch_deviceList, Integer ch_startNum, Integer ch) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.flushGroupData(nbDevice, ch_deviceList, ch_startNum, ch);
    }

    // 通知父activity添加分组
    private void addGroup(QRInfo_circuitBreaker data) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.addGroup(data);
    }

    // 通知父activity删除分组
    private void delGroup(QRInfo_circuitBreaker data) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.delGroup(data);
    }

    // 通知父activity添加通道
    private void addChannel(GroupBean data) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.addChannel(data);
    }

    // 通知父activity删除通道
    private void delChannel(GroupBean data) {
        RealInfo3Activity realInfo3Activity = (RealInfo3Activity)getActivity();
        realInfo3Activity.delChannel(data);
    }

    /**
     * Adapter callbacks. Refresh requests and group or channel edits go to the host through the
     * helpers above, and busy notices and errors become short toasts.
     */
    DeviceList3Adapter.ClickListener clickListener = new DeviceList3Adapter.ClickListener() {

        @Override
        public void flushOwnData(NBDevice nbDevice) {
            RealInfoFragment.this.flushOwnData(nbDevice);
        }

        @Override
        public void flushGroupData(NBDevice nbDevice, List<GroupBean> ch_deviceList, Integer ch_startNum, Integer ch) {
            // Products matching smartBreaker_SD take a separate refresh that gets ch_startNum as
            // its start position and drops ch. parseLong throws if the resource string is not a
            // number, and smartBreaker_SD is null until initView has run.
            if (Long.parseLong(smartBreaker_SD) == nbDevice.getProductId())     RealInfoFragment.this.flushGroupData_SD(nbDevice, ch_deviceList, ch_startNum);
            else     RealInfoFragment.this.flushGroupData(nbDevice, ch_deviceList, ch_startNum, ch);
        }

        @Override
        public void isOwnInflushing(NBDevice nbDevice) {
            // Shown when the adapter reports that this device's own data is already refreshing.
            Toast.makeText(getContext(), "「"+nbDevice.getDeviceName()+"」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void isGroupInflushing(NBDevice nbDevice, GroupBean group) {
            // Same notice, naming both device and group as "device:group".
            Toast.makeText(getContext(), "「"+nbDevice.getDeviceName()+":"+(group.getGroupName())+"」正在更新中...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void addGroup(QRInfo_circuitBreaker data) {
            RealInfoFragment.this.addGroup(data);
        }

        @Override
        public void delGroup(QRInfo_circuitBreaker data) {
            RealInfoFragment.this.delGroup(data);
        }

        @Override
        public void addChannel(GroupBean data) {
            RealInfoFragment.this.addChannel(data);
        }

        @Override
        public void delChannel(GroupBean data) {
            RealInfoFragment.this.delChannel(data);
        }

        @Override
        public void onError(String data) {
            Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
        }
    };
}
