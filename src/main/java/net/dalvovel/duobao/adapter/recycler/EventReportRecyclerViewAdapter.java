/*
 * Lists event reports through a data-bound item layout. A mark icon is shown for reports whose id
 * is in remindIds, and a handled or waiting image is chosen from each report's handle flag.
 * setEventReports redraws the list, but setRemindIds does not. remindIds must be set before the
 * first bind, because bind calls contains on it, and changes to it show only once rows are
 * redrawn.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.EventReportItemBinding;
import net.dalvovel.duobao.util.EventHandlerListener;
import net.dalvovel.nb.bean.event.EventReport;

public class EventReportRecyclerViewAdapter extends RecyclerView.Adapter<EventReportRecyclerViewAdapter.EventReportViewHolder>{
    Activity activity;
    List<EventReport> eventReports;
    List<Integer> remindIds;
    public EventReportRecyclerViewAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setEventReports(List<EventReport> eventReports) {
        this.eventReports = eventReports;
        notifyDataSetChanged();
    }

    public void setRemindIds(List<Integer> remindIds) {
        this.remindIds = remindIds;
    }

    @NonNull
    @Override
    public EventReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventReportItemBinding eventReportItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.event_report_item, parent, false);
        return new EventReportViewHolder(eventReportItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull EventReportViewHolder holder, int position) {
        EventReport eventReport = eventReports.get(position);
        holder.binding.setEventReport(eventReport);
        holder.binding.setEventHanlerListener(new EventHandlerListener<EventReport>(activity, eventReport));
        // Here the mark means the id is in remindIds. This is the opposite of
        // EventReport3RecyclerViewAdapter, where the mark shows for records not yet flagged.
        if (remindIds.contains(eventReport.getId())) {
            holder.binding.ivMark.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivMark.setVisibility(View.INVISIBLE);
        }

        // A null handle flag shows the waiting image, as false does.
        Boolean handleFlag = eventReport.getHandleFlag();
        if (handleFlag != null && handleFlag) {
            // The bitmap is decoded from resources on every bind, using the resources of the
            // holder's root view.
            holder.binding.ivHandle.setImageBitmap(BitmapFactory.decodeResource(holder.view.getResources(), R.drawable.handled_gap));
        } else {
            holder.binding.ivHandle.setImageBitmap(BitmapFactory.decodeResource(holder.view.getResources(), R.drawable.wait_handle));
        }

    }

    @Override
    public int getItemCount() {
        return eventReports == null ? 0 : eventReports.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. view and binding's root are the same
     * inflated view.
     */
    static class EventReportViewHolder extends RecyclerView.ViewHolder {
        View view;
        EventReportItemBinding binding;
        public EventReportViewHolder(View v) {
            super(v);
            view = v;
        }

        public EventReportViewHolder(EventReportItemBinding erib) {
            this(erib.getRoot());
            binding = erib;
        }
    }


}
