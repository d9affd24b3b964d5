/*
 * Shows self-check records as rows, using the list handed to setEvents. Each bind formats the
 * check time to the millisecond, turns the check type into text through Utils, and maps the result
 * byte to a failure or a success label. Only the first row shows the header block. Tapping a row's
 * detail view opens the shared detail dialog and then loads that row's record into it.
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
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.DialogEventDetail_3;

public class EventSelfcheckRecordAdapter extends RecyclerView.Adapter<EventSelfcheckRecordAdapter.ViewHolder> {
    private List<Event_protect_selfcheck> events;

    public List<Event_protect_selfcheck> getEvents() {
        return events;
    }

    public void setEvents(List<Event_protect_selfcheck> events) {
        // The given list is kept as is, not copied, and every row is redrawn; a null list yields
        // zero rows.
        this.events = events;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventSelfcheckRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_selfcheck_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventSelfcheckRecordAdapter.ViewHolder holder, final int position) {
        // The header shows only at position 0. Both branches are needed because a recycled holder
        // keeps whatever visibility its last row had.
        if(position>0){
            holder.ll_head.setVisibility(View.GONE);
        }else {
            holder.ll_head.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Event_protect_selfcheck event = events.get(position);
        holder.tv_check_time.setText(sdf.format(event.getCheckTime()));
        // The sum is cast back to byte, so only the low eight bits of the check type reach the
        // converter.
        holder.tv_check_type.setText(Utils.convertReason2String((byte) (event.getCheckType()+0)));
        // Only a result of 0 reads as failure; every other value, negatives included, reads as
        // success.
        if (event.getResult()==(byte)0){
            holder.tv_check_result.setText("失败");
        }else {
            holder.tv_check_result.setText("成功");
        }
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first and only then given content. The record is looked up
                // by the position captured when the row was bound.
                DialogEventDetail_3.getInstance(v.getContext()).show();
                DialogEventDetail_3.updateContent(events.get(position));
                Log.e("事件详情",events.get(position).toString() );
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setEvents has given a list.
        return events == null ? 0 : events.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_check_time;
        public TextView tv_check_type;
        public TextView tv_check_result;
        public TextView tv_detail;
        public LinearLayout ll_head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_head = itemView.findViewById(R.id.ll_head);
            tv_check_time = itemView.findViewById(R.id.tv_check_time);
            tv_check_type = itemView.findViewById(R.id.tv_check_type);
            tv_check_result = itemView.findViewById(R.id.tv_check_result);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
