/*
 * Lists the circuit breakers passed to setData, one row each, and reports a row tap to the
 * listener as the family's id together with the tapped breaker's id.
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
import net.dalvovel.duobao.databinding.ShareDevicelistLayoutBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;

public class ShareDeviceListAdapter extends RecyclerView.Adapter<ShareDeviceListAdapter.ViewHolder>{
    Family family;
    List<QRInfo_circuitBreaker> qrInfoList;
    ShareDeviceListListener listener;

    /**
     * Only stores the references and does not notify the adapter, so the caller refreshes the list
     * after calling it; family must be set before any row is tapped, because the click reads its
     * id.
     */
    public void  setData(Family family,List<QRInfo_circuitBreaker> qrInfoList){
        this.family = family;
        this.qrInfoList = qrInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShareDevicelistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.share_devicelist_layout,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int finalPosition) {
        holder.binding.setQrInfo(qrInfoList.get(finalPosition));

        holder.binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The breaker is fetched from the current list at tap time using the bound
                // position, not captured when the row was bound.
                if(listener != null){
                    listener.onItemClick(family.getId(),qrInfoList.get(finalPosition).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound before setData supplies one.
        return qrInfoList == null?0:qrInfoList.size();
    }

    public void setListener(ShareDeviceListListener listener) {
        this.listener = listener;
    }

    public interface  ShareDeviceListListener{
        void onItemClick(Integer familyId,Integer id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ShareDevicelistLayoutBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(@NonNull ShareDevicelistLayoutBinding binding){
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
