/*
 * Lists circuit-breaker records on a settings screen, binding each record to a row and passing the
 * clicked record to the ItemListener. setQrInfoList replaces the whole list, and updateQrInfo
 * swaps one record matched by id and refreshes only that row.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.SettingDeviceListItemBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

/**
 * 用电设备列表适配器
 */
public class DeviceListSettingAdapter extends RecyclerView.Adapter<DeviceListSettingAdapter.ViewHolder> {
    List<QRInfo_circuitBreaker> qrInfoList;  //断路器列表

    ItemListener listener;

    public void setQrInfoList(List<QRInfo_circuitBreaker> qrInfoList) {
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    /**
     * qrInfoList must already be set. The first element with an equal id is replaced; if no id
     * matches, nothing changes and the record is not added.
     */
    public void updateQrInfo(QRInfo_circuitBreaker qrInfo) {
        for (int i = 0; i < qrInfoList.size(); i++) {
            if (qrInfoList.get(i).getId().equals(qrInfo.getId())) {
                qrInfoList.set(i, qrInfo);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SettingDeviceListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.setting_device_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener captures this record, so after updateQrInfo refreshes the row, the
        // rebind hands clicks the new object.
        QRInfo_circuitBreaker qrInfo=qrInfoList.get(position);
        holder.binding.setQrInfo(qrInfo);

        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //传度路信息通知Activity层回调
                    listener.onItemClick(qrInfo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An unset list shows an empty list instead of failing.
        if (qrInfoList == null)
            return 0;
        return qrInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        SettingDeviceListItemBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public ViewHolder(SettingDeviceListItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemListener {
        void onItemClick(QRInfo_circuitBreaker qrInfo);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
