/*
 * Lists sub-routes as rows sorted by channel number, each showing only a name. A set of beans is
 * copied into a list and sorted, and single beans can later be swapped in by id. A tap on a row's
 * name passes its bean to the ItemListener.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.collector.SubRouteBean;

public class DeviceSubListSettingAdapter extends RecyclerView.Adapter<DeviceSubListSettingAdapter.ViewHolder> {

    /**
     * Sorted ascending by channel after each setSubRouteBeanList call; positions here are the row
     * positions.
     */
    List<SubRouteBean> subRouteBeanList;

    ItemListener listener;

    /**
     * The set's own iteration order is discarded in favour of the sorted copy, and nothing is
     * notified here, so the caller decides when rows redraw.
     */
    public void setSubRouteBeanList(Set<SubRouteBean> subRouteBeanList) {

        this.subRouteBeanList = new ArrayList<>(subRouteBeanList);
        // order by channel number
        Collections.sort(this.subRouteBeanList, new Comparator<SubRouteBean>() {
            @Override
            public int compare(SubRouteBean o1, SubRouteBean o2) {
                // The difference orders the beans, so channels 3 and 1 give 2, which places
                // channel 1 first.
                return o1.getCh().intValue() - o2.getCh().intValue();
            }
        });

    }

    public void updateSubRouteBean(SubRouteBean subRouteBean) {
        for (int i = 0; i < subRouteBeanList.size(); i++) {
            // Ids are unboxed before comparing, because == on two Long objects compares
            // references, not values.
            if (subRouteBeanList.get(i).getId().longValue() == subRouteBean.getId().longValue()) {
                subRouteBeanList.set(i, subRouteBean);
                // Only the replaced row is redrawn; with no matching id, nothing changes.
                notifyItemChanged(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_device_sub_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SubRouteBean subRouteBean = subRouteBeanList.get(position);
        holder.tvName.setText(subRouteBean.getName());
        // The listener is read at click time, so it may be set after rows are bound.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(subRouteBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first setSubRouteBeanList call.
        return subRouteBeanList == null ? 0 : subRouteBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving the bean of the tapped row.
     */
    public interface ItemListener {
        void onClick(SubRouteBean subRouteBean);
    }

}
