/*
 * Lists alarm events as rows of begin and end times, showing the column header only on the first
 * row so the list reads as a single table. setItems sends no change notice, so the list must be
 * given before the view first lays out, or the caller must call notifyDataSetChanged.
 */
package net.dalvovel.duobao.adapter.recycler;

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
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;

public class EventAftercurAlarmAdapter extends RecyclerView.Adapter<EventAftercurAlarmAdapter.ViewHolder> {
    private List<Event_Aftercur_alarm> items;

    public void setItems(List<Event_Aftercur_alarm> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_aftercur_alarm_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Formats to whole seconds in the device's default time zone. A new formatter is built on
        // every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both branches are needed because a recycled holder from a later row arrives with the
        // header GONE. Only position 0 shows it.
        if (position > 0) {
            holder.ll_head.setVisibility(View.GONE);
        } else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        Event_Aftercur_alarm event_aftercur_alarm = items.get(position);
        // Both times must be non-null, because SimpleDateFormat.format rejects null.
        holder.tv_begin_time.setText(format.format(event_aftercur_alarm.getBeginTime()));
        holder.tv_end_time.setText(format.format(event_aftercur_alarm.getEndTime()));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_head;
        TextView tv_begin_time;
        TextView tv_end_time;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_begin_time = itemView.findViewById(R.id.tv_begin_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
        }
    }
}
