/*
 * Lists the users something is shared with and lets one row at a time be expanded to show a cancel
 * button and, for users whose shareStatus is 2, buttons to open or cancel SMS and voice
 * notification. delPosition holds the expanded row and is shared by every row's click handlers,
 * while the two phone sets decide each service button's label and which listener method a tap
 * calls. updateShareUserList merges a changed user into the list and sends the matching change
 * notice.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ShareUserListLayoutBinding;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.sms.SmsNotifyPhone;
import net.dalvovel.nb.bean.userAuth.User;

public class ShareUserListAdapter extends RecyclerView.Adapter<ShareUserListAdapter.ViewHolder> {
    List<User> shareUserList;
    ShareUserListListener listener;
    /**
     * Adapter position of the expanded row, or -1 when every row is collapsed.
     */
    int delPosition = -1;
    /**
     * Phones already registered for SMS and for voice notification; a user counts as registered
     * when an entry's phone equals the user's telephone. Either set may be null, which reads as
     * nobody registered.
     */
    Set<SmsNotifyPhone> smsNotifyPhones;
    Set<SmsNotifyPhone> vmsNotifyPhones;


    public void setShareUserList(List<User> shareUserList) {
        this.shareUserList = shareUserList;
        notifyDataSetChanged();
    }

    public void setSmsNotifyPhones(Set<SmsNotifyPhone> smsnotifyPhones,Set<SmsNotifyPhone> vmsnotifyPhones) {
        this.smsNotifyPhones = smsnotifyPhones;
        this.vmsNotifyPhones = vmsnotifyPhones;
        notifyDataSetChanged();
    }

    /**
     * Matches by id. A matching user whose shareStatus is the refuse status is removed with a full
     * refresh, because later rows shift up; any other match replaces the entry and refreshes that
     * row; no match appends. Example: ids [7, 9]; a refused user 9 leaves [7], and a new user 12
     * added to [7, 9] lands at index 2 and is announced as inserted at 2.
     */
    public void updateShareUserList(User user){
        //分享的用户不存在,数据有变化,新加入的用户
        if(shareUserList == null){
            shareUserList = new ArrayList<>();
        }
        boolean forb_end = false;
        for(int idx = 0 ;idx <shareUserList.size();idx++){
            if(shareUserList.get(idx).getId().intValue() == user.getId().intValue()){
                if(user.getShareStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus()){//分享结束,需要将其移除
                    shareUserList.remove(shareUserList.get(idx));
                    notifyDataSetChanged();
                }else{
                    shareUserList.set(idx,user);
                    notifyItemChanged(idx);
                }
                forb_end = true;
                break;
            }
        }
        if(forb_end == false){
            shareUserList.add(user);
            // An appended row is announced with notifyItemInserted.
            notifyItemInserted(shareUserList.size()-1);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShareUserListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.share_user_list_layout,parent,false);
        return new ViewHolder(binding);
    }

    /**
     * Linear scan that returns the first entry whose phone equals the given one, or null; each
     * entry's phone must be non-null, since equals is called on it.
     */
    private SmsNotifyPhone getSmsNotifyPhone(String phone){
        if(smsNotifyPhones == null){//消息电话集合,为null
            return null;
        }
        SmsNotifyPhone result = null;

        for(SmsNotifyPhone smsNotifyPhone: smsNotifyPhones){
            if(smsNotifyPhone.getPhone().equals(phone)){
                result = smsNotifyPhone;
                break;
            }
        }
        return result;
    }
    /**
     * Same lookup as getSmsNotifyPhone, over the voice set.
     */
    private SmsNotifyPhone getVmsNotifyPhone(String phone){
        if(vmsNotifyPhones == null){//消息电话集合,为null
            return null;
        }
        SmsNotifyPhone result = null;

        for(SmsNotifyPhone vmsNotifyPhone: vmsNotifyPhones){
            if(vmsNotifyPhone.getPhone().equals(phone)){
                result = vmsNotifyPhone;
                break;
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int finalPosition) {
        final User user = shareUserList.get(finalPosition);
        holder.binding.setUser(user);

        // Every row other than delPosition is reset to the collapsed look, because a recycled
        // holder may still carry the expanded look of another position.
        if(delPosition == -1 || delPosition !=finalPosition){
            holder.binding.ivImage.setVisibility(View.VISIBLE);
            holder.binding.ivArrow.setVisibility(View.VISIBLE);
            holder.binding.llService.setVisibility(View.GONE);
            holder.binding.tvCancel.setVisibility(View.GONE);
        }else{
            holder.binding.ivImage.setVisibility(View.GONE);
            holder.binding.ivArrow.setVisibility(View.GONE);
            // The service buttons appear only for shareStatus 2, while the cancel button appears
            // for any expanded row.
            if(user.getShareStatus() == 2){
                holder.binding.llService.setVisibility(View.VISIBLE);
            }else{
                holder.binding.llService.setVisibility(View.GONE);
            }
            holder.binding.tvCancel.setVisibility(View.VISIBLE);

            // Labels are chosen at bind time, so they change only when the row is bound again, for
            // example after setSmsNotifyPhones.
            if(getSmsNotifyPhone(user.getTelephone()) == null){
                    holder.binding.tvSms.setText("开通短信服务");
            }else{
                    holder.binding.tvSms.setText("取消短信服务");
            }
            if(getVmsNotifyPhone(user.getTelephone()) == null){
                    holder.binding.tvVms.setText("开通电话服务");
            }else{
                    holder.binding.tvVms.setText("取消电话服务");
            }
        }

        holder.binding.llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次点击已选中项则取消选中
                if(delPosition == finalPosition){
                    delPosition = -1;
                    notifyItemChanged(finalPosition);
                }else{//不等于原始值
                    notifyItemChanged(delPosition);
                    notifyItemChanged(finalPosition);
                    delPosition = finalPosition;
                }
            }
        });

        holder.binding.tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The set is checked again at tap time, so the call matches the current
                    // registration even when the label was set earlier.
                    if(getSmsNotifyPhone(user.getTelephone())==null){
                        listener.onOpenSmsClick(user);
                    }else{
                        listener.onCloseSmsClick(user);
                    }
                }
            }
        });

        holder.binding.tvVms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if(getVmsNotifyPhone(user.getTelephone())==null){
                        listener.onOpenVmsClick(user);
                    }else{
                        listener.onCloseVmsClick(user);
                    }
                }
            }
        });

        holder.binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            //取消分享
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The user is read from the list at tap time; the row then collapses only if
                    // it is still the expanded one.
                    listener.onCancelClick(shareUserList.get(finalPosition));
                }
                if(delPosition == finalPosition){
                   delPosition = -1;
                   notifyItemChanged(finalPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return shareUserList == null?0:shareUserList.size();
    }

    public void setListener(ShareUserListListener listener) {
        this.listener = listener;
    }

    public interface ShareUserListListener{
        void onOpenSmsClick(User user);
        void onCloseSmsClick(User user);
        void onOpenVmsClick(User user);
        void onCloseVmsClick(User user);
        void onCancelClick(User user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ShareUserListLayoutBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(@NonNull ShareUserListLayoutBinding binding){
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
