/*
 * Shows the circuit-breaker devices of one family for one user, from data passed to setData.
 * updateQRInfo merges a single pushed device into that list by id. Binding picks a room for each
 * row: the device's own room when the user owns it inside a family, otherwise the family room
 * named by the user's share entry. Only the family master gets click handlers. A tap on the left
 * area toggles the one row showing a remove button. A tap on remove passes the device to the
 * listener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.FamilyDeviceListLayoutBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;

public class FamilyDeviceListAdapter extends RecyclerView.Adapter<FamilyDeviceListAdapter.ViewHold> {
    Family family;
    Integer userId;
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Position of the single row whose remove button is shown, or -1 when none is.
     */
    Integer rmPosition = -1;

    private FamilyDeviceListListener listener;

    /**
     * Every bind reads userId and family without null checks, so this must run before rows are
     * shown. The list reference is kept, and updateQRInfo later edits it in place.
     */
    public void setData(Integer userId, Family family, List<QRInfo_circuitBreaker> qrInfoList) {
        this.userId = userId;
        this.family = family;
        this.qrInfoList = qrInfoList;
        notifyDataSetChanged();
    }

    /**
     * The entry is matched by id. Take an existing id 7. If the update has no family or no share
     * list, it is removed. If the update shares it with this user, the old entry stays where it
     * is. If the update shares it only with others, it is removed. An id not found is appended.
     */
    public void updateQRInfo(QRInfo_circuitBreaker qrInfo) {
        boolean exist = false;
        for (QRInfo_circuitBreaker info : qrInfoList) {
            if (info.getId().intValue() != qrInfo.getId().intValue()) {
                continue;
            }
            if (qrInfo.getFamily() == null || qrInfo.getUserAsShare() == null) {
                //从设备列表中移除
                qrInfoList.remove(info);
            } else {
                //根据是否是自己的共享设备，显示或移除
                boolean shared = false;
                List<User> users = qrInfo.getUserAsShare();
                if (users != null) {
                    //检查所有共享用户
                    Iterator<User> userIterator = users.iterator();
                    // Every share entry is checked until this user is found.
                    while (!shared && userIterator.hasNext()) {
                        // intValue is compared, not the Integer objects, so ids above the boxing
                        // cache still match.
                        if (userIterator.next().getId().intValue() == userId.intValue()) {
                            shared = true;
                        }
                    }
                }
                if (!shared) {
                    qrInfoList.remove(info);
                }
            }
            // The loop stops at the first match. Carrying on over the list after remove would make
            // the for-each throw ConcurrentModificationException.
            exist = true;
            break;
        }
        if (!exist) {
            qrInfoList.add(qrInfo);
        }
        // The whole list is redrawn because a row may have been removed or appended.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FamilyDeviceListAdapter.ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FamilyDeviceListLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.family_device_list_layout, parent, false);
        return new ViewHold(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold hold, final int position) {
        hold.binding.setUserId(userId);
        hold.binding.setFamily(family);
        QRInfo_circuitBreaker qrInfo = qrInfoList.get(position);
        hold.binding.setQrInfo(qrInfo);

        Room room=null;
        // Owner case: the device belongs to a family and its owner is this user, so the device's
        // own room is shown.
        if(qrInfo.getFamily()!=null&&qrInfo.getUser().getId().intValue()==userId.intValue()){
            hold.binding.setRoom(qrInfo.getRoom());
        }else {
            if(qrInfo.getUserAsShare() != null) {
                for(User u:qrInfo.getUserAsShare()){
                    // Only this user's share entry with a room id is used. Its room is looked up
                    // by id among the family's rooms.
                    if(u.getShareRoomId()!=null&&u.getId().intValue()==userId.intValue()&&family.getRooms()!=null){
                        for(Room r:family.getRooms()){
                            if(r.getId().intValue()==u.getShareRoomId().intValue()){
                                room=r;
                                break;
                            }

                        }
                        // The search stops at this user's first usable share entry even if no room
                        // matched. In that case room stays null.
                        break;
                    }
                }
                hold.binding.setRoom(room);
            }
        }

        // The row at rmPosition swaps its image for the remove button; every other row shows the
        // image.
        if(rmPosition==position) {
            hold.binding.rlImage.setVisibility(View.GONE);
            hold.binding.tvRemove.setVisibility(View.VISIBLE);
        }else {
            hold.binding.rlImage.setVisibility(View.VISIBLE);
            hold.binding.tvRemove.setVisibility(View.GONE);
        }

        // Rows for users who are not the master get no click listeners.
        if(family.getMaster().getId().intValue()==userId.intValue()) {
            hold.binding.llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open row closes it. Tapping another row first refreshes the old
                    // one and then opens this one. Example: rmPosition 2 and a tap on row 5
                    // refresh row 2 to hide its button, set rmPosition to 5, and refresh row 5.
                    if(rmPosition==position){
                        rmPosition= -1;
                    }else {
                        //先通知原来的刷新
                        notifyItemChanged(rmPosition);
                        rmPosition=position;
                    }
                    notifyItemChanged(position);
                }
            });

            hold.binding.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is left to the listener; this adapter's list is not changed here.
                    // Remove mode is cleared whether or not a listener is set.
                    if (listener != null){
                        listener.onRemove(qrInfoList.get(position));
                    }
                    rmPosition=-1;
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has supplied a list.
        return qrInfoList == null?0:qrInfoList.size();
    }

    public void setListener(FamilyDeviceListListener listener) {
        this.listener = listener;
    }

    public interface FamilyDeviceListListener {
        void onRemove(QRInfo_circuitBreaker qrInfo);
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        FamilyDeviceListLayoutBinding binding;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Builds the holder on the binding's root view and keeps the binding for later binds.
         */
        public ViewHold(FamilyDeviceListLayoutBinding rowView) {
            this(rowView.getRoot());
            binding = rowView;
        }
    }
}
