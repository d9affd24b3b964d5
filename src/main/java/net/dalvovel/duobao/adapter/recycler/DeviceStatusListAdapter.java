/*
 * Shows one row per circuit-breaker record and fills it from three lists of shared adapter state.
 * Each row takes its device from the record's first closing plate and that plate's first device.
 * It matches that device to a data report by IMEI and to a real-time record by device id. The
 * setters replace whole lists, while setQrInfo and the two flush methods change entries in place.
 * Taps on a row's delete icon go to the registered ClickListener. The breaker records must be set
 * before setQrInfo, and the report list before any row is bound.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.DeviceStatusItemBinding;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.report.DataReport;

public class DeviceStatusListAdapter extends RecyclerView.Adapter<DeviceStatusListAdapter.ViewHolder> {
    /**
     * Row source: getItemCount follows its size, and each entry's id is the key setQrInfo matches
     * on.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Looked up by IMEI during binding and in flushDataReport; onBindViewHolder iterates it, so it
     * must be non-null once rows are bound.
     */
    List<DataReport> dataReportList;
    /**
     * Looked up by device id; while null, every row binds a null switch state.
     */
    List<RealData_rcd> realDataList;
    /**
     * May stay null, in which case delete taps do nothing.
     */
    ClickListener listener;

    public void setQrInfoList(List<QRInfo_circuitBreaker> qrInfoList) {
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the first entry whose id equals the given one and redraws just that row; with
     * no match the list and rows stay as they are.
     */
    public void setQrInfo(QRInfo_circuitBreaker qrInfo) {
        for (int i = 0; i < qrInfoList.size(); i++) {
            QRInfo_circuitBreaker qr = qrInfoList.get(i);
            if (qrInfo.getId().equals(qr.getId())) {
                qrInfoList.set(i,qrInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setRealDataList(List<RealData_rcd> realDataList) {
        this.realDataList = realDataList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference, so rows pick up the new reports the next time they are bound.
     */
    public void setDataReportList(List<DataReport> dataReportList) {
        this.dataReportList = dataReportList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceStatusItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.device_status_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both the closing-plate list and its device list must hold at least one element, since
        // index 0 is read unconditionally.
        final QRInfo_circuitBreaker qrInfo = qrInfoList.get(position);
        QRInfo_closingPlate qrInfo_closingPlate = qrInfo.getClosingPlateList().get(0);
        final NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
        holder.binding.setQrInfo(qrInfo);
        holder.binding.setNewStatus(nbDevice.getNetStatus());
        holder.binding.setImei(nbDevice.getImei());
        // first privacy key whose value marks it as enabled
        Map<Integer, String> privacyMap = DataCollect.getInstance().getPrivacyMap();
        if (privacyMap != null) {
            for (Integer k : privacyMap.keySet()) {
                if (privacyMap.get(k).equals("开启")) {
                    holder.binding.setPRIVACYOPEN(k);
                    break;
                }
            }
        }
        if (qrInfo.getClosingPlateList() != null) {
            // Reset before searching so a recycled holder does not keep the previous row's report;
            // the first report with an equal IMEI wins.
            holder.binding.setDateReport(null);
            for (DataReport dataReport : dataReportList) {
                if (dataReport.getImei().equals(nbDevice.getImei())) {
                    holder.binding.setDateReport(dataReport);
                    break;
                }
            }
        }
        // Cleared first, so that a row without matching real-time data shows the missing state and
        // not the switch state an earlier row bound to this holder.
        holder.binding.setBreakerSwitch(null);
        if (realDataList != null) {
            for (RealData_rcd realData_rcd : realDataList) {
                if (realData_rcd.getDeviceId().equals(nbDevice.getDeviceId())) {
                    holder.binding.setBreakerSwitch(realData_rcd.getCircuit_breaker_switch());
                    break;
                }
            }
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap, along with the record bound to this row.
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(qrInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setQrInfoList call the list is null and the adapter shows zero rows.
        return qrInfoList == null ? 0 : qrInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        DeviceStatusItemBinding binding;

        /**
         * Used alone, this leaves binding null; the binding constructor below delegates here and
         * then stores the binding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public ViewHolder(DeviceStatusItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Copies the incoming report's fields into the stored report with the same IMEI, but only if
     * some row's device carries that IMEI. The stored objects are the ones rows bind, so changes
     * show once those rows are rebound, because no notify call is made here. The signal value is
     * stored through its string form.
     */
    public void flushDataReport(DataReport dataReport) {
        if (qrInfoList == null || dataReportList == null) return;
        for (int i = 0; i < qrInfoList.size(); i++) {
            QRInfo_circuitBreaker qr = qrInfoList.get(i);
            QRInfo_closingPlate qrInfo_closingPlate = qr.getClosingPlateList().get(0);
            if (qrInfo_closingPlate.getNbDeviceList().get(0).getImei().equals(dataReport.getImei())) {
                for (DataReport report : dataReportList) {
                    if (report.getImei().equals(dataReport.getImei())) {
                        report.setManufacturer_name(dataReport.getManufacturer_name());
                        report.setTerminal_type(dataReport.getTerminal_type());
                        report.setHardware_version(dataReport.getHardware_version());
                        report.setSoftware_version(dataReport.getSoftware_version());
                        report.setSinr_r(dataReport.getSinr().toString());
                        break;
                    }

                }
            }

        }
    }

    /**
     * Updates the stored switch state and redraws rows. For each row whose device id matches this
     * record, the first real-time record with that device id takes this record's switch value.
     */
    public void flushBreakerSwitch(RealData_rcd realData_rcd) {
        if (qrInfoList == null || realDataList == null) return;
        for (int i = 0; i < qrInfoList.size(); i++) {
            QRInfo_circuitBreaker qr = qrInfoList.get(i);
            QRInfo_closingPlate qrInfo_closingPlate = qr.getClosingPlateList().get(0);
            NBDevice nbDevice = qrInfo_closingPlate.getNbDeviceList().get(0);
            for (RealData_rcd r : realDataList) {
                // Requiring both ids means a row updates only when its own device is the incoming
                // one, and at most one stored record per row changes.
                if (r.getDeviceId().equals(nbDevice.getDeviceId()) && r.getDeviceId().equals(realData_rcd.getDeviceId())) {
                    r.setCircuit_breaker_switch(realData_rcd.getCircuit_breaker_switch());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row's delete icon, given that row's circuit-breaker record.
     */
    public interface ClickListener {
        void onDeleteClick(QRInfo_circuitBreaker qrInfo);
    }
}
