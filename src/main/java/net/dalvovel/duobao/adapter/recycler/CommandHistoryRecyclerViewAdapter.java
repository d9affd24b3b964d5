/*
 * Lists stored Record_Command entries, binding each row through data binding together with the one
 * ServiceInfo given at construction. setRecordCommands swaps the data in, and the row count
 * follows that list.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.databinding.RecordCommandItemBinding;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;

public class CommandHistoryRecyclerViewAdapter extends RecyclerView.Adapter<CommandHistoryRecyclerViewAdapter.CommandHistoryViewHolder> {

    /**
     * Null until setRecordCommands is called, which gives zero rows.
     */
    List<Record_Command> recordCommands;
    Activity activity;
    ServiceInfo serviceInfo;

    public CommandHistoryRecyclerViewAdapter(Activity activity, ServiceInfo serviceInfo) {
        this.activity = activity;
        this.serviceInfo = serviceInfo;
    }

    /**
     * Only the reference is replaced and no notify call is made, so rows already on screen keep
     * their old binding until the adapter is notified.
     */
    public void setRecordCommands(List<Record_Command> recordCommands) {
        this.recordCommands = recordCommands;
    }

    @NonNull
    @Override
    public CommandHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordCommandItemBinding binding= DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.record_command_item,
                parent,
                false);
        return new CommandHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommandHistoryViewHolder holder, int position) {
        Record_Command recordCommand=recordCommands.get(position);
        holder.binding.setRecordCommand(recordCommand);
        // Every row gets the same serviceInfo, so the layout can read both the record and the
        // service data.
        holder.binding.setServiceInfo(serviceInfo);
    }

    @Override
    public int getItemCount() {
        return (recordCommands==null)?0:recordCommands.size();
    }

    static class CommandHistoryViewHolder extends RecyclerView.ViewHolder {
        RecordCommandItemBinding binding;
        /**
         * Root view of the row, stored by the view constructor. The binding constructor chains to
         * it, so both fields end up set.
         */
        View view;

        public CommandHistoryViewHolder(View view) {
            super(view);
            this.view=view;
        }

        public CommandHistoryViewHolder(RecordCommandItemBinding binding) {
            this(binding.getRoot());
            this.binding = binding;
        }
    }
}
