/*
 * Keeps families in a TreeMap ordered by id, each mapped to the list of devices shown under it,
 * and draws one row per family with its device count. setFamilyList creates the map, so it must
 * run before the other methods. The add, remove, update and addOrUpdateFamily methods then edit
 * the keys. updateFamilyDeviceList rebuilds every family's device list from one flat device list,
 * by ownership or confirmed share. A row is bound by walking the keys to its position, and tapping
 * it hands the family to the ItemClickListener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.FamilyItemLayoutBinding;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;

public class FamilyListAdapter extends RecyclerView.Adapter<FamilyListAdapter.ViewHolder> {

    /**
     * Stays null until setFamilyList runs. Only getItemCount guards against null; the other
     * methods use the map directly.
     */
    TreeMap<Family, List<QRInfo_circuitBreaker>> familyDeviceMap;
    Integer masterId;

    public void setMasterId(Integer masterId) {
        this.masterId = masterId;
    }

    public void setFamilyList(String productId, List<Family> families) {
        // The map is created once and then reused. Later calls add to it rather than replace it,
        // and a family whose id is already present gets a new, empty device list.
        if (familyDeviceMap == null) {
            familyDeviceMap = new TreeMap(new Comparator<Family>() {
                @Override
                public int compare(Family o1, Family o2) {
                    return o1.getId() - o2.getId();
                }
            });
        }
        for (Family f : families) {
            //为空表示所有品牌
            if (productId == null || productId.equals(f.getProductId().toString())) {
                familyDeviceMap.put(f, new ArrayList<QRInfo_circuitBreaker>());
            }
        }
        notifyDataSetChanged();
    }

    public void addFamily(Family family) {
        // If the id is already present, its device list is replaced with an empty one.
        familyDeviceMap.put(family, new ArrayList<QRInfo_circuitBreaker>());
        notifyDataSetChanged();
    }

    public void removeFamily(Family family, boolean refresh) {
        int i = 0;
        for (Family f : familyDeviceMap.keySet()) {
            // i counts the position of the matching key. The break right after remove keeps the
            // iteration from going on over the changed key set.
            if (family.getId().intValue() == f.getId().intValue()) {
                familyDeviceMap.remove(f);
                if (refresh) {
                    notifyItemChanged(i);
                }
                break;
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public void updateFamily(Family family) {
        int i = 0;
        for (Family f : familyDeviceMap.keySet()) {
            if (f.getId().intValue() != family.getId().intValue()) {
                i++;
                continue;
            }
            List<QRInfo_circuitBreaker> tempQRList = familyDeviceMap.get(f);
            // Remove comes before put because putting an equal key into a TreeMap keeps the old
            // key object. Removing first lets the new Family object become the key, and it keeps
            // the old device list. An unknown id changes nothing and notifies nothing.
            familyDeviceMap.remove(f);
            familyDeviceMap.put(family, tempQRList);
            notifyItemChanged(i);
            break;
        }
    }

    /**
     * Every family's list is cleared and refilled. Example: a device in family 4 goes under family
     * 4. A device with a confirmed share entry whose shareFamilyId is 6 also goes under family 6.
     * So one device can appear under more than one family.
     */
    public void updateFamilyDeviceList(List<QRInfo_circuitBreaker> qrInfoList) {
        Iterator<Family> familyListIterator = familyDeviceMap.keySet().iterator();
        while (familyListIterator.hasNext()) {
            Family f = familyListIterator.next();
            List<QRInfo_circuitBreaker> qrInfos = familyDeviceMap.get(f);
            qrInfos.clear();
            // A null list leaves every family with no devices.
            if (qrInfoList == null) continue;
            Iterator<QRInfo_circuitBreaker> qrInfoCircuitBreakListIterator = qrInfoList.iterator();
            while (qrInfoCircuitBreakListIterator.hasNext()) {
                QRInfo_circuitBreaker qr = qrInfoCircuitBreakListIterator.next();
                if (qr.getFamily() != null && qr.getFamily().getId().intValue() == f.getId().intValue()) {
                    qrInfos.add(qr);
                } else if (qr.getUserAsShare() != null) {
                    Iterator<User> userIterator = qr.getUserAsShare().iterator();
                    while (userIterator.hasNext()) {
                        User u = userIterator.next();
                        if (u.getShareStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus() && u.getShareFamilyId() != null && u.getShareFamilyId().intValue() == f.getId().intValue()) {
                            qrInfos.add(qr);
                            // Stopping at the first matching share entry adds a device to a given
                            // family at most once.
                            break;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public TreeMap<Family, List<QRInfo_circuitBreaker>> getFamilyDeviceMap() {
        return familyDeviceMap;
    }

    /**
     * The search is linear because the map is keyed by Family objects and not by id. It returns
     * the stored list itself, or null if no family has the id.
     */
    public List<QRInfo_circuitBreaker> getDeviceListByFamily(Integer familyId) {
        Iterator<Family> it = familyDeviceMap.keySet().iterator();
        while (it.hasNext()) {
            Family f = it.next();
            if (f.getId().intValue() == familyId.intValue()) {
                return familyDeviceMap.get(f);
            }
        }
        return null;
    }

    public void addOrUpdateFamily(Family family) {
        // A master with no telephone takes the telephone of the first family's master, when any
        // family exists.
        if (family.getMaster().getTelephone() == null && familyDeviceMap.size() > 0) {
            if (familyDeviceMap.keySet().iterator().hasNext()) {
                Family f = familyDeviceMap.keySet().iterator().next();
                family.getMaster().setTelephone(f.getMaster().getTelephone());
            }
        }
        int i = 0;
        //修改用户关联，家庭名称等
        for (Family f : familyDeviceMap.keySet()) {
            // A known id is updated in place on the existing key, which keeps its device list and
            // its position, since the id is unchanged. An unknown id is added with an empty device
            // list.
            if (f.getId().intValue() == family.getId().intValue()) {
                f.setName(family.getName());
                f.setAddress(family.getAddress());
                f.setRooms(family.getRooms());
                f.setMember(family.getMember());
                f.setSubfamily(family.getSubfamily());
                notifyItemChanged(i);
                return;
            }
            i++;
        }
        familyDeviceMap.put(family, new ArrayList<QRInfo_circuitBreaker>());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FamilyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FamilyItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.family_item_layout, parent, false);
        // masterId and the two strings are set only when a holder is created. setMasterId must
        // therefore come before rows are created, and later changes do not reach existing holders.
        binding.setMasterId(masterId);
        binding.setRoomAlias(parent.getResources().getString(R.string.roomAlias));
        binding.setShareFamily(parent.getResources().getString(R.string.shareFamilyString));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyListAdapter.ViewHolder holder, final int position) {
        int i = 0;
        for (final Family f : familyDeviceMap.keySet()) {
            // The position is found by walking the keys in id order.
            if (i++ == position) {
                try {
                    holder.binding.setFamily(f);
                    holder.binding.setDeviceNumber(familyDeviceMap.get(f).size());
                    holder.binding.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(f);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Binding errors are printed, not thrown, so a failing row keeps whatever the
                    // holder showed before.
                    ex.printStackTrace();
                }
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return familyDeviceMap == null ? 0 : familyDeviceMap.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; a row tap does nothing while it is null.
     */
    ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(Family family);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FamilyItemLayoutBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(FamilyItemLayoutBinding rowView) {
            this(rowView.getRoot());
            binding = rowView;
        }
    }
}
