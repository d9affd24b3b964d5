/*
 * Shows a list of shared circuit-breaker QR entries for one user and lets that user accept or
 * delete each one. setQrInfoList supplies the list and the user id. updateQrInfo patches share
 * status in place, and rmQrInfo drops entries by id. One shared delPosition marks the single row
 * whose cancel button is shown: binding swaps that row's icons for tvCancel, and the row's click
 * handlers open it, close it or act on it. Accept and delete actions go out through
 * AcceptDeviceListListener, which is set with setListener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.AcceptDeviceListLayoutBinding;
import net.dalvovel.nb.bean.invite.ShareInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

public class AcceptDeviceListAdapter extends RecyclerView.Adapter<AcceptDeviceListAdapter.ViewHolder> {

    /**
     * Held by reference, so updateQrInfo and rmQrInfo change the caller's list as well.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Taken from the parent in onCreateViewHolder and used during binding to load colors and
     * drawables. RecyclerView creates a holder before binding it, so this is set by then.
     */
    Context context;
    AcceptDeviceListListener listener;
    /**
     * Id of the viewing user; each row is bound from the share entry whose id equals this value.
     */
    Integer userId;
    /**
     * Position of the row showing its cancel button, or -1 when none is open, so at most one row
     * is open at a time.
     */
    int delPosition=-1;

    @SuppressLint("NotifyDataSetChanged")
    public void setQrInfoList(Integer userId, List<QRInfo_circuitBreaker> qrInfoList) {
        this.userId=userId;
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateQrInfo(Integer qrId,List<ShareInfo> shareInfoList) {
        // Needs setQrInfoList to have run first. Ids are compared with intValue because == on two
        // Integer objects compares references. Only the first entry with a matching id is updated,
        // then the outer loop breaks.
        for(int i=0;i<qrInfoList.size();i++){
            if (qrInfoList.get(i).getId().intValue()!=qrId.intValue()){
                continue;
            }
            List<User> userList=qrInfoList.get(i).getUserAsShare();
            // For each share user, the first ShareInfo whose share2UserId matches sets its status
            // and accept time. notifyItemChanged can run once per matched user for the same row.
            for(User user:userList){
                for(ShareInfo shareInfo:shareInfoList){
                    if(shareInfo.getShare2UserId().intValue()==user.getId().intValue()){
                        user.setShareStatus(shareInfo.getStatusEnum().getStatus());
                        user.setShareAcceptTimestamp(shareInfo.getAcceptTimestamp());
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
            break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void rmQrInfo(List<Integer> qriIdList) {
        List<QRInfo_circuitBreaker> qrInfoListRm=new ArrayList<>();
        for(QRInfo_circuitBreaker qrInfo:qrInfoList){
            if(qriIdList.contains(qrInfo.getId())){
                qrInfoListRm.add(qrInfo);
            }
        }
        if(qrInfoListRm.size()>0){
            qrInfoList.removeAll(qrInfoListRm);
            delPosition=-1;
        }
        // A full refresh is needed because removals shift positions, so delPosition is reset
        // and any open cancel state is closed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        AcceptDeviceListLayoutBinding binding= DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.accept_device_list_layout,
                parent,
                false);
        return new ViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int finalPosition) {
        // Both branches set all three views, because a recycled holder may still show another
        // row's open or closed state.
        if (delPosition==finalPosition){
            holder.binding.tvCancel.setVisibility(View.VISIBLE);
            holder.binding.ivImage.setVisibility(View.GONE);
            holder.binding.ivShowCancel.setVisibility(View.GONE);
        } else {
            holder.binding.tvCancel.setVisibility(View.GONE);
            holder.binding.ivImage.setVisibility(View.VISIBLE);
            holder.binding.ivShowCancel.setVisibility(View.VISIBLE);
        }
        QRInfo_circuitBreaker qrInfoCircuitBreaker=qrInfoList.get(finalPosition);
        List<User> userList=qrInfoCircuitBreaker.getUserAsShare();
        for(User user: userList){
            // A row is bound only from the share entry for userId, and the loop breaks after that
            // entry.
            if (user.getId().intValue()!=userId.intValue()){
                continue;
            }
            holder.binding.setShareUser(user);
            holder.binding.setQrInfo(qrInfoCircuitBreaker);
            // A tap on the left area only closes this row's cancel state; it does nothing when the
            // row is not open.
            holder.binding.llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delPosition==finalPosition){
                        delPosition=-1;
                        notifyItemChanged(finalPosition);
                    }
                }
            });
            // Redraws the previously open row and opens this one. The rebind runs after
            // delPosition has moved, so with row 2 open, tapping row 5 redraws row 2 as closed and
            // row 5 as open.
            holder.binding.ivShowCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delPosition!=-1){
                        notifyItemChanged(delPosition);
                    }
                    delPosition=finalPosition;
                    notifyItemChanged(finalPosition);
                }
            });
            holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share status 1 makes the text an accept button. With any other status, or
                    // with no listener, a tap only closes this row's cancel state.
                    if (user.getShareStatus()==1 && listener!=null){
                        listener.onAccept(qrInfoCircuitBreaker);
                    } else {
                        if (delPosition==finalPosition){
                            delPosition=-1;
                            notifyItemChanged(finalPosition);
                        }
                    }
                }
            });
            holder.binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This adapter does not remove the row here; the list changes only through
                    // rmQrInfo or setQrInfoList.
                    if (null == listener) {
                        return;
                    }
                    listener.onDelete(qrInfoCircuitBreaker);
                    delPosition=-1;
                    notifyItemChanged(finalPosition);
                }
            });
            // Status 1 gets blue text on bg_accept, and any other status gets gray text on
            // bg_accepted.
            if (user.getShareStatus()==1){
                holder.binding.tvText.setTextColor(Color.parseColor("#2C97DE"));
                holder.binding.tvText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_accept));
            }else{
                holder.binding.tvText.setTextColor(ContextCompat.getColor(context,R.color.color_gray_1));
                holder.binding.tvText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_accepted));
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setQrInfoList is called, shows no rows.
        return (null==qrInfoList)?0:qrInfoList.size();
    }

    public void setListener(AcceptDeviceListListener listener) {
        this.listener = listener;
    }

    public interface AcceptDeviceListListener{
        void onDelete(QRInfo_circuitBreaker qrInfo);
        void onAccept(QRInfo_circuitBreaker qrInfo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AcceptDeviceListLayoutBinding binding;

        /**
         * Used alone, this constructor leaves binding null; the adapter creates holders through
         * the binding constructor.
         */
        public ViewHolder(View view) {
            super(view);
        }

        public ViewHolder(AcceptDeviceListLayoutBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
