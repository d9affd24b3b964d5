/*
 * Lists only the pending invitations, those whose status is INVITE_REQUEST, drawn from all
 * families in requestList as one flat run of rows. getItemCount counts the pending entries, and
 * onBindViewHolder maps a flat position back to a family and to the invitation's index in that
 * family's list. updateRequestInfo changes an invitation's status in place, which removes it from
 * the count once it is no longer pending. The accept button reports the family and invitation to
 * ItemListener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.RequestItemLayoutBinding;
import net.dalvovel.nb.bean.invite.Invitation;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.invite.InviterData_v3;
import net.dalvovel.nb.bean.userAuth.Family;

public class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.ViewHolder> {
    /**
     * Null until set; a null list gives no rows.
     */
    List<InviterData_v3> requestList;
    ItemListener listener;


    //更新请求数据集合
    public void setRequestList(List<InviterData_v3> requestList) {
        // Does not notify the adapter, so the caller must refresh after replacing the list.
        this.requestList = requestList;
    }

    public List<InviterData_v3> getRequestList() {
        return requestList;
    }

    //更新集合数据中的某条邀请请求
    public void updateRequestInfo(Integer familyId, Invitation invitation){
        // Stops at the first family with the given id and changes the first invitation whose
        // inviter and invited ids both match; the adapter is notified only when that family is
        // found.
        for (InviterData_v3 familyData : requestList){
            if(familyId.intValue() == familyData.getFamily().getId().intValue()){
                for (InviterData_v3.Inner inner : familyData.getInvitationInfos()){
                    if(inner.getInviter().getId().intValue() == invitation.getInviterId() &&
                            inner.getInvited().getId().intValue() == invitation.getInvitedId()){
                        inner.getInvited().setInviterStatus(invitation.getStatusEnum().getStatus());
                        break;
                    }
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RequestItemLayoutBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()), R.layout.request_item_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // size counts the pending invitations in the families already passed, so it is the flat
        // position of the next pending row.
        int size = 0;
        List<InviterData_v3.Inner> invitationInfos = null;
        InviterData_v3 data = null;
        int subIndex = -1;
        for(final InviterData_v3 inviterData : requestList) {
            invitationInfos = inviterData.getInvitationInfos();
            if(invitationInfos != null){
                // Uses the family's total invitation count as the bound. A family can pass this
                // check without holding the target, if its pending entries end earlier. Example: a
                // family with 3 invitations, only index 2 pending, and position 1: size reaches 1
                // without a match and the search moves on to the next family, whose first pending
                // entry becomes row 1.
                if(size + invitationInfos.size() - 1 >= position){
                    // in this family
                    int i = 0;
                    for(InviterData_v3.Inner invite : invitationInfos){
                        if(invite.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()){
                            if(size == position) {
                                // subIndex is the index in the family's full invitation list,
                                // counting non-pending entries, so it can be used directly with
                                // get().
                                subIndex = i;
                                data = inviterData;
                                break;//find invite
                            }
                            size++;
                        }
                        i++;
                    }
                } else {
                    // not in this family: skip past its pending requests
                    for(InviterData_v3.Inner invite : invitationInfos){
                        if(invite.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()){
                            size++;
                        }
                    }
                }
            }
            // Binds as soon as the invitation is found and stops scanning the other families.
            if(data != null){
                holder.binding.setFamily(data.getFamily());
                holder.binding.setInvite(data.getInvitationInfos().get(subIndex));
                // Copies into final locals so the click handler keeps this row's family and
                // invitation after the loop variables change.
                int finalSubIndex = subIndex;
                InviterData_v3 finalInviterData = data;
                holder.binding.tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAcceptClick(finalInviterData.getFamily(), finalInviterData.getInvitationInfos().get(finalSubIndex));
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Must count exactly as onBindViewHolder walks the list, skipping families with null
        // invitation lists and counting only pending entries, or positions would map to the wrong
        // rows.
        if(requestList == null){
            return 0;
        }
        int size = 0;
        for(InviterData_v3 data : requestList){
            if(data.getInvitationInfos() == null){
                continue;
            }
            for(InviterData_v3.Inner invite : data.getInvitationInfos()){
                if(invite.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()){
                    size++;
                }
            }
        }
        return size;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the family and the chosen pending invitation when Accept is tapped; the adapter
     * does not change the status itself.
     */
    public interface ItemListener{
        void onAcceptClick(Family family, InviterData_v3.Inner invite);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RequestItemLayoutBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(RequestItemLayoutBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
