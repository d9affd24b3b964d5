/*
 * Shows one row for each invitation, across a list of families, whose invited side has been
 * confirmed or refused; pending invitations are left out of both getItemCount and
 * onBindViewHolder. A row's adapter position is mapped back to a family and an index in that
 * family's invitation list by walking the whole list again in the order getItemCount counts it.
 * updateReqFamilyList changes one invitation's status in place, and each row's button hands its
 * family and invitation to the registered ItemListener.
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
import net.dalvovel.duobao.databinding.ReqSubItemLayoutBinding;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.invite.InviterData_v3;
import net.dalvovel.nb.bean.userAuth.Family;

public class RequestSubfamilyAdapter extends RecyclerView.Adapter<RequestSubfamilyAdapter.ViewHolder>{
    List<InviterData_v3> reqList;
    ItemListener listener;

    public void setReqFamilyList(List<InviterData_v3> reqList,int type){
        this.reqList = reqList;
    }

    /**
     * Finds the first family with familyId, then the first invitation in it whose inviter and
     * invited ids both match, and sets the invited side's status, so at most one entry changes.
     * The outer break ends the search after the first family with that id, even when none of its
     * invitations matched.
     */
    public void updateReqFamilyList(int familyId,int inviterId,int invitedId,int status){
        for(InviterData_v3 req:reqList){
            if(req.getFamily().getId() == familyId){
                for(InviterData_v3.Inner inner :req.getInvitationInfos()){
                    if (inner.getInviter().getId() == inviterId && inner.getInvited().getId() == invitedId) {
                        inner.getInvited().setInviterStatus(status);
                        break;
                    }
                }
                break;
            }
        }
        // A full refresh is used because a status change can add or remove a visible row (pending
        // to confirmed adds one), which shifts the positions after it.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReqSubItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.req_sub_item_layout,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InviterData_v3 reqFamily = null;
        // Ends as the index of the bound invitation inside the chosen family's invitation list; it
        // counts every invitation, shown or not, and restarts at zero for each family. Example:
        // families A [confirmed, pending, refused] and B [confirmed]; position 1 stops in A at the
        // refused entry with mPosition 2, and position 2 stops in B with mPosition 0.
        int mPosition = -1;
        // Walks the families in order, counting only confirmed or refused invitations across all of
        // them, and skipping families whose invitation list is null, as getItemCount does.
        int index = 0;
        i:for(InviterData_v3 family:reqList){
            mPosition = 0;
            if(family.getInvitationInfos() != null){
                //注意有三个状态 等待验证  通过  拒绝  ；只显示被邀人状态为   通过和拒绝
                for(InviterData_v3.Inner inner:family.getInvitationInfos()){
                    if(inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus() ||
                            inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus() ) {
                        if(index == position){
                            reqFamily = family;
                            break i;
                        }
                        index ++;
                    }
                    mPosition ++;
                }
            }
        }

        // Stays null only when position is past the counted rows, and then the holder keeps
        // whatever it showed before.
        if(reqFamily != null){
            holder.binding.setReqFamily(reqFamily.getFamily());
            holder.binding.setInvite(reqFamily.getInvitationInfos().get(mPosition));
            Family finalReqFamily = reqFamily.getFamily();
            InviterData_v3.Inner finalInvite = reqFamily.getInvitationInfos().get(mPosition);
            holder.binding.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so calling setListener after binding
                    // still takes effect.
                    if(listener != null){
                        listener.onBtnClick(finalReqFamily,finalInvite);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Families whose invitation list is null are skipped here and in onBindViewHolder.
        if(reqList == null){
            return 0;
        }
        //注意有三个状态 等待验证  通过  拒绝  ；只显示被邀人状态为   通过和拒绝
        int length = 0;
        for(InviterData_v3 family:reqList){
            if(family.getInvitationInfos() == null){
                continue;
            }
            for(InviterData_v3.Inner inner:family.getInvitationInfos()){
                if(inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus() ||
                        inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus()){
                    length++;
                }
            }
        }
        return length;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener{
        void onBtnClick(Family family, InviterData_v3.Inner inner);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ReqSubItemLayoutBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(@NonNull ReqSubItemLayoutBinding binding){
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
