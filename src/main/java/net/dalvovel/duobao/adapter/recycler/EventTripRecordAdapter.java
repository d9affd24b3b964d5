/*
 * Shows trip events as rows, using the list handed to setEvents. Each bind formats the happen time
 * to the millisecond, shows the phase as a plain number, and turns the reason into text through
 * Utils. Only the first row shows the header block. Tapping a row's detail view opens the shared
 * trip detail dialog and loads that row's event into it.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventDetail_2;

public class EventTripRecordAdapter extends RecyclerView.Adapter<EventTripRecordAdapter.ViewHolder> {
    private List<Event_protect_trip> events;

    public List<Event_protect_trip> getEvents() {
        return events;
    }

    public void setEvents(List<Event_protect_trip> events) {
        // The reference is stored directly and all rows are redrawn; a null list gives an empty
        // list view.
        this.events = events;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventTripRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_trip_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventTripRecordAdapter.ViewHolder holder, final int position) {
        // The header is visible only at position 0. Setting both states matters because recycled
        // holders carry over the previous row's visibility.
        if(position>0){
            holder.ll_head.setVisibility(View.GONE);
        }else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Event_protect_trip event = events.get(position);
        holder.tv_happen_time.setText(sdf.format(event.getHappenTime()));
        // Concatenating with an empty string turns the phase into its decimal text.
        holder.tv_fault_phase.setText(event.getPhase()+"");
        // Only the low eight bits of the reason survive the byte cast before conversion.
        holder.tv_fault_reason.setText(Utils.convertReason2String((byte) (event.getReason()+0)));
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown, then filled with the event at the position captured at bind
                // time.
                DialogEventDetail_2.getInstance(v.getContext()).show();
                DialogEventDetail_2.updateContent(events.get(position));
                Log.e("事件详情",events.get(position).toString() );
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_head;
        public TextView tv_happen_time;
        public TextView tv_fault_phase;
        public TextView tv_fault_reason;
        public TextView tv_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_happen_time = itemView.findViewById(R.id.tv_happen_time);
            tv_fault_phase = itemView.findViewById(R.id.tv_fault_phase);
            tv_fault_reason = itemView.findViewById(R.id.tv_fault_reason);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
