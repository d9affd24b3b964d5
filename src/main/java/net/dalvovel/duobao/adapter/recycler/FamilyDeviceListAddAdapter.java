/*
 * Lists devices, each with a checkbox, for picking a selection. The devices are held in a TreeMap
 * ordered by device id, and every flag starts as false. A row is bound by walking the keys in id
 * order up to its position. Each checkbox click writes its new state back into the map, and
 * getQrInfoCheckMap hands that map to callers so they can read which devices were ticked.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.FamilyDevicelistAddLayoutBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class FamilyDeviceListAddAdapter extends RecyclerView.Adapter<FamilyDeviceListAddAdapter.ViewHolder> {
    /**
     * Keys are ordered and told apart by id alone. When two devices share an id, the map keeps the
     * first object as the key and only its flag is replaced.
     */
    TreeMap<QRInfo_circuitBreaker, Boolean> qrInfoCheckMap = new TreeMap<>(
            new Comparator<QRInfo_circuitBreaker>() {
                @Override
                public int compare(QRInfo_circuitBreaker o1, QRInfo_circuitBreaker o2) {
                    return o1.getId() - o2.getId();
                }
            }
    );

    public TreeMap<QRInfo_circuitBreaker, Boolean> getQrInfoCheckMap() {
        // This is the live map, so callers see clicks made after the call.
        return qrInfoCheckMap;
    }

    /**
     * The argument is a list of devices; each one goes in unchecked.
     */
    public FamilyDeviceListAddAdapter(List<QRInfo_circuitBreaker> qrInfoCheckMap) {
        for (QRInfo_circuitBreaker info : qrInfoCheckMap) {
            this.qrInfoCheckMap.put(info, false);
        }
    }

    @NonNull
    @Override
    public FamilyDeviceListAddAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FamilyDevicelistAddLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.family_devicelist_add_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyDeviceListAddAdapter.ViewHolder holder, final int position) {
        // Row order follows ascending id. For example, position 2 binds the device with the
        // third-smallest id, found by a linear walk on each bind.
        int i=0;
        QRInfo_circuitBreaker finalQrInfo=null;
        for(QRInfo_circuitBreaker qrInfo:qrInfoCheckMap.keySet()){
            if(i++==position) {
                holder.binding.setQrInfo(qrInfo);
                // The stored Boolean is unboxed, so every key needs a non-null flag.
                holder.binding.checkBox.setChecked(qrInfoCheckMap.get(qrInfo));
                finalQrInfo=qrInfo;
                break;
            }
        }
        final QRInfo_circuitBreaker finalQrInfo1 = finalQrInfo;
        holder.binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("setOnClickListener.............."+((MaterialCheckBox)v).isChecked());
                // The flag is stored from the box's state after the click; the bind sets the box
                // from the map, so recycled rows show their own device's tick.
                qrInfoCheckMap.put(finalQrInfo1,((MaterialCheckBox)v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The map is created when the field is declared, so the null branch is not reached from
        // the code here.
        return qrInfoCheckMap==null?0:qrInfoCheckMap.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        FamilyDevicelistAddLayoutBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        public ViewHolder(FamilyDevicelistAddLayoutBinding rowView) {
            this(rowView.getRoot());
            binding = rowView;
        }
    }
}
