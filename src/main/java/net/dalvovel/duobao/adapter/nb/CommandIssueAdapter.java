/*
 * RecyclerView adapter that shows one row per ServiceInfo, displaying its service name, and passes
 * a tapped row's ServiceInfo to the ItemListener given to the constructor. The list comes from
 * setServiceInfoList, which only stores the reference, so the caller has to ask the RecyclerView
 * to refresh after replacing it.
 */
package net.dalvovel.duobao.adapter.nb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB.CommandIssueActivity;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public class CommandIssueAdapter extends RecyclerView.Adapter<CommandIssueAdapter.ViewHolder> {

    private static String TAG = CommandIssueActivity.class.getSimpleName();
    private ItemListener listener;
    private List<ServiceInfo> serviceInfoList;

    public CommandIssueAdapter(ItemListener listener) {
        this.listener = listener;
    }

    public void setServiceInfoList(List<ServiceInfo> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }

    public interface ItemListener {
        void onItemClick(ServiceInfo serviceInfo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tv_serviceName;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            this.tv_serviceName = view.findViewById(R.id.tv_serviceName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.command_issue_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // No null check is needed here because getItemCount returns 0 while no list is set, so
        // binding only happens after setServiceInfoList.
        final ServiceInfo serviceInfo = serviceInfoList.get(position);
        holder.tv_serviceName.setText(serviceInfo.getServiceName());

        // A new click listener is attached on every bind, so a recycled row reports the
        // ServiceInfo it shows now; with a null listener, taps do nothing.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(serviceInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return null == serviceInfoList ? 0 : serviceInfoList.size();
    }
}
