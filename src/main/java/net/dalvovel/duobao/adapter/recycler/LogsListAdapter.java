/*
 * Shows operator log entries as a table, one row per entry, with column headers built into each
 * row layout but displayed only above the first row. Each row shows the entry's message and its
 * operation time formatted as yyyy-MM-dd HH:mm:ss. The type and operator columns are filled on
 * bind but hidden, together with their headers, once when each holder is created. The list passed
 * to the constructor is kept by reference, and the adapter itself never triggers a refresh.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.content.Context;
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
import net.dalvovel.duobao.util.LogUtils;

public class LogsListAdapter extends RecyclerView.Adapter<LogsListAdapter.ViewHolder> {
    /**
     * May be null, which shows an empty list.
     */
    private List<LogUtils.OperatorLog> logs;
    private Context context;

    public LogsListAdapter(Context context, List<LogUtils.OperatorLog> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public LogsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logs_list_layout, parent, false);
        return new LogsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogsListAdapter.ViewHolder holder, int position) {
        // The header row is shown only at position 0 and hidden for every other position.
        holder.ll_head.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
        LogUtils.OperatorLog operatorLog = logs.get(position);

        // Type and operator are set even though they are hidden, so showing those columns again
        // needs only the visibility calls in ViewHolder changed.
        holder.tv_type.setText(operatorLog.getFileType());
        holder.tv_msg.setText(operatorLog.getMsg());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format accepts a Date or a Number of milliseconds, so getOperTime must return
        // one of these.
        holder.tv_time.setText(sdf.format(operatorLog.getOperTime()));
        holder.tv_operator.setText(operatorLog.getOperName());
    }

    @Override
    public int getItemCount() {
        return logs == null ? 0 : logs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_head;
        private TextView tv_type_head;
        private TextView tv_msg_head;
        private TextView tv_time_head;
        private TextView tv_operator_head;
        private TextView tv_type;
        private TextView tv_msg;
        private TextView tv_time;
        private TextView tv_operator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_head = itemView.findViewById(R.id.ll_head);
            tv_type_head = itemView.findViewById(R.id.tv_type_head);
            tv_msg_head = itemView.findViewById(R.id.tv_msg_head);
            tv_time_head = itemView.findViewById(R.id.tv_time_head);
            tv_operator_head = itemView.findViewById(R.id.tv_operator_head);

            tv_type = itemView.findViewById(R.id.tv_type);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_operator = itemView.findViewById(R.id.tv_operator);

            // Hidden once per holder, and binding never changes these visibilities, so recycled
            // rows keep them hidden.
            tv_type_head.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
            tv_operator_head.setVisibility(View.GONE);
            tv_operator.setVisibility(View.GONE);
        }
    }
}
