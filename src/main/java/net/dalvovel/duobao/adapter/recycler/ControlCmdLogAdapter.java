/*
 * Shows a log of operator commands from LogUtils.OperatorLog entries, one row each. Each row has a
 * send time plus fields split out of the log message. updateData swaps in a new list and redraws
 * every row. Row 0 also shows the header layout and draws its text in red, while later rows hide
 * the header and use black.
 */
package net.dalvovel.duobao.adapter.recycler;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

public class ControlCmdLogAdapter extends RecyclerView.Adapter<ControlCmdLogAdapter.ViewHolder> {
    /**
     * Null until updateData is called, and getItemCount then returns 0.
     */
    private List<LogUtils.OperatorLog> operatorLogs;

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<LogUtils.OperatorLog> operatorLogs){
        this.operatorLogs=operatorLogs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载子项布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.control_cmd_log_layout, parent, false);
        // 返回ViewHolder实例
        return new ControlCmdLogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set visibility and colors because holders are reused; without the else, a
        // recycled first row would keep the header and red text.
        if (position==0){
            holder.ll_head.setVisibility(View.VISIBLE);
            holder.tv_snd_time.setTextColor(Color.RED);
            holder.tv_snd_cmd.setTextColor(Color.RED);
            holder.tv_order_time.setTextColor(Color.RED);
            holder.tv_status.setTextColor(Color.RED);
        } else {
            holder.ll_head.setVisibility(View.GONE);
            holder.tv_snd_time.setTextColor(Color.BLACK);
            holder.tv_snd_cmd.setTextColor(Color.BLACK);
            holder.tv_order_time.setTextColor(Color.BLACK);
            holder.tv_status.setTextColor(Color.BLACK);
        }
        LogUtils.OperatorLog operatorLog=operatorLogs.get(position);
        // Formats the operator time as date plus 24-hour time with seconds, in the default locale
        // and time zone.
        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.tv_snd_time.setText(dateFormat.format(operatorLog.getOperTime()));
        String msg=operatorLog.getMsg();
        // A null message clears the command, order time and status text of a recycled row.
        if (null==msg){
            holder.tv_snd_cmd.setText("");
            holder.tv_order_time.setText("");
            holder.tv_status.setText("");
            return;
        }
        // The message is '*'-separated and field 1 is the command. A message without '*' shows
        // an empty command. With 3 fields, field 2 is the status; with 5,
        // fields 2 and 3 are joined into the order time and field 4 is the status. Any other count
        // leaves the old text.
        String[] msgArr=msg.split("\\*");
        // Example: "x*OPEN*OK" splits into 3 fields, giving command OPEN, an empty order time and
        // status OK. "x*OPEN*12*30*OK" gives command OPEN, order time "1230" with no separator,
        // and status OK. Trailing empty fields are dropped by split, so "x*OPEN*" has 2 fields.
        holder.tv_snd_cmd.setText(msgArr.length>1?msgArr[1]:"");
        if (msgArr.length==3){
            System.out.println();
            holder.tv_order_time.setText("");
            holder.tv_status.setText(msgArr[2]);
        }else if(msgArr.length==5){
            holder.tv_order_time.setText(msgArr[2]+msgArr[3]);
            holder.tv_status.setText(msgArr[4]);
        }
    }

    @Override
    public int getItemCount() {
        return (operatorLogs==null)?0:operatorLogs.size();
    }

    /**
     * 将子项布局进行实例化的类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_snd_time;
        public TextView tv_snd_cmd;
        public TextView tv_order_time;
        public TextView tv_status;
        /**
         * Header row, shown only on the first item.
         */
        public LinearLayout ll_head;

        /**
         * Looks up each view once per holder, so binding does not search the view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            ll_head=view.findViewById(R.id.ll_head);
            // 完成实例化
            tv_snd_time = view.findViewById(R.id.tv_snd_time);
            tv_snd_cmd=view.findViewById(R.id.tv_snd_cmd);
            tv_order_time=view.findViewById(R.id.tv_order_time);
            tv_status=view.findViewById(R.id.tv_status);
        }
    }
}
