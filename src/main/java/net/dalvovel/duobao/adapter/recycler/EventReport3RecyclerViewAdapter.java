/*
 * Lists stored event reports through a data-bound item layout. Each row gets its own
 * EventHandlerListener for the layout's handlers, plus an item click forwarded to
 * EventReportItemListener. A mark icon shows while a record's remind flag is not true.
 * updateEventReport_rcd sets that flag on one record by id and redraws only that row, which hides
 * its mark.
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
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;
import net.dalvovel.duobao.databinding.EventReport3ItemBinding;
import net.dalvovel.duobao.util.EventHandlerListener;

public class EventReport3RecyclerViewAdapter extends RecyclerView.Adapter<EventReport3RecyclerViewAdapter.EventReport3ViewHolder>{
    Activity activity;
    List<Record_EventReport_rcd> eventReport_rcds;
    EventReportItemListener listener;
    public EventReport3RecyclerViewAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setEventReport_rcds(List<Record_EventReport_rcd> eventReport_rcds) {
        this.eventReport_rcds = eventReport_rcds;
        notifyDataSetChanged();
    }

    /**
     * Finds the first record whose id equals recordId by int value, so separate Integer objects
     * with equal values still match. Neither id may be null, and the list must be set. No match
     * changes nothing.
     */
    public void updateEventReport_rcd(Integer recordId) {
        for (int i = 0; i < eventReport_rcds.size(); i++) {
            if (eventReport_rcds.get(i).getId().intValue() == recordId.intValue()) {
                eventReport_rcds.get(i).setRemindFlag(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public EventReport3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventReport3ItemBinding erib = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.event_report3_item, parent,false);
        return new EventReport3ViewHolder(erib);
    }

    @Override
    public void onBindViewHolder(@NonNull EventReport3ViewHolder holder, int position) {
        Record_EventReport_rcd eventReport_rcd = eventReport_rcds.get(position);
        holder.binding.setEventReport(eventReport_rcd);
        // A new handler is built on every bind, so it always carries the record now in this holder
        // rather than one from before recycling.
        holder.binding.setEventHanlerListener(new EventHandlerListener<Record_EventReport_rcd>(activity, eventReport_rcd));
        // A null flag counts as not reminded, so the mark stays visible until the flag is true.
        if (eventReport_rcd.getRemindFlag() != null && eventReport_rcd.getRemindFlag()) {
            holder.binding.ivMark.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.ivMark.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind so the click reports this position's record. The listener field
        // is read at click time.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(eventReport_rcd);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setEventReport_rcds has been called.
        return eventReport_rcds == null ? 0 : eventReport_rcds.size();
    }

    public class EventReport3ViewHolder extends RecyclerView.ViewHolder {
        View view;
        EventReport3ItemBinding binding;
        public EventReport3ViewHolder(View v) {
            super(v);
            view = v;
        }

        /**
         * Builds on the View constructor so that view and binding both refer to the inflated root.
         */
        public EventReport3ViewHolder(EventReport3ItemBinding erib) {
            this(erib.getRoot());
            binding = erib;
        }
    }


    /**
     * May be called at any time, because each click reads this field when it happens.
     */
    public void setListener(EventReportItemListener listener) {
        this.listener = listener;
    }

    public interface EventReportItemListener {
        void itemClick(Record_EventReport_rcd eventReport_rcd);
    }
}
