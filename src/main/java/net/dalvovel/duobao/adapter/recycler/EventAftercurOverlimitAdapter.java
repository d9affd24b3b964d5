/*
 * Lists over-limit events as rows of begin time, end time and a value, with the header only on the
 * first row. The phase column and its header are hidden in every row when each holder is created,
 * although bind still fills in the phase text. setItems sends no change notice, so the caller must
 * give the list before layout or redraw it afterwards.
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
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;

public class EventAftercurOverlimitAdapter extends RecyclerView.Adapter<EventAftercurOverlimitAdapter.ViewHolder> {
    private List<Event_Aftercur_overlimit> items;

    public void setItems(List<Event_Aftercur_overlimit> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_aftercur_overlimit_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The header must be set both ways, because recycled holders keep the visibility of the
        // row they last showed.
        if (position > 0) {
            holder.ll_head.setVisibility(View.GONE);
        } else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        Event_Aftercur_overlimit overlimit = items.get(position);
        holder.tv_begin_time.setText(format.format(overlimit.getBeginTime()));
        holder.tv_end_time.setText(format.format(overlimit.getEndTime()));

        // %d accepts only integral types such as Integer or Long, and a null value prints as
        // "null". This text goes into a view that the holder keeps GONE.
        holder.tv_max_phase.setText(String.format("%d", overlimit.getAftercurPhase()));
        holder.tv_aftercur_value.setText(String.format("%d", overlimit.getAftercurValue()));

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setItems has been called.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_head;
        TextView tv_begin_time;
        TextView tv_end_time;
        TextView tv_aftercur_value;
        TextView tv_max_phase;
        TextView tv_max_phase_head;
        /**
         * Views are looked up once per holder. The phase header and value are hidden here for the
         * holder's whole life, since bind never makes them visible again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_max_phase_head = itemView.findViewById(R.id.tv_max_phase_head);
            tv_max_phase_head.setVisibility(View.GONE);
            tv_begin_time = itemView.findViewById(R.id.tv_begin_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_max_phase = itemView.findViewById(R.id.tv_max_phase);
            tv_max_phase.setVisibility(View.GONE);
            tv_aftercur_value = itemView.findViewById(R.id.tv_aftercur_value);
        }
    }
}
