/*
 * Lists the rooms of a family, one row per key of a TreeMap, each showing how many circuit
 * breakers are mapped to that room. setRoomList builds the map, addOrUpdateRoomList and updateRoom
 * change single keys, and each row is found by walking the key set in sorted order, so row
 * positions follow the TreeMap ordering rather than the order of the input list. In delete mode a
 * row's delete icon arms that row by showing its confirm button; delPos, delLeftView and
 * delRightView remember the single armed row, which is put back when another row is armed, a row
 * is tapped, a room is deleted or delete mode is left.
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
import java.util.TreeMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.RoomItemLayoutBinding;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder>{
    boolean editFlag;
    boolean delFlag;
    /**
     * Keys use TreeMap natural ordering, so Room must be Comparable; each value holds the breakers
     * counted under that room.
     */
    TreeMap<Room, List<QRInfo_circuitBreaker>> roomMap;
    ItemClickListener listener;
    /**
     * Position, icon and confirm button of the row currently armed for deletion; all three are
     * null when no row is armed.
     */
    Integer delPos = null;
    View delLeftView = null;
    View delRightView = null;

    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;

        // Leaving delete mode hides both the icon and the confirm button of the armed row, while
        // the other resets show the icon again because delete mode is still on.
        if(!delFlag){
            delPos = null;
            if(delLeftView != null){
                delLeftView.setVisibility(View.GONE);
                delLeftView = null;
            }
            if(delRightView != null){
                delRightView.setVisibility(View.GONE);
                delRightView = null;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    /**
     * The room with id -1 collects every breaker passed in. Any other room gets a breaker when the
     * breaker's family id equals familyId and its room id equals the room's, or when one of its
     * share users has shareFamilyId equal to familyId and shareRoomId equal to the room's id; the
     * break keeps a breaker from being added twice when several users match.
     */
    public void setRoomList(List<Room> roomList,Integer familyId,List<QRInfo_circuitBreaker> qrInfo_circuitBreakers){
        roomMap = new TreeMap<>();
        for(final Room room:roomList){
            try{
                // The key is put in before filling, so if filling throws, the exception is
                // printed, the room still shows with the breakers added so far, and the loop goes
                // on with the next room.
                roomMap.put(room,new ArrayList<QRInfo_circuitBreaker>());
                if(room.getId() == -1){
                    //未分组---将所有回路加进去
                    roomMap.get(room).addAll(qrInfo_circuitBreakers);
                }else{
                    for(QRInfo_circuitBreaker qrInfo:qrInfo_circuitBreakers){
                        //该设备是否为当前family下的设备并且设备得room是否为当前room
                        if(qrInfo.getFamily()!=null&&qrInfo.getFamily().getId().intValue()==familyId.intValue()
                                &&qrInfo.getRoom()!=null&&qrInfo.getRoom().getId().intValue()==room.getId()){
                            roomMap.get(room).add(qrInfo);
                            continue;
                        }
                        //是否为分享设备
                        //分享设备时根据shareFamilyId 和shareRoomId 来确定将该设备 放置 在那个位置
                        if(qrInfo.getUserAsShare()!=null){
                            for(User user:qrInfo.getUserAsShare()){
                                //若是将其分享设备 放置到该roomId 下
                                if(user.getShareFamilyId()!=null&&user.getShareFamilyId().intValue()==familyId.intValue()
                                        &&user.getShareRoomId()!=null&&user.getShareRoomId().intValue()==room.getId()){
                                    roomMap.get(room).add(qrInfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        }
        notifyDataSetChanged();
    }

    public void addOrUpdateRoomList(Room room){
        boolean forb_update_end = false;
        // Matching is by id, not by map lookup; a found key is renamed in place and keeps its
        // breakers, otherwise the room is added with an empty list.
        for(Room roomKey:roomMap.keySet()){
            if(roomKey.getId()!=null&&roomKey.getId().intValue()==room.getId().intValue()){
                roomKey.setName(room.getName());
                forb_update_end = true;
                break;
            }
        }
        //加入到列表key值中去
        if(!forb_update_end){
            roomMap.put(room,new ArrayList<QRInfo_circuitBreaker>());
        }

        notifyDataSetChanged();
    }

    public void updateRoom(Room room,boolean updateOrDel){
        // Counts the key's position in sorted order, so notifyItemChanged targets the same row
        // that onBindViewHolder binds to this room.
        int index = 0;
        for(Room roomKey:roomMap.keySet()){
            if(roomKey.getId()!=null&&roomKey.getId().intValue()==room.getId().intValue()){
                //该位置更新
                if(updateOrDel){
                    roomKey.setName(room.getName());
                    notifyItemChanged(index);
                }
                //该位置删除数据
                else{
                    roomMap.remove(roomKey);
                    delPos = null;
                    if(delLeftView != null){
                        delLeftView.setVisibility(View.VISIBLE);
                        delLeftView = null;
                    }
                    if(delRightView!= null){
                        delRightView.setVisibility(View.GONE);
                        delRightView = null;
                    }
                    notifyDataSetChanged();
                }
                // Leaving the loop right after remove keeps the key set iterator from advancing
                // over a changed map, which would throw ConcurrentModificationException.
                break;

            }
            index++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.room_item_layout,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.binding.setEditFlag(editFlag);
        holder.binding.setDelFlag(delFlag);

        // TreeMap has no indexed access, so the row's room is the position-th key met while
        // walking the key set. Example: keys r1, r2, r3 and position 1 give r2.
        int index = 0;
        Room mRoom = null;
        for(Room room:roomMap.keySet()){
            if(index ++ == position){
                mRoom = room;
                break;
            }
        }
        holder.binding.setRoom(mRoom);
        holder.binding.setDeviceNum(roomMap.get(mRoom).size());

        final Room finalRoom = mRoom;
        // Tapping a row always disarms any armed delete, but it opens the room only outside delete
        // mode.
        holder.binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若处于删除选中状态需要复原
                delPos = null;
                if(delLeftView != null){
                    delLeftView.setVisibility(View.VISIBLE);
                    delLeftView = null;
                }
                if(delRightView!= null){
                    delRightView.setVisibility(View.GONE);
                    delRightView = null;
                }
                if(listener != null && delFlag == false){
                    listener.onItemClick(finalRoom);
                }
            }
        });

        // Arms this row: hides its delete icon, shows its confirm button, restores the previously
        // armed row's icon and button, and records this row as the armed one.
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                holder.binding.tvDelete.setVisibility(View.VISIBLE);

                //若原有状态处于被选中状态，则将原有状态还原
                if(delLeftView != null){
                    delLeftView.setVisibility(View.VISIBLE);
                }
                if(delRightView != null){
                    delRightView.setVisibility(View.GONE);
                }
                //记录删除位置
                delPos = position;
                delLeftView = v;
                delRightView = holder.binding.tvDelete;
            }
        });

        // Only the confirm button reports a deletion, and the adapter's map is not changed here;
        // updateRoom with updateOrDel false is what removes the row.
        holder.binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onRightDeleteClick(finalRoom);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return roomMap == null?0:roomMap.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Room room);
        void onRightDeleteClick(Room room);
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        RoomItemLayoutBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(@NonNull RoomItemLayoutBinding binding){
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
