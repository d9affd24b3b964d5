/*
 * RecyclerView adapter that shows one row per DeviceInfo with name, IMEI, device status, an alarm
 * badge and online/offline state; the column header and split line appear only on the first row.
 * updateDeviceInfos applies an online or offline message to the matching device in the held list
 * in place. Binding asks EventReportInstance for each device's event count to decide whether the
 * notice icon gets a red badge. Taps go to the ItemListener. The adapter never calls notify
 * methods itself, so the caller refreshes after changing the list.
 */
package net.dalvovel.duobao.adapter.nb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.instance.EventReportInstance;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.EnumDeviceStatus;
import net.dalvovel.nb.bean.aep.device.EnumNewStatus;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;
import net.dalvovel.nb.bean.mq.EnumEventType;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private ItemListener listener;
    private List<DeviceInfo> deviceInfos;
    private ConcurrentHashMap<String, Integer> notifyMap;


    public DeviceListAdapter(ItemListener listener) {
        this.listener = listener;
        this.notifyMap = new ConcurrentHashMap<>();
    }

    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public interface ItemListener {
        void onItemClick(DeviceInfo deviceInfo);
    }

    /**
     * Sets netStatus on the first device whose id equals the message's device id. An online event
     * gives the online status and an offline event the offline one; any other event type leaves it
     * unchanged but still ends the search. Comparing intValue() avoids Integer identity
     * comparison, which can differ for equal values outside the boxing cache. deviceInfos, the
     * message's deviceId and its eventType must all be non-null.
     */
    public void updateDeviceInfos(DeviceUpDownMsg deviceUpDownMsg) {

        for (DeviceInfo deviceInfo : deviceInfos) {

            if (deviceUpDownMsg.getDeviceId().equals(deviceInfo.getDeviceId())) {
                if (deviceUpDownMsg.getEventType().intValue() == EnumEventType.ON_LINE_TYPE.getType().intValue()) {
                    deviceInfo.setNetStatus(EnumNewStatus.ON_LINE_STATUS.getStatus());
                } else if (deviceUpDownMsg.getEventType().intValue() == EnumEventType.OFF_LINE_TYPE.getType().intValue()) {
                    deviceInfo.setNetStatus(EnumNewStatus.OFF_LINE_STATUS.getStatus());
                }
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        LinearLayout ll_head;
        TextView tv_name;
        TextView tv_imei;
        TextView tv_status;
        View splitLine;
        ImageView iv_notice;

        TextView tv_offOnLine;
        ImageView iv_status;


        public ViewHolder(View view) {
            super(view);

            this.view = view;
            this.ll_head = view.findViewById(R.id.ll_head);
            splitLine = view.findViewById(R.id.splitLine);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_imei = view.findViewById(R.id.tv_imei);
            this.tv_status = view.findViewById(R.id.tv_status);
            this.iv_notice = view.findViewById(R.id.iv_notice);

            this.tv_offOnLine = view.findViewById(R.id.tv_offOnLine);
            this.iv_status = view.findViewById(R.id.iv_status);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.device_list_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both branches are needed because holders are recycled: without the else, a row reused
        // from position 0 would keep showing the header.
        if (position == 0) {
            holder.ll_head.setVisibility(View.VISIBLE);
            holder.splitLine.setVisibility(View.VISIBLE);
        } else {
            holder.ll_head.setVisibility(View.GONE);
            holder.splitLine.setVisibility(View.GONE);
        }

        final DeviceInfo deviceInfo = deviceInfos.get(position);
        holder.tv_name.setText(deviceInfo.getDeviceName());
        // findViewById returns null when the inflated layout has no view with that id, so the IMEI
        // is only filled when the view exists.
        if (holder.tv_imei != null) {
            holder.tv_imei.setText(deviceInfo.getImei());
        }
        holder.tv_status.setText(EnumDeviceStatus.getNameByStatus(deviceInfo.getDeviceStatus()));


        //设备告警事件
        int eventNumber = Integer.valueOf(EventReportInstance.newInstance(null).eventReportCount(deviceInfo.getDeviceId()));
        // The badge is set only when there are events; otherwise the plain notice icon is restored
        // so a recycled holder does not keep another device's badge.
        if (eventNumber != 0) {
            System.out.println("提醒接收到事件上报。。。" + deviceInfo.getDeviceId());
            // The notice drawable is decoded and passed with red and 20 to generatorStatusIcon on
            // every bind of a row with events; the badged bitmap is not cached.
            Bitmap bitmap = BitmapFactory.decodeResource(holder.view.getResources(), R.drawable.notice);
            Bitmap newbitmap = BitmapUtil_badge.generatorStatusIcon(bitmap, holder.view.getResources(), Color.RED, 20);
            holder.iv_notice.setImageBitmap(newbitmap);
        } else {
            holder.iv_notice.setImageResource(R.drawable.notice);
        }


        // A null network status hides the icon and label with INVISIBLE, which keeps their space
        // in the row. Otherwise the label shows the status name, and the icon is disabled only for
        // the offline value; every other value leaves it enabled.
        if (deviceInfo.getNetStatus() != null) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.tv_offOnLine.setVisibility(View.VISIBLE);
            holder.tv_offOnLine.setText(EnumNewStatus.getNameByStatus(deviceInfo.getNetStatus()));
            if (deviceInfo.getNetStatus().intValue() == EnumNewStatus.OFF_LINE_STATUS.getStatus().intValue()) {
                holder.iv_status.setEnabled(false);
            } else {
                holder.iv_status.setEnabled(true);
            }
        } else {
            holder.iv_status.setVisibility(View.INVISIBLE);
            holder.tv_offOnLine.setVisibility(View.INVISIBLE);
        }

        // The tap reads deviceInfos at the captured bind position when clicked, so it relies on
        // the list order staying the same until the next bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(deviceInfos.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return null == deviceInfos ? 0 : deviceInfos.size();
    }

}
