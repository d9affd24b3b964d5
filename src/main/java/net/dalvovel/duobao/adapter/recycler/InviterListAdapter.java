/*
 * Lists families that have invited the current user, showing each family, the user's own member
 * entry in it and an accept button. setInviterList swaps in the list and the user id and refreshes
 * the view. removeInviterById drops one family by id and returns it. Accept clicks go to the
 * registered ItemListener with the row's family.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.InviterItemLayoutBinding;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

/** 邀请列表Adapter
 *
 */
public class InviterListAdapter extends RecyclerView.Adapter<InviterListAdapter.ViewHolder> {
    /**
     * A copy-on-write list, so removeInviterById can remove while iterating, because iteration
     * walks a snapshot.
     */
    CopyOnWriteArrayList<Family> inviterList;   //邀请列表
    Integer userId;         //用户id
    ItemListener listener;  //接受回调方法

    public interface ItemListener {
        void onAcceptClick(Family family);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show on the next
     * refresh.
     */
    public CopyOnWriteArrayList<Family> getInviterList() {
        return inviterList;
    }

    public void setInviterList(CopyOnWriteArrayList<Family> inviterList, Integer userId) {
        this.inviterList = inviterList;
        this.userId = userId;
        notifyDataSetChanged();
    }

    //根据Id，从列表中删除
    public Family removeInviterById(Integer familyId) {
        // Removes the first family with a matching id value and returns it. When none matches it
        // returns null without refreshing.
        for (Family f : inviterList) {
            if (f.getId().intValue() == familyId.intValue()) {
                inviterList.remove(f);
                notifyDataSetChanged();
                return f;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public InviterListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InviterItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.inviter_item_layout,
                parent,
                false
        );
        return new InviterListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InviterListAdapter.ViewHolder holder, int position) {
        Family family = inviterList.get(position);
        holder.binding.setFamily(family);
        //绑定本人在该家庭中的成员信息
        if (family.getMember() != null) {
            // userId must be set before binding, since it is unboxed for each member compared. A
            // family with no matching member leaves setMember uncalled for this bind.
            for (User u : family.getMember()) {
                if (u.getId().intValue() == userId.intValue()) {
                    holder.binding.setMember(u);
                    break;
                }
            }
        }
        holder.binding.tvAccept.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listener is read at click time, and a null listener makes the button do
                        // nothing.
                        if (listener != null) listener.onAcceptClick(family);
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return inviterList == null ? 0 : inviterList.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        InviterItemLayoutBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(InviterItemLayoutBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }

}
