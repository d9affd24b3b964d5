/*
 * Shows a family's members in a list, each row bound through data binding with the member, the
 * stored master id and a role label chosen from the member's invite status. The list is replaced
 * with setUserList, merged with addOrUpdateUserList or shrunk with delUser. The last two refresh
 * the view themselves, while setUserList and setMasterId do not. Row 0 is labelled as the
 * administrator, so the list order matters. A click on a row hands that row's User to the
 * registered ItemListener, if there is one.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.FamilyMemberLayoutBinding;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.userAuth.User;

/** 家庭用户Adapter
 *
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {
    /**
     * Held by reference, so merges and deletions here also change the list the caller passed in.
     */
    List<User> userList;          //用户清单
    /**
     * Compared with each member's id in onBindViewHolder to mark that member's row with （我）.
     */
    Integer masterId;       //管理员Id
    ItemListener listener;  //回调方法

    public interface ItemListener {
        void onItemClick(User user);
    }

    //管理员id
    public void setMasterId(Integer masterId) {
        this.masterId = masterId;
    }

    //设置用户列表
    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    //重新生成用户列表
    public void addOrUpdateUserList(List<User> userList) {
        // Matches users by id value: an existing entry gets the new invite status and user name,
        // and any unmatched user is appended. The scan starts at index 1, so the entry at position
        // 0 is never updated here.
        for (User user : userList) {
            boolean isHaveUser = false;
            for (int i = 1; i < this.userList.size(); i++) {
                User u = this.userList.get(i);
                if (u.getId().intValue() == user.getId().intValue()) {
                    isHaveUser = true;
                    u.setInviterStatus(user.getInviterStatus());
                    u.setUserName(user.getUserName());
                    break;
                }
            }
            if (!isHaveUser) this.userList.add(user);
        }
        // An empty input list leaves the view untouched.
        if (userList.size() > 0) notifyDataSetChanged();
    }

    //删除用户
    public void delUser(User user) {
        // Removes only the first entry with the same id, and the loop ends right after the
        // removal, so the iterator is not advanced over the changed list.
        for (User u : userList) {
            if (u.getId().intValue() == user.getId().intValue()) {
                userList.remove(u);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @NonNull
    @Override
    public FamilyMemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FamilyMemberLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.family_member_layout,
                parent,
                false
        );
        return new FamilyMemberAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyMemberAdapter.ViewHolder holder, int position) {
        User user = userList.get(position);
        holder.binding.setMasterId(masterId);
        holder.binding.setUser(user);
        String tel = user.getTelephone();
        // Default and confirmed statuses count as joined members. Any other status shows as
        // pending, refused, or 未知 followed by the raw status, in the other text colour.
        if (user.getInviterStatus() == InviteStatusEnum.INVITE_DEFAULT.getStatus() ||
                user.getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus()) {
            if (position == 0) holder.binding.setRole("管理员");
            else {
                holder.binding.setRole("成员");
                // Only rows after the first whose id equals masterId get （我） appended to the
                // telephone number shown as the name.
                if (user.getId().intValue() == masterId.intValue()) tel += "（我）";
            }
            holder.binding.tvMasterUser.setTextColor(Color.parseColor("#b9b9b9"));
        } else {
            if (user.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus())
                holder.binding.setRole("等待确认");
            else if (user.getInviterStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus())
                holder.binding.setRole("已拒绝");
            else
                holder.binding.setRole("未知 " + user.getInviterStatus());
            holder.binding.tvMasterUser.setTextColor(Color.parseColor("#ed9121"));
        }
        holder.binding.tvName.setText(tel);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FamilyMemberLayoutBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(FamilyMemberLayoutBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
