/*
 * Lists alarm events, each row showing its time of day, a reason name looked up from the
 * change-reason code, the faulted phase, and whether the event occurred or recovered. A detail
 * button opens the shared event detail dialog filled with that row's event. setItems replaces the
 * list without notifying, so the caller must refresh the adapter afterwards.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.view.DialogEventDetail;
import net.dalvovel.duobao.viewmodel.Event_enum;

public class MyAlarmEventAdapter extends RecyclerView.Adapter<MyAlarmEventAdapter.ViewHolder> {

    private List<Event_GaoJing> items;

    public void setItems(List<Event_GaoJing> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_alert_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Event_GaoJing event = items.get(position);
        // Only the time of day is shown, so events on different days with the same time look
        // alike.
        SimpleDateFormat ft = new SimpleDateFormat("HH:mm:ss");
        holder.happenTime.setText(ft.format(event.getHappenTime()));
        // Event_enum.findByType must return a non-null entry, since its name is read at once. The
        // name 未知 marks codes it does not know.
        Event_enum event_enum = Event_enum.findByType(event.getChangeReason());
        // Unknown reasons show the record's code in two-digit hex: code 11 shows "未知：0b".
        holder.reason.setText("未知".equals(event_enum.getName()) ? String.format("未知：%02x", event.getChangeReason()) : event_enum.getName());

        //显示故障相
        switch (event.getFaultPhase()){
            case (byte) 0x01:
                holder.tv_phase.setText("A相");
                break;
            case (byte) 0x02:
                holder.tv_phase.setText("B相");
                break;
            case (byte) 0x03:
                holder.tv_phase.setText("C相");
                break;
            default:
                holder.tv_phase.setText("");
                break;
        }
        // A gate position change of 1 reads as occurred, and every other value reads as recovered.
        holder.tv_state.setText(event.getGatePosChange()==0x01?"发生":"恢复");

        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before updateContent, and the event is read by the position
                // captured at bind time.
                Dialog dialogEventDetail = DialogEventDetail.getInstance(v.getContext());
                dialogEventDetail.show();
                DialogEventDetail.updateContent(items.get(position));
                Log.e("事件详情",items.get(position).toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView happenTime;
        TextView reason;
        TextView tv_detail;
        TextView tv_phase;
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_state = itemView.findViewById(R.id.tv_state);
            happenTime = itemView.findViewById(R.id.happenTime);
            reason = itemView.findViewById(R.id.reason);
            tv_phase = itemView.findViewById(R.id.tv_phase);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
