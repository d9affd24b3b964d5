/*
 * Lists point-in-time records, each with a time to the millisecond, a phase and a value, showing
 * the header only on the first row. setEvents replaces the list and redraws everything, and
 * getEvents returns that same list object.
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
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;

public class EventAftercurRecordAdapter extends RecyclerView.Adapter<EventAftercurRecordAdapter.ViewHolder> {

    private List<Event_Aftercur_record> events;

    public void setEvents(List<Event_Aftercur_record> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    public List<Event_Aftercur_record> getEvents() {
        return events;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_aftercur_record_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header is shown only at position 0, and is set back to VISIBLE for holders recycled
        // from later rows.
        if (position > 0) {
            holder.ll_head.setVisibility(View.GONE);
        } else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        // Here "dd" is the day field, placed where other adapters in this package put the
        // day "dd".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The time must be non-null. Phase and value go through string concatenation, so a null
        // shows as "null" instead of failing.
        Event_Aftercur_record event = events.get(position);
        holder.tv_happen_time.setText(format.format(event.getHappenTime()));
        holder.tv_max_phase.setText(event.getAftercur_phase() + "");
        holder.tv_aftercur_value.setText(event.getAftercur_value() + "");
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setEvents has been called.
        return events == null ? 0 : events.size();
    }

    /**
     * The fields are public and are looked up once, when the holder is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout ll_head;
        public TextView tv_happen_time;
        public TextView tv_max_phase;
        public TextView tv_aftercur_value;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_happen_time = itemView.findViewById(R.id.tv_happen_time);
            tv_max_phase = itemView.findViewById(R.id.tv_max_phase);
            tv_aftercur_value = itemView.findViewById(R.id.tv_aftercur_value);
        }
    }
}
