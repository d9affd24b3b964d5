/*
 * Backs a RecyclerView of device rows that come either from circuit-breaker QR records or from
 * DeviceInfo records, and the QR list wins in getItemCount and binding when both are set. For a QR
 * row, the device is the first NB device of its first closing plate. Switch state and rated
 * current live in maps keyed by device id, and the update methods find the matching row and
 * refresh only that row. Remote-control flags from the constructor are written into each binding
 * when it is inflated. Row clicks go to the DeviceClickListener given to setListener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.databinding.DeviceItemBinding;
import net.dalvovel.duobao.util.ClicksTool;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    List<QRInfo_circuitBreaker> qrInfoList;
    List<DeviceInfo> deviceInfoList;
    /**
     * Set only through setDeviceSwitchMap, and it must be set before updateDevicesSwitchMap,
     * getDeviceSwitchByDeviceId or rollbackDevicesSwitchMap run, because they read it without a
     * null check. When a row is bound, a value of 1 or a missing value draws a green track and any
     * other value draws a red one.
     */
    HashMap<String,Integer> deviceSwitchMap;  //表示设备的分合闸状态
    Context mContext;
    DeviceClickListener listener;
    String type;
    Map<String,Integer> rateCurrentMap; //表示设备的额定电流
    Map<String,Boolean> remoteControl;  ///远程遥控配置
    long[] mHits = new long[3];

    public DeviceListAdapter(Context context, String type, Map<String,Boolean> remoteControl) {
        mContext = context;
        // Created here so that onBindViewHolder can read it even if setRateCurrent was never
        // called.
        this.rateCurrentMap=new HashMap<String,Integer>();
        this.type=type;
        this.remoteControl=remoteControl;
    }

    public void setQrInfoList(List<QRInfo_circuitBreaker> qrInfoList) {
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
        notifyDataSetChanged();
    }

    public void setDeviceSwitchMap(HashMap<String, Integer> deviceSwitchMap) {
        this.deviceSwitchMap = deviceSwitchMap;
        notifyDataSetChanged();
    }

    /**
     * Only ids already in the map are updated, so unknown ids are ignored and the key set stays as
     * setDeviceSwitchMap gave it. The QR list is searched if present, otherwise the DeviceInfo
     * list, and only the first matching row is refreshed.
     */
    public void updateDevicesSwitchMap(String deviceId,Integer devicesSwitch) {
        if (deviceSwitchMap.containsKey(deviceId)){
            deviceSwitchMap.put(deviceId,devicesSwitch);

            if (qrInfoList!=null) {
                for (int i = 0; i < qrInfoList.size(); i++) {
                    // A QR row's device id is read by the same path onBindViewHolder uses.
                    NBDevice nbDevice = qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0);
                    if (nbDevice.getDeviceId().equals(deviceId)) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }else if (deviceInfoList!=null){
                for (int i = 0; i <deviceInfoList.size(); i++) {
                    if (deviceInfoList.get(i).getDeviceId().equals(deviceId)){
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id that is not in the map.
     */
    public Integer getDeviceSwitchByDeviceId(String deviceId) {
        return deviceSwitchMap.get(deviceId);
    }

    //分合闸失败后，恢复原状态
    public void rollbackDevicesSwitchMap(String deviceId) {
        if (deviceSwitchMap.containsKey(deviceId)){
            // Flips the stored value instead of restoring a saved one: 1 becomes (1+1)%2 = 0, and
            // 0 becomes 1.
            deviceSwitchMap.put(deviceId, (deviceSwitchMap.get(deviceId)+1)%2);

            if (qrInfoList!=null) {
                for (int i = 0; i < qrInfoList.size(); i++) {
                    NBDevice nbDevice = qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0);
                    if (nbDevice.getDeviceId().equals(deviceId)) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }else if (deviceInfoList!=null){
                for (int i = 0; i <deviceInfoList.size(); i++) {
                    if (deviceInfoList.get(i).getDeviceId().equals(deviceId)){
                        notifyItemChanged(i);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Stores the value for any id, even one not in either list. Unlike the switch update, both
     * lists are searched independently, so a match can refresh a row from each.
     */
    public void setRateCurrent(String deviceId,Integer rateCurrent) {
        if (rateCurrentMap==null)
            rateCurrentMap=new HashMap<String,Integer>();
        rateCurrentMap.put(deviceId,rateCurrent);

        if (qrInfoList != null) {
            for (int i = 0; i < qrInfoList.size(); i++) {
                NBDevice nbDevice = qrInfoList.get(i).getClosingPlateList().get(0).getNbDeviceList().get(0);
                if (nbDevice.getDeviceId().equals(deviceId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
        if (deviceInfoList!=null){
            for (int i = 0; i <deviceInfoList.size(); i++) {
                if (deviceInfoList.get(i).getDeviceId().equals(deviceId)){
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        DeviceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.device_item, parent, false);
        binding.setType(type);
        //远程遥控
        if (remoteControl!=null){
            // A key missing from the map gives null for these four flags.
            binding.setBTrialJump(remoteControl.get("trialJump"));
            binding.setBUnlock(remoteControl.get("unlock"));
            binding.setBLock(remoteControl.get("lock"));
            binding.setBSwitching(remoteControl.get("switching"));
            // switch_on and switch_off default to true when missing; if both are true, the
            // rlSwitching click handler returns without acting.
            binding.setOnSwitch(remoteControl.get("switch_on")==null?true:remoteControl.get("switch_on"));
            binding.setOffSwitch(remoteControl.get("switch_off")==null?true:remoteControl.get("switch_off"));
        }
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled, so only the row at
        // position 0 shows the header.
        if (position == 0)
            holder.binding.llHead.setVisibility(View.VISIBLE);
        else
            holder.binding.llHead.setVisibility(View.GONE);
        NBDevice nbDevice = null;
        DeviceInfo deviceInfo = null;
        String deviceId = null;
        if (qrInfoList!=null){
            holder.binding.setDeviceName(qrInfoList.get(position).getDeviceName());
            // If there is no closing-plate list, deviceId stays null, so the row gets no switch
            // state and no rated current.
            if (qrInfoList.get(position).getClosingPlateList() != null) {
                nbDevice = qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0);
                deviceId = nbDevice.getDeviceId();
            }
        }else if (deviceInfoList!=null){
            deviceInfo=deviceInfoList.get(position);
            deviceId = deviceInfo.getDeviceId();
        }
        Integer deviceStatus = null;
        if (deviceSwitchMap != null && deviceId!=null) {
            deviceStatus = deviceSwitchMap.get(deviceId);
        }
        holder.binding.setOnOff(deviceStatus);

        // Examples: null gives green, 1 gives green, and 0 gives red.
        if (deviceStatus!=null&&deviceStatus!= 1)
            holder.binding.switchStatus.setTrackResource(R.drawable.bg_tip_round_red);
        else
            holder.binding.switchStatus.setTrackResource(R.drawable.bg_tip_round_green);

        //设置各类型对应数据
        if (qrInfoList!=null) {
            if (qrInfoList.get(position).getClosingPlateList() != null)
                holder.binding.setNbDevice(qrInfoList.get(position).getClosingPlateList().get(0).getNbDeviceList().get(0));
        }else
            holder.binding.setDeviceInfo(deviceInfoList.get(position));
        // For a null deviceId, the HashMap returns null.
        holder.binding.setRateCurrent(rateCurrentMap.get(deviceId));

        holder.binding.setClickEvent(ClickEvent.getInstance(mContext));

        //设备在线/离线
        if ((nbDevice != null && nbDevice.getNetStatus() != null) || (deviceInfo != null && deviceInfo.getNetStatus() != null)){
            if ((nbDevice != null && nbDevice.getNetStatus() == 1) || (deviceInfo != null && deviceInfo.getNetStatus() == 1))
                holder.binding.setResImgId(R.drawable.bg_status_online);
            else
                holder.binding.setResImgId(R.drawable.bg_status_offline);
        }

        // Effectively-final copies so the anonymous click listeners below can capture them.
        NBDevice finalNbDevice = nbDevice;
        DeviceInfo finalDeviceInfo = deviceInfo;
        String finalDeviceId = deviceId;
        //点击设备名称
        holder.binding.tvDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs new listeners that capture the position as it was at bind
                // time.
                if (listener != null) {
                    //传度路信息通知Activity层回调
                    if (qrInfoList!=null)
                        listener.onItemClick(qrInfoList.get(position),rateCurrentMap.get(finalDeviceId));
                    else
                        listener.onItemClick(deviceInfoList.get(position),rateCurrentMap.get(finalDeviceId));
                }
            }
        });
        //点击switch
        holder.binding.switchStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Switch toggles itself before its click listener runs, so this reads the state
                // after the toggle.
                boolean isChecked = holder.binding.switchStatus.isChecked();
                if (listener != null) {
                    // The checks run in order: an online NB device, then an online DeviceInfo,
                    // then a null status ("not activated"), and anything else reports offline.
                    if (finalNbDevice != null && finalNbDevice.getNetStatus() != null && finalNbDevice.getNetStatus() == 1)
                        listener.onSwitchStatusClick(finalNbDevice, holder.binding.switchStatus, isChecked);
                    else if (finalDeviceInfo != null && finalDeviceInfo.getNetStatus() != null && finalDeviceInfo.getNetStatus() == 1)
                        listener.onSwitchStatusClick(finalDeviceInfo, holder.binding.switchStatus, isChecked);
                    else if (finalNbDevice != null && finalNbDevice.getNetStatus() == null)
                        listener.showMessage("设备未激活");
                    else if (finalDeviceInfo != null && finalDeviceInfo.getNetStatus() == null)
                        listener.showMessage("设备未激活");
                    else listener.showMessage("设备不在线");
                }
                // Undoes the toggle, so the switch only changes on screen when a rebind reads the
                // new value from deviceSwitchMap.
                holder.binding.switchStatus.setChecked(!isChecked);
            }
        });
        //点击测试
        holder.binding.llLeakageTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when ClicksTool.threeClickAction returns true for this
                // view id. It reads qrInfoList and the NB device, so it relies on rows built from
                // the QR list with a closing plate, as do the next three handlers.
                if (ClicksTool.threeClickAction(v.getId(), 500, 1000)) {
                    if (listener != null) {
                        listener.onBreakerTest(qrInfoList.get(position),finalNbDevice.getNetStatus());
                    }
                }
            }
        });
        //点击取消测试
        holder.binding.llLeakageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClicksTool.threeClickAction(v.getId(), 500, 1000)) {
                    if (listener != null) {
                        listener.onBreakerTestCancel(qrInfoList.get(position),finalNbDevice.getNetStatus());
                    }
                }
            }
        });
        //点击解锁
        holder.binding.flLeakageUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClicksTool.threeClickAction(v.getId(), 500, 1000)) {
                    if (listener != null) {
                        listener.onBreakerUnlock(qrInfoList.get(position),finalNbDevice.getNetStatus());
                    }
                }
            }
        });

        //点击上锁
        holder.binding.flLeakageLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClicksTool.threeClickAction(v.getId(), 500, 1000)) {
                    if (listener != null) {
                        listener.onBreakerLock(qrInfoList.get(position),finalNbDevice.getNetStatus());
                    }
                }
            }
        });

        //点击合闸 分闸
        holder.binding.rlSwitching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags true means no switching action is offered.
                if (holder.binding.getOnSwitch() && holder.binding.getOffSwitch()){
                    return;
                }
                if (ClicksTool.threeClickAction(v.getId(), 500, 1000)) {
                    String btnName=null;
                    // onSwitch is checked first: onSwitch=true with offSwitch=false picks the 合闸
                    // label, onSwitch=false with offSwitch=true picks 分闸, and both false leaves
                    // btnName null, so no callback fires.
                    if(holder.binding.getOnSwitch()){
                        btnName=v.getContext().getResources().getString(R.string.合闸);
                    }else if(holder.binding.getOffSwitch()){
                        btnName=v.getContext().getResources().getString(R.string.分闸);
                    }
                    if (btnName!=null) {
                        if (listener != null) {
                            listener.onBreakerSwitch(qrInfoList.get(position),finalNbDevice.getNetStatus(),btnName);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Same rule as binding: the QR list is used whenever it is set.
        List mList=qrInfoList==null?deviceInfoList:qrInfoList;
        if (mList == null)
            return 0;
        return mList.size();
    }

    /**
     * The adapter only uses the binding constructor; the View-only constructor leaves binding
     * null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        DeviceItemBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public ViewHolder(DeviceItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives a QRInfo_circuitBreaker or a DeviceInfo, and onSwitchStatusClick
     * receives an NBDevice or a DeviceInfo, both typed as Object, so the implementer must check
     * the type.
     */
    public interface DeviceClickListener {
        void onItemClick(Object qrInfo,Integer rateCurrent);

        void onSwitchStatusClick(Object object, Switch statusSwitch, boolean status);

        void onBreakerTest(QRInfo_circuitBreaker qrInfo,Integer deviceStatus);

        void onBreakerTestCancel(QRInfo_circuitBreaker qrInfo,Integer deviceStatus);

        void onBreakerUnlock(QRInfo_circuitBreaker qrInfo,Integer deviceStatus);

        void onBreakerLock(QRInfo_circuitBreaker qrInfo,Integer deviceStatus);

        void onBreakerSwitch(QRInfo_circuitBreaker qrInfo,Integer deviceStatus,String btnName);

        void showMessage(String msg);
    }

    /**
     * Every method is a no-op, so callers can subclass and override only the callbacks they need.
     */
    public static class DeviceClickListenerImpl implements DeviceClickListener{

        @Override
        public void onItemClick(Object qrInfo,Integer rateCurrent) {

        }

        @Override
        public void onSwitchStatusClick(Object object, Switch statusSwitch, boolean status) {

        }

        @Override
        public void onBreakerTest(QRInfo_circuitBreaker qrInfo,Integer deviceStatus) {

        }

        @Override
        public void onBreakerTestCancel(QRInfo_circuitBreaker qrInfo,Integer deviceStatus) {

        }

        @Override
        public void onBreakerUnlock(QRInfo_circuitBreaker qrInfo,Integer deviceStatus) {

        }

        @Override
        public void onBreakerLock(QRInfo_circuitBreaker qrInfo,Integer deviceStatus) {

        }

        @Override
        public void onBreakerSwitch(QRInfo_circuitBreaker qrInfo,Integer deviceStatus,String btnName) {

        }

        @Override
        public void showMessage(String msg) {

        }
    }
}
